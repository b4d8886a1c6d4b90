/*
 * Collects a five-digit code through five one-character text fields in a row. Every edit goes
 * through one filter that writes the digit into the shared state list, moves focus forward, and
 * calls onComplete with the joined digits whenever all five fields hold a digit. One
 * FocusRequester per field is created once and drives both the automatic advance and keyboard
 * next/previous navigation.
 */
package com.galderen.xtoy.ui.widget

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun PromoCodeInput(
    onComplete: (String) -> Unit
) {
    // codeLength must match the five empty strings in values, because focusRequesters is sized by
    // codeLength while values decides how many fields are drawn.
    val codeLength = 5
    // remember keeps the same requesters across recompositions, so each focus target stays
    // attached to its field.
    val focusRequesters = remember { List(codeLength) { FocusRequester() } }
    val values = remember { mutableStateListOf("", "", "", "", "") }

    // Auto-focus first field
    LaunchedEffect(Unit) {
        // The Unit key makes this run once, when the input first enters composition, not on each
        // recomposition.
        focusRequesters.first().requestFocus()
    }

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.Top
    ) {
        // Each entry in values becomes one field, and index links that field to its slot and its
        // FocusRequester.
        values.forEachIndexed { index, value ->
            OutlinedTextField(
                value = value,
                onValueChange = { newValue ->
                    if (newValue.length <= 1 && newValue.all { it.isDigit() }) {
                        // Only empty or single-digit input reaches here. Pasting "12" or typing a
                        // second digit into a filled field gives length 2 and is dropped, so a
                        // field must be cleared before its digit can change.
                        values[index] = newValue
                        // Clearing a field leaves focus where it is. The last field has no
                        // successor, so focus stays on index 4 after its digit is entered.
                        if (newValue.isNotEmpty() && index < codeLength - 1) {
                            focusRequesters[index + 1].requestFocus()
                        }
                        // Report the code once every field holds a digit
                        if (values.all { it.length == 1 }) {
                            // With "1","2","3","4","5" this passes "12345". It runs after any edit
                            // that leaves all five filled, so re-entering a cleared digit calls
                            // onComplete again.
                            onComplete(values.joinToString(""))
                        }
                    }
                },
                modifier = Modifier
                    .width(48.dp)
                    .focusRequester(focusRequesters[index])
                    .focusProperties {
                        // Clamping makes the last field's next and the first field's previous
                        // point to themselves; for example, index 4 gives minOf(4, 5) = 4.
                        next = focusRequesters[minOf(codeLength - 1, index + 1)]
                        previous = focusRequesters[maxOf(0, index - 1)]
                    },
                textStyle = LocalTextStyle.current.copy(
                    fontSize = 24.sp,
                    textAlign = TextAlign.Center
                ),
                keyboardOptions = KeyboardOptions.Default.copy(
                    keyboardType = KeyboardType.Number
                ),
                singleLine = true
            )
        }
    }
}
