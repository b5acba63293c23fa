package com.norvedex.navigation.streetview.gpsdirection.free.utils

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

/**
 * The app's one Otto bus. Events may be posted from any thread.
 */
object BusProvider {
    @JvmStatic
    val instance = Bus(ThreadEnforcer.ANY)
}
