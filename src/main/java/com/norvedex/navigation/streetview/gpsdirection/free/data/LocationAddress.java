package com.norvedex.navigation.streetview.gpsdirection.free.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.Serializable;
import java.util.Calendar;

/**
 * One saved place: display text, coordinates and the time it was added. Coordinates may be null
 * when the place picker returned no place.
 */
public class LocationAddress implements Serializable {

    String address;
    Calendar mCalendar;
    LatLng mLatLng;

    public LocationAddress(String address,LatLng latLng, Calendar calendar) {
        this.address = address;
        this.mCalendar = calendar;
        this.mLatLng = latLng;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public Calendar getCalendar() {
        return mCalendar;
    }

    public void setCalendar(Calendar mCalendar) {
        this.mCalendar = mCalendar;
    }

    public LatLng getLatLng() {
        return mLatLng;
    }

    public void setLatLng(LatLng loc) {
        this.mLatLng = loc;
    }
}
