/*
 * Draws a round toggle button that shows a pause icon while isActive is true and a play icon
 * otherwise, and passes every click to the caller's onClick. The caller owns the playing state:
 * the button only reflects it and never changes it.
 */
package com.galderen.xtoy.ui.widget

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Modifier.size makes the button square, and a 50 percent corner radius then turns that square
 * into a circle.
 */
@Composable
fun CircularPauseButton(
    isActive: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    size: Dp = 64.dp
) {
    // Zero content padding gives the icon the full area of the small circle, which keeps it
    // centred.
    Button(
        onClick = onClick,
        shape = RoundedCornerShape(50),
        contentPadding = PaddingValues(0.dp),
        border = BorderStroke(2.dp, Color.White),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.White.copy(alpha = 0.1f),
            contentColor = Color.White
        ),
        modifier = modifier.size(size)
    ) {
        // The icon is half the button's size, so the default 64 dp gives a 32 dp icon. Its
        // description follows the same isActive choice as the icon.
        Icon(
            imageVector = if (isActive) Icons.Default.Pause else Icons.Default.PlayArrow,
            contentDescription = if (isActive) "Pause" else "Play",
            modifier = Modifier.size(size / 2)
        )
    }
}
