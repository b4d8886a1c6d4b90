/*
 * Shows a play screen with two side-by-side drag areas. Each area turns vertical dragging into a
 * value from -0.5 to 0.5. The left one only moves the amplitude line in the chart, while the right
 * one also passes its value to model.sendValue and moves the pressure line. The two float states
 * are created here, written by the drag boxes and read by IntensityLineCanvas. A pause button
 * bound to the view model's play state floats at the bottom centre and toggles that state.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel

import com.galderen.xtoy.R
import com.galderen.xtoy.ui.theme.AmplitudeLine
import com.galderen.xtoy.ui.theme.Pink
import com.galderen.xtoy.ui.theme.PressureLine
import com.galderen.xtoy.ui.theme.Purple40
import com.galderen.xtoy.ui.theme.PurpleAccent
import com.galderen.xtoy.ui.viewmodel.PlayGameViewModel
import com.galderen.xtoy.ui.widget.CircularPauseButton
import com.galderen.xtoy.ui.widget.IntensityLineCanvas

@Composable
fun ProgramPlayScreen(paddingValues: PaddingValues, model: PlayGameViewModel = viewModel()) {
    // These states live here rather than inside each drag box so the canvas reads the same values
    // the boxes write; both start at 0, the middle of the range.
    val amplitudeState = remember { mutableFloatStateOf(0f) }
    val pressureState = remember { mutableFloatStateOf(0f) }
    Box(
        Modifier
            .fillMaxSize()
            .padding(paddingValues)
    ) {
        Column(modifier = Modifier.fillMaxSize()) {
            IntensityLineCanvas(
                amplitudeState,
                AmplitudeLine,
                pressureState, PressureLine,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(300.dp)
            )
            Row(
                modifier = Modifier
                    .fillMaxSize()
                    .weight(1f)
            ) {
                IntensityDragBox(
                    modifier = Modifier.weight(1f),
                    brush = Brush.linearGradient(listOf(Purple40, PurpleAccent)),
                    text = stringResource(id = R.string.pulse),
                    onOffsetChanged = {
                        amplitudeState.value = it
                    }
                )
                // Only this box forwards its values to the view model; the pulse box above changes
                // nothing but the chart.
                IntensityDragBox(
                    modifier = Modifier.weight(1f),
                    brush = Brush.linearGradient(listOf(Purple40, Pink)),
                    text = stringResource(id = R.string.air_pressure),
                    onOffsetChanged = {
                        model.sendValue(it)
                        pressureState.value = it
                    }
                )
            }
        }

        // The button shows the latest play state, and collection stops while the lifecycle is
        // below started.
        val play by model.getPlayState().collectAsStateWithLifecycle()
        CircularPauseButton(
            isActive = play,
            onClick = { model.toggleState() },
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 64.dp)
        )
    }
}

@Composable
fun IntensityDragBox(
    modifier: Modifier,
    brush: Brush,
    text: String,
    onOffsetChanged: (Float) -> Unit = {}
) {
    // The accumulated value survives between gestures, so a new drag continues from where the last
    // one ended instead of restarting at 0.
    val touchOffset = remember { mutableFloatStateOf(0f) }

    // This starts at 1 so a drag before the first layout never divides by zero; it is replaced by
    // the measured pixel height once the box is positioned.
    val heightPx = remember { mutableFloatStateOf(1f) }

    Box(
        modifier
            .background(brush)
            .fillMaxSize()
            .onGloballyPositioned { coordinates ->
                heightPx.value = coordinates.size.height.toFloat()
            }
            .pointerInput(Unit) {
                // Each drag step adds its vertical movement as a fraction of the box height, where
                // downward is positive. For example, in a 600 px box a 150 px drag down adds 0.25,
                // and going past 300 px holds at 0.5. Consuming the change keeps parent handlers
                // from also acting on it.
                detectDragGestures { change, offset ->
                    change.consume()

                    // Vertical drag distance relative to the box height, clamped to [-0.5, 0.5]
                    touchOffset.value =
                        (touchOffset.value + offset.y / heightPx.value).coerceIn(-0.5f, 0.5f)
                    // The callback runs on every drag event, even when clamping left the value
                    // unchanged.
                    onOffsetChanged(touchOffset.value)
                }
            },
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = text,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 8.dp),
            color = MaterialTheme.colorScheme.onPrimary
        )
    }
}
