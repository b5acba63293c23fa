/*
 * Shared setup for the screen tests: every activity started through launch is recorded and closed
 * after each test. Static helpers grant or answer location permissions, run the main looper, find
 * a fragment of a given type, and read or tap the labelled cells of a grid. The helpers call
 * idle() after each action so posted work has run before a test asserts. answerPermissions needs a
 * permission request to be pending, and tap and page throw an AssertionError when nothing matches.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.norvedex.navigation.streetview.gpsdirection.free.R;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts screens as the system would and closes them after each test, so that no screen of an
 * earlier test stays on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    /**
     * Extra keys under which the platform's permission request intent carries the asked names and,
     * in the answer, their results.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String PERMISSION_RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    /**
     * Every controller from launch, in start order, so that closeScreens can close each one after
     * the test.
     */
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> launch(Class<T> type) {
        // setup() takes the activity through create, start and resume to a visible state before it
        // is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        mStarted.add(controller);
        // Runs what the activity posted while starting, so tests see its first settled state.
        idle();
        return controller;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mStarted) {
            controller.close();
        }
    }

    /** The user granted the location permissions earlier. */
    protected static void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The system's permission dialog answers the screen's pending request; returns what it asked. */
    protected static List<String> answerPermissions(Activity activity, int result) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        String[] names = request.intent.getStringArrayExtra(PERMISSION_NAMES);
        // Every asked permission gets the same answer; a denial of two names, for example, sends
        // two DENIED results.
        int[] results = new int[names.length];
        Arrays.fill(results, result);
        // Granting in the shadow application too makes later permission checks agree with the
        // answer the activity receives.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(names);
        }
        // The request itself ends with RESULT_OK; the grant or denial travels in the results
        // extra.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putExtra(PERMISSION_NAMES, names).putExtra(PERMISSION_RESULTS, results));
        idle();
        return Arrays.asList(names);
    }

    protected static String latestDialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        // Returns the first attached fragment of the type; subclasses match too, because
        // isInstance is used.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        // Only cells attached as children are read, so cells off screen are left out.
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_menu_name)).getText().toString());
        }
        return labels;
    }

    /** Taps the grid cell with that label, as a user would. */
    protected static void tap(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            // The whole label must match, newline included. The first matching cell is clicked and
            // the looper run before returning.
            if (((TextView) cell.findViewById(R.id.tv_menu_name)).getText().toString().equals(label)) {
                cell.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no cell " + label);
    }

    /** The place picker's answer: the place as its result extras. */
    protected static Intent pickedPlace(String name, String address, double latitude, double longitude) {
        // The picker reply carries the place only as these four plain extras.
        return new Intent().putExtra("name", name).putExtra("address", address)
                .putExtra("latitude", latitude).putExtra("longitude", longitude);
    }
}
