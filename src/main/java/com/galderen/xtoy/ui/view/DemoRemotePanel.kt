/*
 * Shows the remote-control flow as one centred column whose content follows the view model's
 * ControlState. The state flow is collected with the lifecycle, so a change to model.state redraws
 * the panel. The intro's button writes RequestInstallPermission straight into that same flow,
 * which swaps the intro text and button for the install-permission text. The view model comes from
 * the nearest ViewModel owner unless a caller passes one.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galderen.xtoy.R
import com.galderen.xtoy.ui.viewmodel.ControlState
import com.galderen.xtoy.ui.viewmodel.RemoteControlViewModel
import com.galderen.xtoy.ui.widget.RoundedActionButton

@Composable
fun DemoRemotePanel(
    paddingValues: PaddingValues,
    model: RemoteControlViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Collected inside the column so a new state recomposes only the column's content;
        // collection pauses while the lifecycle is below STARTED.
        val state by model.state.collectAsStateWithLifecycle()
        when (state) {
            ControlState.IntroState -> {
                Text(
                    text = stringResource(R.string.remote_intro),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
                Spacer(Modifier.height(24.dp))
                RoundedActionButton(
                    text = stringResource(R.string.remote_start),
                    onClick = { model.state.value = ControlState.RequestInstallPermission }
                )
            }
            // Text only, with no button, so this panel offers no way onward from this state.
            ControlState.RequestInstallPermission -> {
                Text(
                    text = stringResource(R.string.remote_install_permission),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
