// Stand-in for Play services' SettingsClient (play-services-location cannot work here); written
// from its callers. Checks the device's location settings through Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class SettingsClient {

    private final LocationManager locationManager;

    SettingsClient(Activity activity) {
        locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
    }

    /** Succeeds when each request has one of its providers enabled; fails otherwise. */
    public Task<LocationSettingsResponse> checkLocationSettings(LocationSettingsRequest request) {
        TaskCompletionSource<LocationSettingsResponse> source = new TaskCompletionSource<>();
        for (LocationRequest locationRequest : request.requests) {
            if (!anyEnabled(locationRequest)) {
                source.setException(new IllegalStateException("Location is turned off for the requested accuracy"));
                return source.getTask();
            }
        }
        source.setResult(new LocationSettingsResponse());
        return source.getTask();
    }

    private boolean anyEnabled(LocationRequest locationRequest) {
        for (String provider : locationRequest.providers()) {
            if (locationManager.getAllProviders().contains(provider) && locationManager.isProviderEnabled(provider)) {
                return true;
            }
        }
        return false;
    }
}
