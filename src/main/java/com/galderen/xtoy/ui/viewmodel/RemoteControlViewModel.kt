/*
 * Exposes a publicly writable ControlState flow starting at IntroState; onCleared only calls the
 * base implementation.
 */
package com.galderen.xtoy.ui.viewmodel

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.MutableStateFlow

class RemoteControlViewModel : ViewModel() {
    val state = MutableStateFlow<ControlState>(ControlState.IntroState)

    override fun onCleared() {
        super.onCleared()
    }
}
