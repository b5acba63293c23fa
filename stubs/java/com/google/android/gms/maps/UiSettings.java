// Stand-in for Google Play services' UiSettings: the map controls that are switched on.
package com.google.android.gms.maps;

public final class UiSettings {
    boolean compassEnabled;

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }
}
