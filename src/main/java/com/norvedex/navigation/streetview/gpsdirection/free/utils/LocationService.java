/*
 * Records one trip while a client is bound. Binding connects to the fused location provider, which
 * requests a high-accuracy fix every 2 s and accepts them as often as every 1 s, and starts a
 * one-second timer that posts the elapsed time without pauses. Each fix updates the speed in km/h
 * and the distance so far, posts them, and stores the point. Unbinding appends the trip to the
 * TinyDB list under TRIP_LIST, then stops updates and resets state. The static paused flag is set
 * from outside and governs both the timer and the distance.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.norvedex.navigation.streetview.gpsdirection.free.data.Connection;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.LocationObject;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.TripData;
import com.norvedex.navigation.streetview.gpsdirection.free.event.LocationChangeEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.event.TimeChangeEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.view.CarSpeedTracker_Frg;

import java.util.ArrayList;

import timber.log.Timber;

public class LocationService extends Service implements LocationListener,
        GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener {
    /**
     * This is the newest fix, which returnLocation hands out. It is null until the first fix
     * arrives.
     */
    Location mCurrentLocation;

    private final IBinder mBinder = new LocalBinder();

    GoogleApiClient mGoogleApiClient;
    private static final long INTERVAL = 1000 * 2;
    private static final long FASTEST_INTERVAL = 1000;
    LocationRequest mLocationRequest;
    static double speed;
    /**
     * lStart and lEnd are the ends of the newest stretch. updateUI adds the gap between them and
     * then moves lStart up to lEnd.
     */
    Location lStart;
    Location lEnd;
    /**
     * Holds the total in km. It is static, so it is shared by all instances and reset in
     * stopLocationUpdates and onUnbind.
     */
    static double distance = 0;
    /**
     * startTime is set in onBind. The time sent with each location event is measured from it, so
     * that time still includes pauses.
     */
    private long endTime, startTime;
    ArrayList<LocationObject> locationList = new ArrayList<>();
    private static boolean paused = false;
    /**
     * updatedTime is the active milliseconds without pauses, and it is saved as the trip's
     * duration. pausedTime is the total paused milliseconds so far.
     */
    long updatedTime = 0;
    long pausedTime = 0;
    public static Connection connection = Connection.DISCONNECTED;

    private Handler customHandler;

    /**
     * This Runnable has its own startTime, which shadows the outer field and is set when the
     * service object is created, not on bind. Example: after 10 s running, updatedTime is 10000.
     * After a 5 s pause, pausedTime is 5000. One second after resuming, updatedTime is 16000 -
     * 5000 = 11000.
     */
    private Runnable updateTimerThread = new Runnable() {
        long startTime = System.currentTimeMillis();

        public void run() {
            if (!paused) {
                updatedTime = System.currentTimeMillis() - startTime - pausedTime;
                BusProvider.getInstance().post(new TimeChangeEvent(updatedTime));
            } else {
                pausedTime = System.currentTimeMillis() - startTime - updatedTime;
            }
            // The Runnable reposts itself every second until onUnbind removes it.
            customHandler.postDelayed(this, 1000);
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The request must exist before the connection completes, because onConnected passes it to
        // requestLocationUpdates.
        createLocationRequest();
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .addApi(LocationServices.API)
                .addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this)
                .build();
        mGoogleApiClient.connect();
        startTime = System.currentTimeMillis();
        connection = Connection.CONNECTED;
        paused = false;
        // The Handler is tied to the thread that runs onBind, which is the main thread for a
        // service, so each timer tick runs there.
        customHandler = new Handler();
        customHandler.postDelayed(updateTimerThread, 1000);
        return mBinder;
    }

    protected void createLocationRequest() {
        mLocationRequest = new LocationRequest();
        mLocationRequest.setInterval(INTERVAL);
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onConnected(Bundle bundle) {
        Timber.e("onConnected " + bundle);
        //noinspection MissingPermission
        try {
            // Without location permission this throws a SecurityException, which is only logged,
            // so no fixes arrive.
            LocationServices.FusedLocationApi.requestLocationUpdates(
                    mGoogleApiClient, mLocationRequest, this);
        } catch (SecurityException e) {
            Timber.e(e, "onConnected ");
        }
    }

    protected void stopLocationUpdates() {
        // Updates are removed only while the client is connected, but distance is zeroed either
        // way.
        if (mGoogleApiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(
                    mGoogleApiClient, this);
        }
        distance = 0;
    }

    @Override
    public void onConnectionSuspended(int i) {
        Timber.e("onConnectionSuspended: %s", i);
    }

    @Override
    public void onLocationChanged(Location location) {
        CarSpeedTracker_Frg.Companion.hideProgress();
        mCurrentLocation = location;
        // On the first fix both ends are the same point, so the first stretch adds 0 km.
        if (lStart == null) {
            lStart = mCurrentLocation;
            lEnd = mCurrentLocation;

        } else
            lEnd = mCurrentLocation;
        //lets also calculate the speed
        speed = (location.getSpeed() * 18) / 5;
        // speed has just been changed from m/s to km/h by multiplying by 18/5, so 10 m/s becomes
        // 36. updateUI must run after lEnd and speed are set.
        updateUI();
        // The stored point keeps the raw speed in m/s, not km/h.
        locationList.add(new LocationObject(location.getSpeed(), location.getLatitude(), location.getLongitude()));
    }

    @Override
    public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Toast.makeText(this, "onConnectionFailed: " + connectionResult.getErrorMessage(), Toast.LENGTH_SHORT).show();
        Timber.e("onConnectionFailed: %s", connectionResult.getErrorMessage());
        CarSpeedTracker_Frg.Companion.hideProgress();
    }

    private void updateUI() {
        if (!paused) {
            // distanceTo gives metres, so /1000 adds km.
            distance = distance + (lStart.distanceTo(lEnd) / 1000.00);
            endTime = System.currentTimeMillis();
            long time = endTime - startTime;
            // Nothing is posted while paused, but lStart still moves up below.
            BusProvider.getInstance().post(new LocationChangeEvent(time, speed, distance));
        }
        // Also while paused, so that the stretch moved during a pause is not added on resuming.
        lStart = lEnd;
    }

    public Location returnLocation() {
        return mCurrentLocation;
    }

    /**
     * A bound client casts the returned binder to this class and calls getService to reach this
     * instance.
     */
    public class LocalBinder extends Binder {
        public LocationService getService() {
            return LocationService.this;
        }
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Reads the whole saved list, adds this trip and writes the list back under TRIP_LIST.
        ArrayList<TripData> tripDataArrayList = TinyDB.getInstance(getApplicationContext())
                .getListObject(Constants.TRIP_LIST, TripData.class);
        // The trip is saved before stopLocationUpdates runs, because that call zeroes distance.
        tripDataArrayList.add(new TripData(locationList, distance, updatedTime, startTime, System.currentTimeMillis()));
        TinyDB.getInstance(getApplicationContext()).putListObject(Constants.TRIP_LIST, tripDataArrayList);
        stopLocationUpdates();
        if (mGoogleApiClient.isConnected() || mGoogleApiClient.isConnecting()) {
            mGoogleApiClient.disconnect();
        }
        lStart = null;
        lEnd = null;
        distance = 0;
        connection = Connection.DISCONNECTED;
        // The -1 values for time, speed and distance are posted after the reset, and no real
        // reading is ever negative.
        BusProvider.getInstance().post(new LocationChangeEvent(-1, -1, -1));
        // Stops the one-second timer so it no longer posts time events.
        customHandler.removeCallbacks(updateTimerThread);
        return super.onUnbind(intent);
    }

    public static boolean isPaused() {
        return paused;
    }

    /**
     * paused is static, so this affects the timer and the distance totals of the running service.
     */
    public static void setPaused(boolean isPaused) {
        paused = isPaused;
    }
}
