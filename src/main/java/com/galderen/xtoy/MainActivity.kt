/*
 * Opens the app's Compose UI: the activity draws the Navigation graph inside MaterialTheme, so
 * screens under it read that theme's colour scheme.
 */
package com.galderen.xtoy

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.MaterialTheme

import com.galderen.xtoy.ui.view.Navigation

class MainActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                Navigation()
            }
        }
    }
}
