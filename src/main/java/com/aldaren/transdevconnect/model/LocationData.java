package com.aldaren.transdevconnect.model;

/**
 * The last device position taken by the app. NavActivity stores each fix here, and the view
 * models send it with the location log calls. Both values are 0.0 until a fix arrives.
 */
public class LocationData {

    private static LocationData locationData;

    public double latitude;
    public double longitude;

    public static LocationData getInstance() {
        if (locationData == null) {
            locationData = new LocationData();
        }
        return locationData;
    }
}
