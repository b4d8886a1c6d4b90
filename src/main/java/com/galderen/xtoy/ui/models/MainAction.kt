package com.galderen.xtoy.ui.models

import androidx.annotation.StringRes

import com.galderen.xtoy.R

/**
 * The home screen's actions, one button each in declaration order.
 */
enum class MainAction(@StringRes val labelRes: Int) {
    REMOTE_CONTROL(R.string.action_remote_control),
    PROGRAM_PLAY(R.string.action_program_play),
    SETTINGS(R.string.action_settings)
}
