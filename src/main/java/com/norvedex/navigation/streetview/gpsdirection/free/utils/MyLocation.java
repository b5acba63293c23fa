package com.norvedex.navigation.streetview.gpsdirection.free.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;

/**
 * A place to show in Street View: its point, its name and the bearing to look at.
 */
public class MyLocation implements Parcelable {
    public LatLng mLatLng;
    public String mName;
    public int mBearing;

    public MyLocation(LatLng latLng, String name, int bearing) {
        mLatLng = latLng;
        mName = name;
        mBearing = bearing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(mLatLng.latitude);
        dest.writeDouble(mLatLng.longitude);
        dest.writeString(mName);
        dest.writeInt(mBearing);
    }

    public static final Creator<MyLocation> CREATOR = new Creator<MyLocation>() {
        @Override
        public MyLocation createFromParcel(Parcel in) {
            return new MyLocation(new LatLng(in.readDouble(), in.readDouble()), in.readString(), in.readInt());
        }

        @Override
        public MyLocation[] newArray(int size) {
            return new MyLocation[size];
        }
    };
}
