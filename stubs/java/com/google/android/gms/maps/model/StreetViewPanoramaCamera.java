// Stand-in for Google Play services' StreetViewPanoramaCamera: the bearing a panorama turns to.
package com.google.android.gms.maps.model;

public class StreetViewPanoramaCamera {
    public final float bearing;

    private StreetViewPanoramaCamera(float bearing) {
        this.bearing = bearing;
    }

    public static final class Builder {
        private float mBearing;

        public Builder bearing(float bearing) {
            mBearing = bearing;
            return this;
        }

        public StreetViewPanoramaCamera build() {
            return new StreetViewPanoramaCamera(mBearing);
        }
    }
}
