/*
 * Checks that the street view page keeps its map and panorama at the same place through map taps,
 * the random place menu, the place picker and recreation. It also checks that the arrow and
 * full-screen buttons resize the map. The MapsProbe helpers are used through their strings.
 * panorama(fragment) is compared with "lat,lng bearing b" and at(LatLng) with "lat,lng". map lists
 * the marker and camera lines, plus a settings line when asked. knownPlace ties a panorama to an
 * entry of the app's fixed place list, so a start or random place can be checked without knowing
 * which one was chosen.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static com.google.android.gms.maps.MapsProbe.at;
import static com.google.android.gms.maps.MapsProbe.map;
import static com.google.android.gms.maps.MapsProbe.panorama;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.google.android.gms.maps.MapsProbe;
import com.google.android.gms.maps.model.LatLng;
import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.Constant;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.MyLocation;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

public class StreetViewTest extends ScreenTestBase {

    private static MyLocation knownPlace(StreetViewFragment fragment) {
        for (MyLocation place : Constant.Companion.getAllLocations()) {
            // A place matches only when both its position and its bearing agree with the panorama
            // string.
            if (panorama(fragment).equals(at(place.mLatLng) + " bearing " + (float) place.mBearing)) {
                return place;
            }
        }
        // No match means the panorama is not at any listed place.
        throw new AssertionError("not a known place: " + panorama(fragment));
    }

    private static void assertMapAt(StreetViewFragment fragment, String point) {
        // Without the settings flag, the map yields exactly two lines: the marker and the camera
        // at zoom 16.
        assertEquals(Arrays.asList("You are here at " + point, "camera " + point + " zoom 16.0"), map(fragment, false));
    }

    @Test
    public void mapAndPanoramaMoveTogether() {
        MainActivity activity = launch(MainActivity.class).get();
        ShadowActivity shadow = shadowOf(activity);
        StreetViewFragment fragment = page(activity, StreetViewFragment.class);

        String start = at(knownPlace(fragment).mLatLng);
        // Launching starts at a listed place, with traffic and compass enabled.
        assertEquals(Arrays.asList("You are here at " + start, "camera " + start + " zoom 16.0",
                "traffic true, compass true, type 1"), map(fragment, true));

        // A map tap moves the panorama there with bearing 0 and brings the map's marker and camera
        // along.
        MapsProbe.tap(fragment, new LatLng(10.5, 20.25));
        assertEquals("10.5,20.25 bearing 0.0", panorama(fragment));
        assertMapAt(fragment, "10.5,20.25");

        shadow.clickMenuItem(R.id.random_place);
        idle();
        // The random place menu also switches the pager to its third page.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        assertMapAt(fragment, at(knownPlace(fragment).mLatLng));

        shadow.clickMenuItem(R.id.place_picker_map1);
        ShadowActivity.IntentForResult picker = shadow.getNextStartedActivityForResult();
        assertEquals(1691, picker.requestCode);
        String before = panorama(fragment);
        // A cancelled pick leaves the panorama where it was.
        shadow.receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        assertEquals(before, panorama(fragment));
        shadow.receiveResult(picker.intent, Activity.RESULT_OK, pickedPlace("Cafe", "Main St", -33.5, 151.25));
        // An accepted pick moves both views to the picked place, with bearing 0.
        assertEquals("-33.5,151.25 bearing 0.0", panorama(fragment));
        assertMapAt(fragment, "-33.5,151.25");
    }

    private static float weight(View view) {
        // The map's share of its parent is read from its LinearLayout weight.
        return ((LinearLayout.LayoutParams) view.getLayoutParams()).weight;
    }

    private static int icon(ImageButton button) {
        // The drawable's source resource id tells which icon the button shows.
        return shadowOf(button.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void arrowAndFullScreenResizeTheMap() throws Exception {
        grantLocation();
        MainActivity activity = launch(MainActivity.class).get();
        View root = page(activity, StreetViewFragment.class).getView();
        View map = root.findViewById(R.id.frag_map);
        ImageButton arrow = root.findViewById(R.id.up_the_map);
        ImageButton fullScreen = root.findViewById(R.id.full_screen);
        assertEquals(4f, weight(map), 0);

        // Each arrow tap toggles the map weight, 4 to 2 and back to 4, showing the up arrow at 2
        // and the down arrow at 4.
        arrow.performClick();
        assertEquals(2f, weight(map), 0);
        assertEquals(R.drawable.ic_arrow_up, icon(arrow));
        arrow.performClick();
        assertEquals(4f, weight(map), 0);
        assertEquals(R.drawable.ic_down_arrow, icon(arrow));

        // No app takes Street View intents: the map gives way to the panorama.
        fullScreen.performClick();
        // Weight 0 hides the map.
        assertEquals(0f, weight(map), 0);
        assertEquals(R.drawable.ic_arrow_up, icon(arrow));
        assertNull(shadowOf(activity).getNextStartedActivity());
        fullScreen.performClick();
        // A second full-screen tap brings the map back at weight 2, not 4, and restores the
        // full-screen icon.
        assertEquals(2f, weight(map), 0);
        assertEquals(R.drawable.ic_full_screen, icon(fullScreen));

        // Registers an activity that handles VIEW intents with the google.streetview scheme, so
        // full screen now has an app to open.
        ComponentName streetView = new ComponentName("com.example.streetview", "com.example.streetview.Pano");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("google.streetview");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(streetView);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(streetView, filter);
        fullScreen.performClick();
        // The first word of the panorama string is its position, which becomes the cbll parameter;
        // the map keeps weight 2.
        String position = panorama(page(activity, StreetViewFragment.class)).split(" ")[0];
        assertEquals("google.streetview:cbll=" + position, shadowOf(activity).getNextStartedActivity().getDataString());
        assertEquals(2f, weight(map), 0);
    }

    @Test
    public void keepsItsPlaceWhenRecreated() {
        // The start place is read once, then compared after each of three recreations.
        ActivityController<MainActivity> controller = launch(MainActivity.class);
        String start = panorama(page(controller.get(), StreetViewFragment.class));
        for (int i = 0; i < 3; i++) {
            controller.recreate();
            idle();
            assertEquals(start, panorama(page(controller.get(), StreetViewFragment.class)));
        }
        MapsProbe.tap(page(controller.get(), StreetViewFragment.class), new LatLng(10.5, 20.25));
        // After a tap, recreation keeps the tapped place at bearing 0 instead of returning to the
        // start.
        controller.recreate();
        idle();
        assertEquals("10.5,20.25 bearing 0.0", panorama(page(controller.get(), StreetViewFragment.class)));
    }
}
