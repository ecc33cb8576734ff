// Stand-in for Google Play services location (com.google.android.gms.location), written from the app's
// calls (NavActivity, NewsActivity, MyActionVM). It is served by the platform LocationManager.
package com.google.android.gms.location;

/** The answer of a settings check that passed. */
public class LocationSettingsResponse {
    LocationSettingsResponse() {
    }
}
