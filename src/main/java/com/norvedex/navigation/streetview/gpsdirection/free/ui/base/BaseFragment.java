/*
 * Base fragment that binds views, installs an optional toolbar as the action bar, maps the Up
 * button to Back and forwards the ErrorMvpView calls to the hosting BaseActivity. Views are bound
 * in onViewCreated and released in onDestroyView, and the toolbar is set up in onActivityCreated,
 * so a subclass must assign mToolbar before that callback for it to take effect. Toasts and
 * network errors are handled by the activity, while the progress dialog is held by the fragment.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.norvedex.navigation.streetview.gpsdirection.free.utils.DialogFactory;

public class BaseFragment extends Fragment implements ErrorMvpView {

    /**
     * Non-null exactly while a view is bound; onDestroyView clears it so that a recreated view
     * gets bound again.
     */
    protected Unbinder mUnbinder;
    protected Toolbar mToolbar;
    @Nullable
    protected ActionBar mActionBar;
    protected AppBarLayout mAppBar;

    /**
     * At most one dialog at a time: set when a dialog is shown and reset to null when it is
     * cancelled.
     */
    ProgressDialog mProgressDialog;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binds once per view. A subclass that already bound in onCreateView keeps its Unbinder and
        // is not bound again.
        if (mUnbinder == null && view != null) {
            mUnbinder = ButterKnife.bind(this, view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The cast requires the host to be a BaseActivity; any other host fails here with a
        // ClassCastException.
        BaseActivity activity = (BaseActivity) getActivity();
        if (mToolbar != null) {
            activity.setSupportActionBar(mToolbar);
            mActionBar = activity.getSupportActionBar();
            if (mActionBar != null) {
                mActionBar.setTitle(activity.getTitle());
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mUnbinder != null){
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // Up behaves like Back, so the activity's own back handling decides whether a
                // fragment is popped or the screen closes.
                getActivity().onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    /**
     * Same cast as in onActivityCreated; every ErrorMvpView method below relies on it.
     */
    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    /**
     * Set Custom title in action bar
     *
     * @param title text to show
     */
    protected void setActionBarTitle(@StringRes int title) {
        // Does nothing when no toolbar was installed, since mActionBar stays null in that case.
        if (mActionBar != null) {
            mActionBar.setTitle(title);
        }
    }

    /**
     * Set navigation icon
     *
     * @param icon drawable
     */
    protected void setNavigationIcon(@DrawableRes int icon) {
        // Does nothing unless a subclass set mToolbar.
        if (mToolbar != null) {
            mToolbar.setNavigationIcon(icon);
        }
    }

    @Override
    public void networkError(Throwable throwable) {
        getBaseActivity().networkError(throwable);
    }

    @Override
    public void displayToast(String message) {
        getBaseActivity().showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void displayToast(@StringRes int message) {
        getBaseActivity().showToast(message, Toast.LENGTH_SHORT);
    }

    @Override
    public void displayLongToast(String message) {
        getBaseActivity().showToast(message, Toast.LENGTH_LONG);
    }

    @Override
    public void displayLongToast(@StringRes int message) {
        getBaseActivity().showToast(message, Toast.LENGTH_LONG);
    }


    @Override
    public void displayProgressDialog(String message) {
        // A second call while a dialog is showing does nothing, so the first message stays on
        // screen.
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.createProgressDialog(getContext(), message);
            mProgressDialog.show();
        }
    }

    @Override
    public void displayProgressDialog(@StringRes int message) {
        if (mProgressDialog == null) {
            mProgressDialog = DialogFactory.createProgressDialog(getContext(), message);
            mProgressDialog.show();
        }
    }

    @Override
    public void cancelProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            // Cleared so that the next displayProgressDialog call creates and shows a new dialog.
            mProgressDialog = null;
        }
    }


}
