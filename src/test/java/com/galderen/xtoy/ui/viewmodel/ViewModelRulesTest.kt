/*
 * Calls the pairing and play view models directly, with no UI, and moves Robolectric's paused main
 * looper clock by whole seconds to reach their timed work. The pairing test checks that a second
 * tap during a search neither restarts nor adds a timer. The play tests read posts through
 * WebhookReceiver.
 */
package com.galderen.xtoy.ui.viewmodel

import android.os.Looper

import androidx.test.ext.junit.runners.AndroidJUnit4

import com.galderen.xtoy.WebhookReceiver

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class ViewModelRulesTest {
    private fun passSeconds(seconds: Long) =
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun aTapDuringSearchStartsNoSecondTimer() {
        val model = LocalDevicePairingViewModel()
        model.startSearch()
        passSeconds(3)
        model.startSearch()
        passSeconds(3)
        // Six seconds after the first tap the search has already failed, so the second tap did not
        // restart the count.
        assertEquals(PairingState.FAILED, model.state.value)
        // A timer from the second tap would end this search at second 8
        model.startSearch()
        passSeconds(3)
        assertEquals(PairingState.SEARCH, model.state.value)
    }

    @Test
    fun valuesCountOnlyWhilePlayingAndWhenMoreThanFiveFromTheLast() {
        WebhookReceiver().use { receiver ->
            val model = PlayGameViewModel()
            // Sent before START, so it must be dropped.
            model.sendValue(0f)
            model.toggleState()
            assertEquals(XGameEvents.START.text, receiver.next())
            model.sendValue(0.25f) // 25
            model.sendValue(0.1953125f) // 30, only 5 from 25
            model.sendValue(0.1875f) // 31
            passSeconds(1)
            // 25 and 31 arrive together in one post, joined by an escaped newline, after a second
            // of looper time.
            assertEquals("25\\n31", receiver.next())
        }
    }

    @Test
    fun nothingIsSentAfterStop() {
        WebhookReceiver().use { receiver ->
            val model = PlayGameViewModel()
            model.toggleState()
            assertEquals(XGameEvents.START.text, receiver.next())
            model.sendValue(0.25f)
            model.toggleState()
            assertEquals(XGameEvents.STOP.text, receiver.next())
            model.sendValue(0f)
            model.toggleState()
            assertEquals(XGameEvents.START.text, receiver.next())
            // Neither the value queued before STOP nor the one sent while stopped is left over
            passSeconds(2)
            assertNull(receiver.next(500))
        }
    }
}
