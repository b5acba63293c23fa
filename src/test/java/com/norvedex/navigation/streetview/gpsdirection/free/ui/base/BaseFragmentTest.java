package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Toast;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.view.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class BaseFragmentTest {

    private static void assertToast(String text, int duration) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
        assertEquals(duration, ShadowToast.getLatestToast().getDuration());
    }

    @Test
    public void givesFeedbackThroughItsActivity() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        BaseFragment fragment = new BaseFragment();
        controller.get().getSupportFragmentManager().beginTransaction().add(fragment, "feedback").commitNow();

        fragment.displayToast("Saved");
        assertToast("Saved", Toast.LENGTH_SHORT);
        fragment.displayToast(R.string.fvrt_places);
        assertToast("Favourite Places", Toast.LENGTH_SHORT);
        fragment.displayLongToast("Saved for later");
        assertToast("Saved for later", Toast.LENGTH_LONG);
        fragment.displayLongToast(R.string.app_name);
        assertToast("Street View Navigation", Toast.LENGTH_LONG);
        fragment.networkError(new IOException("No connection"));
        assertToast("No connection", Toast.LENGTH_LONG);

        fragment.displayProgressDialog("Loading");
        Dialog first = ShadowDialog.getLatestDialog();
        fragment.displayProgressDialog("Loading again");
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertTrue(first.isShowing());
        fragment.cancelProgressDialog();
        assertFalse(first.isShowing());
        fragment.displayProgressDialog("Loading");
        assertNotSame(first, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        fragment.cancelProgressDialog();
        fragment.displayProgressDialog(R.string.app_name);
        fragment.cancelProgressDialog();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        controller.close();
    }
}
