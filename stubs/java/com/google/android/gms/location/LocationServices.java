// Stand-in for Play services' LocationServices (play-services-location cannot work here: without
// Google Play services its Tasks never complete). Written from its callers; the clients it gives
// are backed by Android's LocationManager.
package com.google.android.gms.location;

import android.app.Activity;

public class LocationServices {

    public static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return new FusedLocationProviderClient(activity);
    }

    public static SettingsClient getSettingsClient(Activity activity) {
        return new SettingsClient(activity);
    }
}
