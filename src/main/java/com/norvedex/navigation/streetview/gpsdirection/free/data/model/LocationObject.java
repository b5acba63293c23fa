package com.norvedex.navigation.streetview.gpsdirection.free.data.model;

/**
 * One point of a recorded trip: the speed in m/s and where it was measured.
 */
public class LocationObject {
    private double speed;
    private double latitude;
    private double longitude;

    public LocationObject(double speed, double latitude, double longitude) {
        this.speed = speed;
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
