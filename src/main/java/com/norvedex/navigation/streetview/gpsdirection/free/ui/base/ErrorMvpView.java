/*
 * Contract for views that report network errors, show short or long toasts and show or cancel a
 * progress dialog; each message comes either as text or as a string resource id.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import android.support.annotation.StringRes;

public interface ErrorMvpView {

    void networkError(Throwable error);

    void displayToast(String message);

    void displayToast(@StringRes int message);

    void displayLongToast(String message);

    void displayLongToast(@StringRes int message);

    void displayProgressDialog(String message);

    void displayProgressDialog(int message);

    void cancelProgressDialog();
}
