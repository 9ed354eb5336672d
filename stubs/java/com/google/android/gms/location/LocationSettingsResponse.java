// Stand-in for Play services' LocationSettingsResponse (play-services-location cannot work here).
// Its caller reads nothing from it: a successful settings check carries no further data here.
package com.google.android.gms.location;

public class LocationSettingsResponse {

    LocationSettingsResponse() {
    }
}
