/*
 * States held by RemoteControlViewModel, starting from IntroState; both are singleton objects.
 */
package com.galderen.xtoy.ui.viewmodel

sealed class ControlState {
    object IntroState : ControlState()

    object RequestInstallPermission : ControlState()
}
