// Stand-in for Google Play services (com.google.android.gms.common), written from the app's calls (NavActivity).
package com.google.android.gms.common;

/** Why a GoogleApiClient could not connect. */
public class ConnectionResult {
    public static final int SUCCESS = 0;
    public static final int SERVICE_MISSING = 1;

    private final int errorCode;

    public ConnectionResult(int errorCode) {
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return errorCode == SUCCESS;
    }
}
