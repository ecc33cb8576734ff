// Stand-in for Google Play services (com.google.android.gms.common.api), written from the app's calls (NavActivity).
package com.google.android.gms.common.api;

/** A failed call, with its status code (e.g. LocationSettingsStatusCodes). */
public class ApiException extends Exception {
    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(statusCode + ": " + message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
