package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts screens as the system would and closes them after each test, so that no screen of an
 * earlier test stays on the bus.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTestBase {
    private final List<ActivityController<?>> mStarted = new ArrayList<>();

    protected <T extends Activity> ActivityController<T> launch(Class<T> type) {
        ActivityController<T> controller = Robolectric.buildActivity(type).setup();
        mStarted.add(controller);
        idle();
        return controller;
    }

    @After
    public void closeScreens() {
        for (ActivityController<?> controller : mStarted) {
            controller.close();
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Fragment> T page(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    protected static List<String> labels(RecyclerView grid) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            labels.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_menu_name)).getText().toString());
        }
        return labels;
    }

    /** Taps the grid cell with that label, as a user would. */
    protected static void tap(RecyclerView grid, String label) {
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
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
        return new Intent().putExtra("name", name).putExtra("address", address)
                .putExtra("latitude", latitude).putExtra("longitude", longitude);
    }
}
