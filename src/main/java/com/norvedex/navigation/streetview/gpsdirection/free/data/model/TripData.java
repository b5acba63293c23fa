/*
 * Snapshot of a recorded trip: the visited locations, the distance covered and timestamps for the
 * last update, the start and the stop. All values are fixed by the constructor and read only
 * through getters, and the list is handed back as the same reference that was passed in.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.data.model;

import java.util.ArrayList;

public class TripData {
    private ArrayList<LocationObject> locationList;
    /* Distance covered
     */
    private double distance;
    private long updatedTime;
    private long startTime;
    private long stopTime;

    public TripData(ArrayList<LocationObject> locationList, double distance, long updatedTime, long startTime, long stopTime) {
        this.locationList = locationList;
        this.distance = distance;
        this.updatedTime = updatedTime;
        this.startTime = startTime;
        this.stopTime = stopTime;
    }

    public ArrayList<LocationObject> getLocationList() {
        return locationList;
    }

    public double getDistance() {
        return distance;
    }

    public long getUpdatedTime() {
        return updatedTime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getStopTime() {
        return stopTime;
    }
}
