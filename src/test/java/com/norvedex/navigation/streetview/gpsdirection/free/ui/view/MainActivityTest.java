/*
 * Launches the main screen and checks its four tabs and the nine labels of the home grid, in grid
 * order and exactly as shown.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.junit.Assert.assertEquals;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;

import com.norvedex.navigation.streetview.gpsdirection.free.R;

import org.junit.Test;

import java.util.Arrays;

public class MainActivityTest extends ScreenTestBase {

    @Test
    public void startsWithFourTabsAndTheNineHomeEntries() {
        MainActivity activity = launch(MainActivity.class).get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        assertEquals(4, tabs.getTabCount());
        // The fourth tab, at index 3, is the speedometer.
        assertEquals("Speedometer", tabs.getTabAt(3).getText());
        // The home grid is the view of the first NavigationFragment held by the screen's fragment
        // manager.
        RecyclerView home = (RecyclerView) page(activity, NavigationFragment.class).getView();
        assertEquals(Arrays.asList("Driving Route", "Route Finder", "My Location", "My Favourite Places",
                "Share My Location", "Compass\n", "More\n", "Share", "Rate Us"), labels(home));
    }
}
