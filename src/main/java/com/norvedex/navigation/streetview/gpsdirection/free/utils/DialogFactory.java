package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.support.annotation.StringRes;

/**
 * Builds the app's dialogs; the caller shows them.
 */
public class DialogFactory {

    public static ProgressDialog createProgressDialog(Context context, String message) {
        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setIndeterminate(true);
        progressDialog.setMessage(message);
        return progressDialog;
    }

    public static ProgressDialog createProgressDialog(Context context, @StringRes int message) {
        return createProgressDialog(context, context.getString(message));
    }
}
