/*
 * Callback pair where one method receives a resolved Location and the other signals failure
 * without details.
 */
package com.aldaren.transdevconnect.Interface;

import android.location.Location;

public interface LocationListner {


    void onLocationSuceess(Location location);

    void onLocationFailed();
}
