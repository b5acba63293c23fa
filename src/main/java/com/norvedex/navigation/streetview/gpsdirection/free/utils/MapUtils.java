package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

import com.google.android.gms.location.places.ui.PlacePicker;

/**
 * Location checks and the intents that hand a place to the maps app or the place picker.
 */
public class MapUtils {

    public static boolean isGpsEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * The GPS provider's last fix, else the network provider's; null when there is none or the
     * location permission is missing.
     */
    public static Location getLastKnownLocation(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            Location location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            return location != null ? location : manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (SecurityException e) {
            return null;
        }
    }

    /**
     * Tells that GPS is off; the positive button opens the location settings for requestCode.
     */
    public static void showLocationSettingDialog(Activity activity, int requestCode) {
        new AlertDialog.Builder(activity)
                .setTitle("GPS is off")
                .setMessage("Turn on GPS to track your speed.")
                .setPositiveButton("Settings", (dialog, which) -> activity.startActivityForResult(
                        new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), requestCode))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void openPlacePickerActivity(Activity activity, int requestCode) {
        activity.startActivityForResult(new PlacePicker.IntentBuilder().build(activity), requestCode);
    }

    public static void openDestinationInMaps(Context context, double lat, double lng) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("google.navigation:q=" + lat + "," + lng)));
    }

    public static void openRouteInMaps(Context context, double lat, double lng) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + lat + "," + lng)));
    }

    /**
     * Starts Street View at the point and returns true when an app takes it; else starts nothing.
     */
    public static boolean openStreetView(Context context, double lat, double lng) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("google.streetview:cbll=" + lat + "," + lng));
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            return false;
        }
        context.startActivity(intent);
        return true;
    }
}
