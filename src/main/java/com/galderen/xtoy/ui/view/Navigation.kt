/*
 * Builds the app's navigation graph: a NavHost that opens on the home route, with each route
 * wrapping its screen in ScreenBase, which receives a title and the shared controller. On the home
 * screen, the top-bar button and the actions that MainScreen reports move to other routes by
 * calling navigate on the same controller with a route string.
 */
package com.galderen.xtoy.ui.view

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.galderen.xtoy.R
import com.galderen.xtoy.ui.models.MainAction

/**
 * By default the controller comes from rememberNavController, so it survives recomposition; pass
 * one in to drive navigation from outside.
 */
@Composable
fun Navigation(controller: NavHostController = rememberNavController()) {
    // This one value serves as both the startDestination and the first route name, so the two
    // cannot drift apart.
    val startScreen = "home"
    NavHost(navController = controller, startDestination = startScreen) {
        composable(startScreen) {
            // Only the home screen supplies a topBar; its settings button opens device_connect,
            // the same route that MainAction.SETTINGS opens.
            ScreenBase(
                title = stringResource(R.string.screen_local),
                navController = controller,
                topBar = {
                    IconButton(onClick = { controller.navigate("device_connect") }) {
                        Icon(
                            Icons.Filled.Settings,
                            stringResource(R.string.content_desc_search)
                        )
                    }
                }
            ) { innerPadding ->
                MainScreen(
                    paddingValues = innerPadding
                ) { action ->
                    when (action) {
                        // Each route string here must exactly match a composable route declared
                        // below for navigate to find its destination.
                        MainAction.REMOTE_CONTROL -> controller.navigate("remote_control")
                        MainAction.PROGRAM_PLAY -> controller.navigate("program_play")
                        MainAction.SETTINGS -> controller.navigate("device_connect")
                    }
                }
            }
        }

        composable("program_play") {
            ScreenBase(title = stringResource(R.string.screen_live_control), navController = controller) {
                // Here `it` is the content padding that ScreenBase passes to its content lambda,
                // as innerPadding on the home route.
                ProgramPlayScreen(it)
            }
        }
        composable("remote_control") {
            ScreenBase(title = stringResource(R.string.screen_remote), navController = controller) {
                DemoRemotePanel(it)
            }
        }
        composable("settings") {
            ScreenBase(title = stringResource(R.string.screen_remote), navController = controller) {
            }
        }
        // Reached from both the home top-bar button and MainAction.SETTINGS.
        composable("device_connect") {
            ScreenBase(title = stringResource(R.string.screen_device_search), navController = controller) {
                LocalDeviceSetupScreen(it)
            }
        }
    }
}
