package com.google.android.gms.maps.model;

/** Reads a stand-in marker's title and position. */
public final class MarkerProbe {
    public static String describe(Marker marker) {
        return marker.options.title + " at " + marker.options.position.latitude + ","
                + marker.options.position.longitude;
    }
}
