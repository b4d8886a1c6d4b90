/*
 * While play mode is on, buffers readings and posts them to Discord each second. toggleState sends
 * START and launches the sender loop, or clears the buffer, cancels the loop and sends STOP;
 * sendValue keeps only readings that differ enough from the last buffered one.
 */
package com.galderen.xtoy.ui.viewmodel

import android.text.TextUtils

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.galderen.xtoy.App
import com.galderen.xtoy.discord.DiscordClient

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

private const val SEND_THRESHOLD = 5

class PlayGameViewModel : ViewModel() {
    private val discordClient = App.inst.discordClient

    private var _state = MutableStateFlow(false)
    private val playState = _state.asStateFlow()
    private val accumulatedValues = mutableListOf<Int>()
    var repeatableSender: Job? = null

    fun getPlayState() = playState

    fun runPeriodicSender() {
        repeatableSender = viewModelScope.launch {
            while (isActive) {
                // Each tick sends, newline-joined, only readings buffered since the previous tick;
                // an empty batch is skipped.
                val message = accumulatedValues.joinToString("\n")
                accumulatedValues.clear()
                if (!TextUtils.isEmpty(message)) {
                    discordClient.send(message)
                }
                delay(TimeUnit.SECONDS.toMillis(1))
            }
        }
    }

    fun sendValue(value: Float) {
        if (!_state.value) {
            return
        }

        val result = value.toPercent()
        val lastElement = accumulatedValues.lastOrNull()
        if (lastElement == null) {
            accumulatedValues.add(result)
        } else {
            val diff = abs(result - lastElement)
            // With last 25, a reading giving 29 is dropped and 31 is kept; after the sender clears
            // the buffer, the next reading is always kept.
            if (diff > SEND_THRESHOLD) {
                accumulatedValues.add(result)
            }
        }

    }

    fun toggleState() {
        _state.value = _state.value.not()
        if (_state.value) {
            discordClient.send(XGameEvents.START.text)
            runPeriodicSender()
        } else {
            accumulatedValues.clear()
            repeatableSender?.cancel()
            discordClient.send(XGameEvents.STOP.text)
        }

    }


    /**
     * Maps 0.5 to 0, 0.25 to 25 and 0.875 to -37, as toInt truncates toward zero.
     */
    private fun Float.toPercent() = ((0.5f - this) * 100).toInt()
}
