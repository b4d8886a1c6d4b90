/*
 * Pairing search progress: not yet started, in progress, or timed out.
 */
package com.galderen.xtoy.ui.viewmodel

enum class PairingState {
    INITIAL,
    SEARCH,
    FAILED;
}
