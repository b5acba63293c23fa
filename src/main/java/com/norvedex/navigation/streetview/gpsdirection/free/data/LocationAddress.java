/*
 * Holds one saved place: a display label, the time it was saved and its coordinates, any of which
 * may be null. Getters and setters expose the three fields directly, and the serialization hooks
 * below carry them through Java object streams.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.data;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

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

    /**
     * LatLng is not Serializable, so the coordinates are written as two doubles, or null.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(address);
        out.writeObject(mCalendar);
        out.writeObject(mLatLng == null ? null : new double[]{mLatLng.latitude, mLatLng.longitude});
    }

    /**
     * Reads the three values in the same order writeObject wrote them, so changing one order
     * without the other breaks every stream written before. A null array gives back a null LatLng;
     * otherwise index 0 is the latitude and index 1 the longitude.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        address = (String) in.readObject();
        mCalendar = (Calendar) in.readObject();
        double[] latLng = (double[]) in.readObject();
        mLatLng = latLng == null ? null : new LatLng(latLng[0], latLng[1]);
    }
}
