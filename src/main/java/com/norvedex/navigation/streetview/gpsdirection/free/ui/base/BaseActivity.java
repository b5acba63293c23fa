package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

/**
 * Base for activities: the toasts and error messages that BaseFragment forwards here.
 */
public class BaseActivity extends AppCompatActivity {

    public void showToast(String message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public void showToast(@StringRes int message, int duration) {
        Toast.makeText(this, message, duration).show();
    }

    public void networkError(Throwable throwable) {
        showToast(throwable.getMessage(), Toast.LENGTH_LONG);
    }
}
