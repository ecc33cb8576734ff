// Stand-in for Google Play services location (com.google.android.gms.location), written from the app's
// calls (NavActivity, NewsActivity, MyActionVM). It is served by the platform LocationManager.
package com.google.android.gms.location;

/** Receives the updates asked for with FusedLocationProviderClient.requestLocationUpdates. */
public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}
