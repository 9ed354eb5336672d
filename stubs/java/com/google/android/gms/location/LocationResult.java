// Stand-in for Play services' LocationResult (play-services-location cannot work here); written
// from its callers. Carries the location a LocationManager provider just reported.
package com.google.android.gms.location;

import android.location.Location;

public class LocationResult {

    private final Location location;

    LocationResult(Location location) {
        this.location = location;
    }

    public Location getLastLocation() {
        return location;
    }
}
