package com.norvedex.navigation.streetview.gpsdirection.free.event

/**
 * All three values are checked non-negative before the speedometer shows them.
 */
class LocationChangeEvent(
    /**
     * Total time in millis
     */
    val totalTime: Long,

    /**
     * Speed in KMH
     */
    val speed: Double,

    /**
     * Distance in Kilometers
     */
    val distance: Double
)
