package com.norvedex.navigation.streetview.gpsdirection.free.ui.view

import android.support.v4.app.Fragment
import android.view.View

/**
 * Support library 28 has no Fragment.requireView(): the fragment's view, or IllegalStateException
 * when it has none.
 */
fun Fragment.requireView(): View =
    view ?: throw IllegalStateException("Fragment $this did not return a View from onCreateView()")
