// Stand-in for Google Play services location (com.google.android.gms.location), written from the app's
// calls (NavActivity, NewsActivity, MyActionVM). It is served by the platform LocationManager.
package com.google.android.gms.location;

/** How often updates are wanted (interval in ms); the fastest interval and the priority are not kept. */
public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private long interval = 60 * 60 * 1000;

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setInterval(long millis) {
        interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        return this;
    }

    public LocationRequest setPriority(int priority) {
        return this;
    }

    public long getInterval() { return interval; }
}
