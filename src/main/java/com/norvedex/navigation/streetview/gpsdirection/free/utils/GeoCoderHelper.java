/*
 * Turns a coordinate into its first matching Address, using one Geocoder that is created on first
 * use and then shared. It returns null when there are no results and also when the lookup throws
 * any exception, so callers must handle null.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.google.android.gms.maps.model.LatLng;

import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class GeoCoderHelper {
    private static Geocoder geocoder;

    public static Address getFromLocation(Context context, LatLng latLng, int maxResults) {
        // The Geocoder is created once, with the first caller's context and the locale at that
        // time. Later calls reuse it.
        if (geocoder == null) geocoder = new Geocoder(context, Locale.getDefault());
        Address address;
        try {
            // Geocoder.getFromLocation is a blocking call, and maxResults limits how many matches
            // it returns.
            List<Address> addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, maxResults);
            if (addresses.size() == 0) {
                Timber.e("No address found");
                address = null;
            } else {
                address = addresses.get(0);
            }
        } catch (Exception e) {
            Timber.e(e, "GeoCoder getFromLocation");
            address = null;
        }
        return address;
    }
}
