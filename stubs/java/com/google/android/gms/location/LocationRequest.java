// Stand-in for Play services' LocationRequest (play-services-location cannot work here); written
// from its callers. Says which LocationManager providers serve the request and how often.
package com.google.android.gms.location;

import android.location.LocationManager;

import java.util.Arrays;
import java.util.List;

public class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 1;

    private int priority;
    private long interval;
    /** Below zero until set. */
    private long fastestInterval = -1;

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setInterval(long millis) {
        this.interval = millis;
    }

    public void setFastestInterval(long millis) {
        this.fastestInterval = millis;
    }

    /** High accuracy may use GPS; any other priority keeps to network and fused fixes. */
    List<String> providers() {
        if (priority == PRIORITY_HIGH_ACCURACY) {
            return Arrays.asList(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER);
        }
        return Arrays.asList(LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER);
    }

    /** LocationManager takes one minimum time between updates: the fastest interval once set. */
    long minTimeMillis() {
        return fastestInterval >= 0 ? fastestInterval : interval;
    }
}
