/*
 * Renders the local device pairing screen from the view model's pairing state. The collected state
 * picks which prompt fills the top of a centered column, plus a ripple indicator while searching.
 * A search button at the bottom calls the model's startSearch in every state, and new states come
 * back only through the model's flow.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galderen.xtoy.R
import com.galderen.xtoy.ui.viewmodel.LocalDevicePairingViewModel
import com.galderen.xtoy.ui.viewmodel.PairingState
import com.galderen.xtoy.ui.widget.RoundedActionButton
import com.galderen.xtoy.ui.widget.SearchRippleIndicator

/**
 * When no model is passed, it comes from the nearest view model owner, so recompositions reuse the
 * same instance and its state.
 */
@Composable
fun LocalDeviceSetupScreen(
    paddingValues: PaddingValues,
    model: LocalDevicePairingViewModel = viewModel()
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .padding(32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Collection pauses while the lifecycle is below STARTED, so state changes made in the
        // background show up when the screen returns.
        val state by model.state.collectAsStateWithLifecycle()
        when(state) {
            PairingState.INITIAL -> {
                Text(
                    text = stringResource(R.string.device_search_enable),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
            }
            PairingState.SEARCH -> {
                Text(
                    text = stringResource(R.string.device_search),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
                // Together with the weighted spacer above the button, this splits the leftover
                // height evenly, centering the 200 dp indicator; with 600 dp free, each spacer
                // gets 300 dp.
                Spacer(modifier = Modifier.weight(1f))
                SearchRippleIndicator(Modifier.size(200.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    count = 5,
                    radius = 150f
                )
            }
            // The failure message is shown larger, followed by the same enable prompt used in
            // INITIAL.
            PairingState.FAILED -> {
                Text(
                    text = stringResource(R.string.device_search_failed),
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    fontSize = 22.sp,
                    textAlign = TextAlign.Center
                )
                Text(
                    text = stringResource(R.string.device_search_enable),
                    modifier = Modifier.padding(vertical = 8.dp, horizontal = 0.dp),
                    color = MaterialTheme.colorScheme.onPrimary,
                    textAlign = TextAlign.Center
                )
            }
        }
        // Without an indicator, this single spacer takes all leftover height, pinning the button
        // to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        RoundedActionButton(
            text = stringResource(R.string.search),
            onClick = {
                model.startSearch()
            }
        )
    }
}
