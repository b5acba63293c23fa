// Stand-in for Google Play services' StreetViewPanorama (the host app is not on these machines): it
// keeps its position, camera and flags, tells its change listener of each new position, and draws
// nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.StreetViewPanoramaCamera;
import com.google.android.gms.maps.model.StreetViewPanoramaLink;
import com.google.android.gms.maps.model.StreetViewPanoramaLocation;

public final class StreetViewPanorama {
    StreetViewPanoramaLocation location;
    StreetViewPanoramaCamera camera;
    boolean zoomGestures, streetNames, userNavigation, panningGestures;
    private OnStreetViewPanoramaChangeListener mChangeListener;

    public interface OnStreetViewPanoramaChangeListener {
        void onStreetViewPanoramaChange(StreetViewPanoramaLocation location);
    }

    public void setPosition(LatLng position) {
        // Every position gets a panorama with no links, reported at once, while the real panorama
        // looks one up later and reports null where none is near.
        location = new StreetViewPanoramaLocation(new StreetViewPanoramaLink[0], position);
        if (mChangeListener != null) {
            mChangeListener.onStreetViewPanoramaChange(location);
        }
    }

    public StreetViewPanoramaLocation getLocation() {
        return location;
    }

    public void animateTo(StreetViewPanoramaCamera camera, long duration) {
        this.camera = camera;
    }

    public void setOnStreetViewPanoramaChangeListener(OnStreetViewPanoramaChangeListener listener) {
        mChangeListener = listener;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setStreetNamesEnabled(boolean enabled) {
        streetNames = enabled;
    }

    public void setUserNavigationEnabled(boolean enabled) {
        userNavigation = enabled;
    }

    public void setPanningGesturesEnabled(boolean enabled) {
        panningGestures = enabled;
    }
}
