/*
 * Tracks device pairing as a read-only flow: a search moves INITIAL to SEARCH, and a
 * viewModelScope timer sets FAILED five seconds later.
 */
package com.galderen.xtoy.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LocalDevicePairingViewModel : ViewModel() {
    private val _state = MutableStateFlow(PairingState.INITIAL)
    val state = _state.asStateFlow()

    fun startSearch() {
        // Calls made while a search is running return early, so no second timer is started
        // mid-search.
        if (_state.value == PairingState.SEARCH) {
            return
        }
        _state.value = PairingState.SEARCH
        // The search gives up after five seconds
        viewModelScope.launch {
            delay(TimeUnit.SECONDS.toMillis(5))
            _state.value = PairingState.FAILED
        }

    }

}
