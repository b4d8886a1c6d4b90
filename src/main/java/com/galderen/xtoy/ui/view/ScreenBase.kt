/*
 * Gives screens a common frame: GradientBackground paints the gradient, and a Scaffold and
 * TopAppBar lie over it with transparent containers so the gradient shows through both. The bar's
 * title, back arrow and actions take the theme's onPrimary colour, read once before the background
 * is composed. Whether the back arrow shows depends on the NavController's back stack at
 * composition, and pressing it calls navigateUp.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.galderen.xtoy.R
import com.galderen.xtoy.ui.widget.GradientBackground

/**
 * A screen on the gradient: a top bar with the title, a back arrow whenever there is a screen to
 * return to, and topBar as its actions; content gets the Scaffold's inner padding.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ScreenBase(
    title: String,
    navController: NavController,
    topBar: @Composable RowScope.() -> Unit = {},
    content: @Composable (PaddingValues) -> Unit
) {
    // One onPrimary serves title, back arrow and action icons, so the whole bar keeps a single
    // text colour on the gradient.
    val onPrimary = MaterialTheme.colorScheme.onPrimary
    GradientBackground {
        Scaffold(
            containerColor = Color.Transparent,
            topBar = {
                TopAppBar(
                    title = { Text(title) },
                    navigationIcon = {
                        if (navController.previousBackStackEntry != null) {
                            // The arrow is only composed when previousBackStackEntry exists, so on
                            // the start screen there is nothing to tap and navigateUp is never
                            // reached from there.
                            IconButton(onClick = { navController.navigateUp() }) {
                                Icon(
                                    Icons.AutoMirrored.Filled.ArrowBack,
                                    stringResource(R.string.back)
                                )
                            }
                        }
                    },
                    actions = topBar,
                    colors = TopAppBarDefaults.topAppBarColors(
                        containerColor = Color.Transparent,
                        titleContentColor = onPrimary,
                        navigationIconContentColor = onPrimary,
                        actionIconContentColor = onPrimary
                    )
                )
            },
            content = content
        )
    }
}
