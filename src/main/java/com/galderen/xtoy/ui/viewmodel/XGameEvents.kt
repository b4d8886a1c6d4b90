/*
 * Message texts; PlayGameViewModel sends START and STOP when play mode turns on and off.
 */
package com.galderen.xtoy.ui.viewmodel

enum class XGameEvents(val text: String) {
    START("------------START------------"),
    STOP("=============STOP============="),
    HIGH_UP("\u2191"), //↑
    MEDIUM_UP("\u2197"), //↗
    NORMAL("\u2192"), //→
    MEDIUM_DOWN("\u2198"), //↘
    LOW_DOWN("\u2193") //↓
}
