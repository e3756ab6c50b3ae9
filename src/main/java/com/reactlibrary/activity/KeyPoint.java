/*
 * Gson sets the three fields by name; a key absent from the JSON leaves its field at 0.
 */
package com.reactlibrary.activity;

/**
 * One point of the "keyPointAddress" and "orderAddress" JSON, read by Gson.
 */
public class KeyPoint {
    private double latitude;
    private double longitude;
    private int pointStatus;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getPointStatus() {
        return pointStatus;
    }
}
