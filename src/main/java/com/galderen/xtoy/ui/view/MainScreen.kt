/*
 * Draws the main screen as a vertically centered column holding one rounded button per MainAction
 * entry, and each button reports its own entry to the caller's onAction callback.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galderen.xtoy.ui.models.MainAction
import com.galderen.xtoy.ui.viewmodel.MainViewModel
import com.galderen.xtoy.ui.widget.RoundedActionButton

/**
 * With the default onAction, which does nothing, taps have no effect unless the caller passes its
 * own handler.
 */
@Composable
fun MainScreen(
    paddingValues: PaddingValues,
    model: MainViewModel = viewModel(),
    onAction: (MainAction) -> Unit = {},
) {
    MainActionsPanel(paddingValues = paddingValues, onAction = onAction)
}

@Composable
fun MainActionsPanel(
    paddingValues: PaddingValues,
    onAction: (MainAction) -> Unit = {},
) {
    // The caller's paddingValues insets are applied first, and the extra 32dp side margin is
    // applied inside them.
    Column(
        modifier = Modifier.fillMaxSize()
            .padding(paddingValues)
            .padding(horizontal = 32.dp, vertical = 0.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Buttons follow the enum's declaration order, and a 24dp spacer follows every button,
        // including the last.
        MainAction.entries.forEach {
            val text = stringResource(it.labelRes)
            // The click lambda captures the current entry, so each button passes its own action.
            RoundedActionButton(text = text, onClick = { onAction.invoke(it) })
            Spacer(Modifier.height(24.dp))
        }
    }
}
