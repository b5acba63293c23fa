// Stand-in for EasyPermissions' AppSettingsDialog (3.0.0 is served, but for AndroidX): a dialog
// whose positive button opens this app's settings.
package pub.devrel.easypermissions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {
    private final Fragment mFragment;

    private AppSettingsDialog(Fragment fragment) {
        mFragment = fragment;
    }

    public void show() {
        Context context = mFragment.getContext();
        // Settings open with startActivity, so nothing reports the return, unlike the library,
        // which starts them for a result the caller receives.
        new AlertDialog.Builder(context)
                .setTitle("Permissions Required")
                .setMessage("This app may not work correctly without the requested permissions. Open the app settings screen to modify app permissions.")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> mFragment.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null))))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static class Builder {
        private final Fragment mFragment;

        public Builder(Fragment fragment) {
            mFragment = fragment;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mFragment);
        }
    }
}
