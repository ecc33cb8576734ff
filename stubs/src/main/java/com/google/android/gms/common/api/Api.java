// Stand-in for Google Play services (com.google.android.gms.common.api), written from the app's calls (NavActivity).
package com.google.android.gms.common.api;

/** Names an API a GoogleApiClient is built for, e.g. LocationServices.API. */
public final class Api {
    private final String name;

    public Api(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
