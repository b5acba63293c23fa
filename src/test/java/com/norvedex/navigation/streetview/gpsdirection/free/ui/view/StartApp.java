/*
 * Prints the toolbar title, each tab and the home grid's labels from a launched main screen, then
 * draws its decor view into a PNG file. The main looper is run once after setup so that posted
 * work shows in both the printout and the picture.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.view;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norvedex.navigation.streetview.gpsdirection.free.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (mvn -B -ntp test -Dtest=StartApp): launches MainActivity with Robolectric as
 * its host, prints what the screen shows and saves a picture of it in target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        System.out.println("Toolbar: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = activity.findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        RecyclerView home = (RecyclerView) ScreenTestBase.page(activity, NavigationFragment.class).getView();
        // Labels such as "Compass\n" carry newlines, which are removed so the grid prints on one
        // line.
        System.out.println("Home grid: " + ScreenTestBase.labels(home).toString().replace("\n", ""));

        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, and Bitmap.createBitmap throws if
        // either dimension is zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // FileOutputStream needs the target directory to exist, and the stream is closed even if
        // compressing fails.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/screen.png");
    }
}
