/*
 * Drives the favourite-places screen through the place picker, then checks the stored list, its
 * rows, navigation from a row and clearing. Each test opens the screen with open(), which also
 * checks the title and that the ad view is gone. Places are then added through addPlace, which
 * walks the speed dial and answers the picker with a fixed street and longitude 2.5. rows() reads
 * the laid-out list as "address | time" strings after letting a frame pass, so it is called only
 * after the picker's result has been handled. The first test also reopens the screen to show that
 * the list outlives one screen.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.LocationAddress;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.DateUtils;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.TinyDB;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FavouritePlacesTest extends ScreenTestBase {

    /**
     * Returns the screen only after two launch checks, so every test starts from a known title and
     * a hidden ad view.
     */
    private FavouritePlacesActivity open() {
        FavouritePlacesActivity activity = launch(FavouritePlacesActivity.class).get();
        assertEquals("Favourite Places", activity.getSupportActionBar().getTitle());
        assertEquals(View.GONE, activity.findViewById(R.id.adView).getVisibility());
        return activity;
    }

    /** Taps the speed dial, then its "Add place", and answers the picker for the place picker app. */
    private static void addPlace(FavouritePlacesActivity activity, int resultCode, String name, double latitude) {
        ViewGroup speedDial = activity.findViewById(R.id.fab);
        // The speed dial's first child holds its buttons, and clicking the second of them opens
        // the menu. Only after that can the "Add place" label be found.
        ViewGroup column = (ViewGroup) speedDial.getChildAt(0);
        column.getChildAt(1).performClick();
        ArrayList<View> found = new ArrayList<>();
        column.findViewsWithText(found, "Add place", View.FIND_VIEWS_WITH_TEXT);
        // The label and its button share a row, so the button clicked is the row's second child,
        // not the label itself.
        ViewGroup row = (ViewGroup) found.get(0).getParent();
        ((FloatingActionButton) row.getChildAt(1)).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(5620, picker.requestCode);
        // The reply carries the given name, the street "Main St", the given latitude and longitude
        // 2.5. With RESULT_CANCELED the screen is expected to add nothing.
        shadowOf(activity).receiveResult(picker.intent, resultCode, pickedPlace(name, "Main St", latitude, 2.5));
        idle();
    }

    private static List<String> rows(Activity activity) {
        RecyclerView list = activity.findViewById(R.id.rv_locations_list);
        // The next frame lays the list out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        List<String> rows = new ArrayList<>();
        // Only rows attached as children are read, so places scrolled out of view would be missing
        // from the result.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv_address)).getText() + " | "
                    + ((TextView) row.findViewById(R.id.tv_time_date)).getText());
        }
        return rows;
    }

    @Test
    public void addsTwoPlacesOpensOneAndClearsThem() throws Exception {
        // The rows show the wall clock's minute: begin away from a minute's end.
        while (System.currentTimeMillis() % 60000 > 50000) {
            // At 55 s past the minute, for example, the remainder 55000 exceeds 50000. The loop
            // then sleeps in 200 ms steps until the next minute starts, leaving ten seconds for
            // the rows and "now" to share a minute.
            Thread.sleep(200);
        }
        FavouritePlacesActivity activity = open();
        addPlace(activity, Activity.RESULT_OK, "Cafe", 48.5);
        addPlace(activity, Activity.RESULT_OK, "Museum", 41.25);
        String now = DateUtils.getFormatedDate(new Date());
        // Rows keep the order of adding, and each address is the picked name and street joined by
        // a comma.
        assertEquals(Arrays.asList("Cafe,Main St | " + now, "Museum,Main St | " + now), rows(activity));

        RecyclerView list = activity.findViewById(R.id.rv_locations_list);
        // The second row is the Museum, so its logo must start navigation to latitude 41.25 and
        // the fixed longitude 2.5.
        list.getChildAt(1).findViewById(R.id.iv_logo).performClick();
        assertEquals("google.navigation:q=41.25,2.5", shadowOf(activity).getNextStartedActivity().getDataString());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // Java serialization throws if the stored list or any element, including its LatLng,
        // cannot be serialized. This write and read therefore checks that the stored places
        // survive a round trip.
        new ObjectOutputStream(bytes).writeObject(TinyDB.getInstance(activity).getListObject("FAV_LOCATION_LIST_PREF", LocationAddress.class));
        List<LocationAddress> copy = (List<LocationAddress>) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
        assertEquals("Museum,Main St", copy.get(1).getAddress());
        assertEquals(41.25, copy.get(1).getLatLng().latitude, 0);

        // A second screen reads the same stored list, so it shows both places before the clear
        // menu item empties it.
        FavouritePlacesActivity reopened = open();
        assertEquals(2, rows(reopened).size());
        shadowOf(reopened).clickMenuItem(R.id.action_clear);
        idle();
        assertEquals(0, rows(reopened).size());
    }

    @Test
    public void aCancelledPickAddsNothing() {
        FavouritePlacesActivity activity = open();
        addPlace(activity, Activity.RESULT_CANCELED, "Cafe", 48.5);
        // A cancelled pick should show this toast and leave the list empty.
        assertEquals("No place Picked", ShadowToast.getTextOfLatestToast());
        assertEquals(0, rows(activity).size());
    }
}
