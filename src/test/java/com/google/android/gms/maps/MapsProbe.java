package com.google.android.gms.maps;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerProbe;
import com.norvedex.navigation.streetview.gpsdirection.free.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads what the map and panorama stand-ins of a fragment's content_main hold, and plays the
 * host's part of a map tap.
 */
public final class MapsProbe {

    private static GoogleMap googleMap(Fragment host) {
        return ((SupportMapFragment) host.getChildFragmentManager().findFragmentById(R.id.mapStreet)).map;
    }

    private static StreetViewPanorama streetView(Fragment host) {
        return ((SupportStreetViewPanoramaFragment) host.getChildFragmentManager()
                .findFragmentById(R.id.fragment_main)).panorama;
    }

    public static String at(LatLng point) {
        return point.latitude + "," + point.longitude;
    }

    /** The markers, then the camera's target and zoom. */
    public static List<String> map(Fragment host, boolean withSettings) {
        GoogleMap map = googleMap(host);
        List<String> state = new ArrayList<>();
        for (Marker marker : map.markers) {
            state.add(MarkerProbe.describe(marker));
        }
        state.add("camera " + at(map.camera.target) + " zoom " + map.camera.zoom);
        if (withSettings) {
            state.add("traffic " + map.trafficEnabled + ", compass " + map.uiSettings.compassEnabled
                    + ", type " + map.mapType);
        }
        return state;
    }

    /** The panorama's position and the bearing it turned to. */
    public static String panorama(Fragment host) {
        StreetViewPanorama panorama = streetView(host);
        return at(panorama.location.position) + " bearing " + panorama.camera.bearing;
    }

    public static void tap(Fragment host, LatLng point) {
        googleMap(host).clickListener.onMapClick(point);
    }
}
