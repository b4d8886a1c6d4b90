/*
 * Runs MainActivity under Robolectric and checks each home action as a user meets it, finding
 * nodes by the text of the app's string resources. passSeconds moves the paused main looper's
 * clock and then waits for Compose to settle, so timed steps such as the failing device search
 * happen without real waiting. The live-control test reads the app's webhook posts through
 * WebhookReceiver.
 */
package com.galderen.xtoy

import android.os.Looper

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeUp
import androidx.test.ext.junit.runners.AndroidJUnit4

import com.galderen.xtoy.ui.viewmodel.XGameEvents

import java.time.Duration

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

/** Each job as a user reaches it from MainActivity. */
@RunWith(AndroidJUnit4::class)
class AppJobsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun text(id: Int) = rule.activity.getString(id)

    private fun click(id: Int) = rule.onNodeWithText(text(id)).performClick()

    private fun shows(id: Int) = rule.onNodeWithText(text(id)).assertIsDisplayed()

    private fun passSeconds(seconds: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
        // Without this wait, state changed by a task the looper just ran may not be drawn yet when
        // the next assertion looks.
        rule.waitForIdle()
    }

    @Test
    fun homeShowsTitleAndTheThreeActionsInOrder() {
        shows(R.string.screen_local)
        rule.onNodeWithContentDescription(text(R.string.content_desc_search)).assertIsDisplayed()
        val tops = listOf(
            R.string.action_remote_control, R.string.action_program_play, R.string.action_settings
        ).map { rule.onNodeWithText(text(it)).assertIsDisplayed().fetchSemanticsNode().boundsInRoot.top }
        // Sorting leaves the list unchanged only if each button's top edge is at or below the one
        // before, so the buttons run down the screen in this order.
        assertEquals(tops.sorted(), tops)
    }

    @Test
    fun eachActionOpensItsScreenAndBackReturnsHome() {
        mapOf(
            R.string.action_remote_control to R.string.screen_remote,
            R.string.action_program_play to R.string.screen_live_control,
            R.string.action_settings to R.string.screen_device_search
        ).forEach { (action, screen) ->
            click(action)
            shows(screen)
            // Back is found by its content description, the arrow ScreenBase shows when there is a
            // screen to return to.
            rule.onNodeWithContentDescription(text(R.string.back)).performClick()
            shows(R.string.screen_local)
        }
        // The search icon in the home bar must lead to the same screen as the settings action.
        rule.onNodeWithContentDescription(text(R.string.content_desc_search)).performClick()
        shows(R.string.screen_device_search)
    }

    @Test
    fun deviceSearchFailsAfterFiveSecondsAndCanSearchAgain() {
        click(R.string.action_settings)
        shows(R.string.device_search_enable)
        click(R.string.search)
        shows(R.string.device_search)
        passSeconds(5)
        shows(R.string.device_search_failed)
        shows(R.string.device_search_enable)
        click(R.string.search)
        shows(R.string.device_search)
    }

    @Test
    fun liveControlPostsStartAirPressureValuesAndStop() {
        WebhookReceiver().use { receiver ->
            click(R.string.action_program_play)
            rule.onNodeWithContentDescription("Play").performClick()
            // next blocks up to five seconds, since DiscordClient posts from its own thread.
            assertEquals(XGameEvents.START.text, receiver.next())

            rule.onNodeWithText(text(R.string.pulse))
                .performTouchInput { swipeUp(startY = centerY, endY = centerY - 150f) }
            passSeconds(1)
            // A pulse drag alone posts nothing: next(500) returns null when no post arrives within
            // half a second.
            assertNull(receiver.next(500))

            rule.onNodeWithText(text(R.string.air_pressure))
                .performTouchInput { swipeUp(startY = centerY, endY = centerY - 150f) }
            passSeconds(1)
            // Values are joined by backslash and n as two characters, because the receiver hands
            // back the JSON-escaped content undecoded; each part must parse as an Int.
            val values = receiver.next()!!.split("\\n").map { it.toInt() }
            // The drag must give a first value of at least 50 and values that never fall.
            assertTrue(values.toString(), values.first() >= 50 && values == values.sorted())

            rule.onNodeWithContentDescription("Pause").performClick()
            assertEquals(XGameEvents.STOP.text, receiver.next())
        }
    }

    @Test
    fun remoteControlAsksForTheInstallPermissionAfterItsIntro() {
        click(R.string.action_remote_control)
        shows(R.string.remote_intro)
        click(R.string.remote_start)
        shows(R.string.remote_install_permission)
    }
}
