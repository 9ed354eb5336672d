// Stand-in for Play services' LocationCallback (play-services-location cannot work here); written
// from its callers. Told of each location a FusedLocationProviderClient receives.
package com.google.android.gms.location;

public abstract class LocationCallback {

    public void onLocationResult(LocationResult locationResult) {
    }
}
