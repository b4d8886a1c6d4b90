/*
 * View model with no state or behaviour of its own.
 */
package com.galderen.xtoy.ui.viewmodel

import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel()
