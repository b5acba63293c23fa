// Stand-in for Google Play services' Marker: one marker on a stand-in GoogleMap, dropped by remove().
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {
    final MarkerOptions options;
    private final List<Marker> mMarkers;

    public Marker(MarkerOptions options, List<Marker> markers) {
        this.options = options;
        mMarkers = markers;
        markers.add(this);
    }

    public void remove() {
        mMarkers.remove(this);
    }
}
