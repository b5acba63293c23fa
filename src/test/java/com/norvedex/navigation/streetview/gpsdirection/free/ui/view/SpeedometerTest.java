/*
 * Tests the speedometer tab's trip tracking against the location service, with the test playing
 * the system's part. startTab sets the GPS provider before launching, and offerService creates a
 * service and registers its binder for bindService. The test then calls onBind and onUnbind itself
 * at chosen moments. fix() feeds a GPS location stamped with the test clock, and the test
 * subscribes itself on the bus to record the total time each location event carries. The tests
 * cover a full trip with its saved data, a paused trip, a stop before binding, permission refusal,
 * and missing GPS or network.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.github.anastr.speedviewlib.SpeedView;
import com.google.gson.Gson;
import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.Connection;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.TripData;
import com.norvedex.navigation.streetview.gpsdirection.free.event.LocationChangeEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constants;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.LocationService;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.TinyDB;
import com.squareup.otto.Subscribe;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowSystem;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

// The service's clock (System.currentTimeMillis) follows the test's clock.
@Config(instrumentedPackages = "com.norvedex.navigation.streetview.gpsdirection.free.utils")
public class SpeedometerTest extends ScreenTestBase {
    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Shadow of the application's location manager, used to turn GPS on or off and to deliver
     * fixes.
     */
    private final ShadowLocationManager mLocation = shadowOf(mApp.getSystemService(LocationManager.class));
    private MainActivity mActivity;
    private View mScreen;

    private void startTab(boolean gpsOn) {
        mLocation.setProviderEnabled(LocationManager.GPS_PROVIDER, gpsOn);
        mActivity = launch(MainActivity.class).get();
        // The speedometer fragment's view; tap and text look up their ids inside it.
        mScreen = page(mActivity, CarSpeedTracker_Frg.class).getView();
    }

    private void tap(int id) {
        mScreen.findViewById(id).performClick();
        idle();
    }

    private String text(int id) {
        return ((TextView) mScreen.findViewById(id)).getText().toString();
    }

    /** The system's part: a service whose binder is handed to whoever binds it. */
    private LocationService offerService() {
        LocationService service = Robolectric.setupService(LocationService.class);
        // bindService for LocationService then hands back this instance's LocalBinder, so the
        // screen talks to the same service the test drives.
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(mApp, LocationService.class), service.new LocalBinder());
        return service;
    }

    private void fix(double latitude, float speed) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(2.0);
        location.setSpeed(speed);
        // The fix time comes from the shadow clock, which idleFor advances, so times derived from
        // fixes match the test's idling.
        location.setTime(ShadowSystem.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        // Delivers the fix to the registered listeners; idle then runs the work they posted.
        mLocation.simulateLocation(location);
        idle();
    }

    /**
     * Total times from each LocationChangeEvent, filled only while the test is registered on the
     * bus.
     */
    private final List<Long> mTimes = new ArrayList<>();

    @Subscribe
    public void onLocationChange(LocationChangeEvent event) {
        mTimes.add(event.getTotalTime());
    }

    @Test
    public void tracksATripFromStartToStop() {
        grantLocation();
        startTab(true);
        SpeedView dial = mScreen.findViewById(R.id.speedometerAdvance);
        LocationService service = offerService();

        tap(R.id.ll_start);
        // Starting shows a progress dialog that stays up until the first fix.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        assertEquals(View.GONE, mScreen.findViewById(R.id.ll_start).getVisibility());
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.ll_stop).getVisibility());
        Intent bind = shadowOf(mApp).getNextStartedService();
        // The screen started the service; binding by hand lets the test decide when the client
        // connects.
        service.onBind(bind);
        idle();
        assertEquals(Connection.CONNECTED, LocationService.connection);

        BusProvider.getInstance().register(this);
        fix(48.0, 10f);
        assertFalse(progress.isShowing());
        // 10 m/s on the dial reads 10 × 3.6 = 36 km/h.
        assertEquals(36f, dial.getSpeed(), 0.01f);
        assertTrue(dial.getWithTremble());
        // A single fix gives no distance yet.
        assertEquals("0 km", text(R.id.tv_distance_value));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of idling advance the elapsed-time label to 00:00:03.
        assertEquals("00:00:03", text(R.id.tv_time_value));
        fix(48.0108, 15f);
        BusProvider.getInstance().unregister(this);
        // 0.0108 degrees of latitude northward at the same longitude is about 0.0108 × 111.2 ≈ 1.2
        // km.
        assertEquals("1.2 km", text(R.id.tv_distance_value));
        // The second recorded event carries about 3000 ms, the time idled between the fixes,
        // within 100 ms.
        assertEquals(3000, mTimes.get(1), 100);

        tap(R.id.ll_stop);
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.ll_start).getVisibility());
        // Stopping releases the one binding the start made.
        assertEquals(1, shadowOf(mApp).getUnboundServiceConnections().size());
        service.onUnbind(bind);
        idle();
        assertEquals(0f, dial.getSpeed(), 0);
        assertFalse(dial.getWithTremble());
        List<TripData> trips = TinyDB.getInstance(mApp).getListObject(Constants.TRIP_LIST, TripData.class);
        assertEquals(1, trips.size());
        TripData trip = trips.get(0);
        // The saved trip keeps both fixes in order, with their speed, latitude and longitude.
        assertEquals("[{\"speed\":10.0,\"latitude\":48.0,\"longitude\":2.0},"
                + "{\"speed\":15.0,\"latitude\":48.0108,\"longitude\":2.0}]", new Gson().toJson(trip.getLocationList()));
        assertEquals(1.2, trip.getDistance(), 0.005);
        // Updated time, and stop minus start, both come to about the 3 s idled between fixes.
        assertEquals(3000, trip.getUpdatedTime(), 100);
        assertEquals(3000, trip.getStopTime() - trip.getStartTime(), 100);

        // A fresh service and binder for the second trip, since the first service was unbound.
        LocationService second = offerService();
        tap(R.id.ll_start);
        bind = shadowOf(mApp).getNextStartedService();
        second.onBind(bind);
        idle();
        // What is moved while paused does not count.
        fix(48.0, 10f);
        LocationService.setPaused(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix(48.0108, 15f);
        LocationService.setPaused(false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        fix(48.0108, 15f);
        // The fix after unpausing is at the same place as the paused one, so no distance is added
        // and the label stays 0 km.
        assertEquals("0 km", text(R.id.tv_distance_value));
        tap(R.id.ll_stop);
        second.onUnbind(bind);
        // The paused trip is still saved, making two trips.
        assertEquals(2, TinyDB.getInstance(mApp).getListObject(Constants.TRIP_LIST, TripData.class).size());

        // Stopped before the service is bound, and unbound before its client has connected.
        LocationService third = offerService();
        tap(R.id.ll_start);
        bind = shadowOf(mApp).getNextStartedService();
        tap(R.id.ll_stop);
        // Stopping before the bind completes leaves no bound connection.
        assertEquals(0, shadowOf(mApp).getBoundServiceConnections().size());
        third.onBind(bind);
        third.onUnbind(bind);
        idle();
        fix(48.0, 10f);
        // After the late bind and unbind, the dial ignores a new fix and stays at 0.
        assertEquals(0f, dial.getSpeed(), 0);
    }

    @Test
    public void asksForThePermissionsThenTracks() {
        startTab(true);
        // Launching without the permissions is expected to ask for them at once; that first
        // request is denied.
        answerPermissions(mActivity, PackageManager.PERMISSION_DENIED);
        offerService();
        tap(R.id.ll_start);
        // Pressing start asks again for fine and coarse location, and is denied again.
        assertEquals(Arrays.asList(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                answerPermissions(mActivity, PackageManager.PERMISSION_DENIED));
        // A second denial shows a dialog pointing to the app settings, and nothing is bound.
        assertTrue(latestDialogMessage().contains("app settings"));
        assertEquals(0, shadowOf(mApp).getBoundServiceConnections().size());

        tap(R.id.ll_start);
        answerPermissions(mActivity, PackageManager.PERMISSION_GRANTED);
        // Once granted, the service is bound and the stop button shows.
        assertEquals(1, shadowOf(mApp).getBoundServiceConnections().size());
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.ll_stop).getVisibility());
        // Closing the screens is expected to release the binding.
        closeScreens();
        assertEquals(0, shadowOf(mApp).getBoundServiceConnections().size());
    }

    @Test
    public void bindsNothingWithoutGpsOrNetwork() {
        grantLocation();
        startTab(false);
        tap(R.id.ll_start);
        // With GPS off, start shows this dialog and starts no service.
        assertEquals("Turn on GPS to track your speed.", latestDialogMessage());
        // button1 is the dialog's positive button; it opens location settings for a result.
        ShadowDialog.getLatestDialog().findViewById(android.R.id.button1).performClick();
        idle();
        ShadowActivity.IntentForResult settings = shadowOf(mActivity).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.intent.getAction());
        assertEquals(2001, settings.requestCode);

        mLocation.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // With no active network, start is refused with a toast, starts no service and keeps the
        // start button showing.
        shadowOf(mApp.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        tap(R.id.ll_start);
        assertEquals("Please Check your internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(mApp).getNextStartedService());
        assertEquals(View.VISIBLE, mScreen.findViewById(R.id.ll_start).getVisibility());
    }
}
