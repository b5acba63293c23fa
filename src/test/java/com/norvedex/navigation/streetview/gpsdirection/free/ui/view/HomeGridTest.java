/*
 * Checks that each cell of the home grid starts the right thing, and that the nearby page lists
 * its places and opens a map search. startMain grants location, launches the main screen and keeps
 * the screen, its shadow and the home grid in fields for the two helpers. tapAndOpened taps a cell
 * and describes the started intent as a share text, a data string or a class name. pickAndOpened
 * taps a cell, answers the place picker and returns the data string of whatever was opened next.
 * The first test sets a last known fix and a geocoder answer before startMain launches the screen.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.GeoCoderHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.Locale;

public class HomeGridTest extends ScreenTestBase {

    private MainActivity mActivity;
    private ShadowActivity mShadow;
    private RecyclerView mHome;

    private void startMain() {
        grantLocation();
        mActivity = launch(MainActivity.class).get();
        mShadow = shadowOf(mActivity);
        mHome = (RecyclerView) page(mActivity, NavigationFragment.class).getView();
    }

    /**
     * A chooser is unwrapped to the text of the intent it wraps, so sharing cells come back as
     * "share " plus that text. Other intents give their data, or their short class name when they
     * carry none.
     */
    private String tapAndOpened(String label) {
        tap(mHome, label);
        Intent started = mShadow.getNextStartedActivity();
        if (Intent.ACTION_CHOOSER.equals(started.getAction())) {
            return "share " + started.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        }
        return started.getData() != null ? started.getDataString() : started.getComponent().getShortClassName();
    }

    private String pickAndOpened(String label, int requestCode, int resultCode) {
        tap(mHome, label);
        ShadowActivity.IntentForResult picker = mShadow.getNextStartedActivityForResult();
        // Both route cells must start the place picker action, each with its own request code. The
        // reply puts the place at 51.5,-0.12.
        assertEquals("com.google.android.gms.location.places.ui.PICK_PLACE", picker.intent.getAction());
        assertEquals(requestCode, picker.requestCode);
        mShadow.receiveResult(picker.intent, resultCode, pickedPlace("Cafe", "Main St", 51.5, -0.12));
        Intent started = mShadow.getNextStartedActivity();
        // Null means nothing was started after the picker answered, as expected for a cancelled
        // pick.
        return started == null ? null : started.getDataString();
    }

    @Test
    public void eachCellDoesItsAction() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.5);
        fix.setLongitude(2.25);
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address address = new Address(Locale.getDefault());
        address.setAddressLine(0, "1 Rue de Rivoli");
        Geocoder geocoder = new Geocoder(app);
        shadowOf(geocoder).setFromLocation(Collections.singletonList(address));
        // GeoCoderHelper keeps its geocoder in a static field, so setting it with a null target
        // swaps in the shadowed geocoder. That geocoder answers location lookups with the single
        // address line.
        Field helperGeocoder = GeoCoderHelper.class.getDeclaredField("geocoder");
        helperGeocoder.setAccessible(true);
        helperGeocoder.set(null, geocoder);
        startMain();

        // The picked place 51.5,-0.12 becomes a navigation URI for Driving Route and a maps
        // directions link for Route Finder.
        assertEquals("google.navigation:q=51.5,-0.12", pickAndOpened("Driving Route", 1, Activity.RESULT_OK));
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=51.5,-0.12",
                pickAndOpened("Route Finder", 2, Activity.RESULT_OK));
        // My Location uses the last known GPS fix 48.5,2.25 both as the geo point and as its
        // query.
        assertEquals("geo:48.5,2.25?q=48.5,2.25", tapAndOpened("My Location"));
        assertEquals(".ui.view.FavouritePlacesActivity", tapAndOpened("My Favourite Places"));
        // The share text is the geocoded line, a newline, then a maps link to the same fix.
        assertEquals("share 1 Rue de Rivoli\nhttps://maps.google.com/?q=48.5,2.25", tapAndOpened("Share My Location"));
        // Labels are matched exactly, so the newline some cells carry in their label must be given
        // too.
        assertEquals(".ui.view.CompassActivity", tapAndOpened("Compass\n"));
        assertEquals("share https://play.google.com/store/apps/details?id=" + app.getPackageName(), tapAndOpened("Share"));
        assertEquals("market://details?id=" + app.getPackageName(), tapAndOpened("Rate Us"));
        // More opens no screen but moves the pager to its second page.
        tap(mHome, "More\n");
        assertEquals(1, ((ViewPager) mActivity.findViewById(R.id.view_pager)).getCurrentItem());

        RecyclerView nearby = (RecyclerView) page(mActivity, NearbyFragment.class).getView();
        // The adapter holds 30 places, but labels() reads only the laid-out cells, so only the
        // first six are compared.
        assertEquals(30, nearby.getAdapter().getItemCount());
        assertEquals(Arrays.asList("Airports", "AtMs", "Bakery", "Banks", "Beauty Salon", "Bus Stop"),
                labels(nearby).subList(0, 6));
        tap(nearby, "Beauty Salon");
        // The tapped label becomes the query of a geo URI at 0,0, with its space encoded as %20.
        assertEquals("geo:0,0?q=Beauty%20Salon", mShadow.getNextStartedActivity().getDataString());
    }

    @Test
    public void refusesWithoutLocationOrSensorAndOpensNothingForACancelledPick() {
        // startMain grants location, but no fix is set here, so My Location has nothing to show.
        startMain();
        tap(mHome, "My Location");
        assertEquals("Location not available", ShadowToast.getTextOfLatestToast());
        assertNull(mShadow.getNextStartedActivity());

        assertNull(pickAndOpened("Driving Route", 1, Activity.RESULT_CANCELED));

        // Launching the compass screen without a compass sensor is expected to show a toast and
        // finish at once.
        CompassActivity compass = launch(CompassActivity.class).get();
        assertEquals("No compass sensor", ShadowToast.getTextOfLatestToast());
        assertEquals(true, compass.isFinishing());
    }
}
