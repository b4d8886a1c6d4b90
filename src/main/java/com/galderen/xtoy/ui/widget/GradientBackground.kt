/*
 * Composable wrapper that fills all available space with a top-to-bottom gradient from gradientTop
 * to gradientBottom and draws content inside it.
 */
package com.galderen.xtoy.ui.widget

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush

import com.galderen.xtoy.ui.theme.gradientBottom
import com.galderen.xtoy.ui.theme.gradientTop

@Composable
fun GradientBackground(content: @Composable () -> Unit) {
    // Box places content at its top start by default, layered over the gradient.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(
                Brush.verticalGradient(
                    listOf(gradientTop, gradientBottom)
                )
            )
    ) {
        content()

    }
}
