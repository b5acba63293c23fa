package com.norvedex.navigation.streetview.gpsdirection.free.utils

import com.google.android.gms.maps.model.LatLng

class Constant {
    companion object {
        /**
         * Well-known places with Street View, each with the bearing that faces its landmark.
         */
        val allLocations = arrayListOf(
            MyLocation(LatLng(48.857942, 2.295265), "Eiffel Tower", 225),
            MyLocation(LatLng(40.758070, -73.985500), "Times Square", 10),
            MyLocation(LatLng(41.889210, 12.491760), "Colosseum", 90),
            MyLocation(LatLng(-33.858510, 151.214520), "Sydney Opera House", 60),
            MyLocation(LatLng(51.500600, -0.124500), "Big Ben", 0)
        )
    }
}
