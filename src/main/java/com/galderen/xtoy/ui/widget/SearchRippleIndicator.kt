/*
 * Draws a looping search animation: count stroked circles grow from the canvas center to radius
 * while fading out. One infinite transition drives count floats from 0 to 1, each started at a
 * staggered offset, and the Canvas reads them every frame to set each circle's size and opacity.
 */
package com.galderen.xtoy.ui.widget

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.StartOffset
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

/**
 * radius is used directly as pixels, not dp, so the ring's on-screen size changes with screen
 * density.
 */
@Composable
fun SearchRippleIndicator(
    modifier: Modifier = Modifier,
    color: Color = Color.Blue,
    count: Int = 5,
    durationMillis: Int = 3000,
    radius: Float = 100f,
) {
    // Every ripple animation hangs off this single transition, so they stay in lockstep.
    val transition = rememberInfiniteTransition(label = "RippleAnimation")

    // Each ripple is delayed by an equal share of the duration so they are spread evenly
    val animations = List(count) { index ->
        transition.animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(
                tween(
                    durationMillis = durationMillis,
                    easing = LinearEasing
                ),
                RepeatMode.Restart,
                StartOffset((durationMillis / count) * index)
            ),
            label = "Ripple$index"
        )
    }

    Canvas(modifier = modifier) {
        val center = this.center
        animations.forEach { anim ->
            val progress = 1f - anim.value
            // At value 0.25 the circle has radius 25 px and alpha 0.75. Circles are drawn in list
            // order.
            drawCircle(
                color = color.copy(alpha = progress.coerceIn(0f, 1f)),
                radius = radius * anim.value,
                center = center,
                style = Stroke(width = 4.dp.toPx())
            )
        }
    }
}
