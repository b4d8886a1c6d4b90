package com.galderen.xtoy.ui.theme

import androidx.compose.ui.graphics.Color

// Dark enough at both ends for the white (onPrimary) text laid over the gradient
val gradientTop = Color(0xFF1A0B3D)
val gradientBottom = Color(0xFF5B2A86)

// The drag boxes' gradients
val Purple40 = Color(0xFF6650A4)
val PurpleAccent = Color(0xFF9C4DCC)
val Pink = Color(0xFFD81B60)

// The two lines of the intensity canvas, far apart in hue
val AmplitudeLine = Color(0xFF4DD0E1)
val PressureLine = Color(0xFFFFB300)
