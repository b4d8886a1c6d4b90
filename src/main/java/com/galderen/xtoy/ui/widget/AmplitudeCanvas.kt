package com.galderen.xtoy.ui.widget

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.withTransform
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

@Composable
fun IntensityLineCanvas(
    offsetOne: MutableState<Float>,
    colorOne: Color,
    offsetTwo: MutableState<Float>,
    colorTwo: Color,
    modifier: Modifier
) {
    val circleRadius = 5.dp

    // An array to hold the y-coordinates of the points
    val pointsOne = remember { mutableStateListOf<Float>().apply { repeat(100) { add(0f) } } }
    val pointsTwo = remember { mutableStateListOf<Float>().apply { repeat(100) { add(0f) } } }

    // Sample both offsets every 33 milliseconds and drop the oldest points when > 1000
    LaunchedEffect(Unit) {
        // Keyed on Unit, this loop starts once and keeps reading the MutableState objects passed
        // on first composition until the composable leaves.
        while (true) {
            pointsOne.add(offsetOne.value)
            pointsTwo.add(offsetTwo.value)

            // Both lists start with 100 zeros, so they are never empty when drawn, and they hold
            // at most 1000 entries.
            if (pointsOne.size > 1000) {
                pointsOne.removeAt(0)
            }

            if (pointsTwo.size > 1000) {
                pointsTwo.removeAt(0)
            }
            // This gives about 30 samples a second, and each add changes a list the Canvas reads,
            // so it redraws.
            delay(33)
        }
    }

    Canvas(
        modifier = modifier
            .background(Color.Transparent)
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp
            )
            .clipToBounds()
    ) {
        val height: Float = size.height
        // Values are scaled by the full height and then shifted down by halfHeight. So 0 lies on
        // the vertical center, -0.5..0.5 spans the canvas, and anything beyond is clipped.
        val halfHeight: Float = size.height * .5f
        val halfWidth: Float = size.width * .5f

        // INSTANCE ONE
        // start at the Y coordinate of the newest point
        val lastY: Float = pointsOne[pointsOne.size - 1] * height
        // start the x coordinates in the center of the canvas
        var lastX: Float = halfWidth
        val linePathOne = Path().apply {
            // start the beginning point with the newest reading
            moveTo(lastX, lastY)
        }
        // keep logging points starting from the end of the array, until it
        // reaches either the index of 0 or the left side of the canvas
        var i: Int = pointsOne.size - 1
        // Point i sits at halfWidth - (size - i) * 10, so with halfWidth 200 the loop stops after
        // 20 segments, when x reaches 0. Older stored points are kept but not drawn, and index 0
        // is never drawn.
        while (i > 0 && lastX > 0) {
            // move the X point to the left
            lastX = halfWidth - ((pointsOne.size - i) * 10)

            // add a point back in time and get the y coordinates from the array
            val y: Float = height * pointsOne[i]
            // add the point to the path
            linePathOne.lineTo(
                x = lastX,
                y = y
            )
            i--
        }

        // INSTANCE TWO
        // start at the Y coordinate of the newest point
        val lastYTwo: Float = pointsTwo[pointsTwo.size - 1] * height
        // start the x coordinates in the center of the canvas
        var lastXTwo: Float = halfWidth
        // This path is built the same way as the first, with its own index and x.
        val linePathTwo = Path().apply {
            // start the beginning point with the newest reading
            moveTo(lastXTwo, lastYTwo)
        }
        // keep logging points starting from the end of the array, until it
        // reaches either the index of 0 or the left side of the canvas
        var ii: Int = pointsTwo.size - 1
        while (ii > 0 && lastXTwo > 0) {
            // move the X point to the left
            lastXTwo = halfWidth - ((pointsTwo.size - ii) * 10)

            // add a point back in time and get the y coordinates from the array
            val yTwo: Float = height * pointsTwo[ii]
            // add the point to the path
            linePathTwo.lineTo(
                x = lastXTwo,
                y = yTwo
            )
            ii--
        }

        // Save the current transformation, draw, then restore it
        withTransform({
            // Move the origin point to the middle of the canvas
            translate(top = halfHeight)
        }) {
            // DRAW INSTANCE ONE
            // Draw a circle at the newest point
            drawCircle(
                color = colorOne,
                radius = circleRadius.toPx(),
                center = Offset(
                    x = halfWidth,
                    y = lastY
                )
            )
            // Draw the path for the graph
            drawPath(
                path = linePathOne,
                color = colorOne,
                style = Stroke(
                    width = 4.dp.toPx(),
                )
            )

            // DRAW INSTANCE TWO
            // Draw a circle at the newest point
            drawCircle(
                color = colorTwo,
                radius = circleRadius.toPx(),
                center = Offset(
                    x = halfWidth,
                    y = lastYTwo
                )
            )
            // Draw the path for the graph
            drawPath(
                path = linePathTwo,
                color = colorTwo,
                style = Stroke(
                    width = 4.dp.toPx(),
                )
            )
        }
    }
}
