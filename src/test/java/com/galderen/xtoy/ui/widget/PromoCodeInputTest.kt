/*
 * Replaces MainActivity's content with a lone PromoCodeInput and types into it one character at a
 * time, collecting each code the callback reports. The five editable fields are found by their
 * set-text action. A letter must leave the first field empty, each digit must move focus on with
 * the fifth field keeping it, and the full code must be reported once.
 */
package com.galderen.xtoy.ui.widget

import androidx.activity.compose.setContent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsFocused
import androidx.compose.ui.test.assertTextEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.runners.AndroidJUnit4

import com.galderen.xtoy.MainActivity

import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class PromoCodeInputTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun takesFiveDigitsMovingFocusOnAndRefusesLetters() {
        val codes = mutableListOf<String>()
        rule.runOnUiThread { rule.activity.setContent { PromoCodeInput { codes.add(it) } } }
        val fields = rule.onAllNodes(hasSetTextAction())
        fields.assertCountEquals(5)
        fields[0].performTextInput("a")
        fields[0].assertTextEquals("")
        "12345".forEachIndexed { index, digit ->
            fields[index].performTextInput(digit.toString())
            fields[minOf(index + 1, 4)].assertIsFocused()
        }
        assertEquals(listOf("12345"), codes)
    }
}
