// Stand-in for Google Play services location (com.google.android.gms.location), written from the app's
// calls (NavActivity, NewsActivity, MyActionVM). It is served by the platform LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import java.util.List;

/** The locations of one update, oldest first. */
public class LocationResult {
    private final List<Location> locations;

    private LocationResult(List<Location> locations) {
        this.locations = locations;
    }

    public static LocationResult create(List<Location> locations) {
        return new LocationResult(locations);
    }

    public List<Location> getLocations() {
        return locations;
    }

    public Location getLastLocation() {
        return locations.isEmpty() ? null : locations.get(locations.size() - 1);
    }
}
