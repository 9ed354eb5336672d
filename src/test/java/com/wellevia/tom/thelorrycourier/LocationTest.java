/*
 * Checks how MainActivity.getUserLocation answers its callback in five cases: a last known fix
 * exists, a live fix is needed, a live request times out, permission is missing, or both providers
 * are switched off. Each test first calls start to log in the driver, optionally granting both
 * location permissions, and to capture the shadow LocationManager. It then calls askForLocation,
 * which records every answer as a "lat,lng" string in answers and drains the main looper. Fixes
 * are pushed through the shadow, and the looper is idled after each one so the activity sees them
 * before the assertions.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.TextView;

import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 29: MainActivity.getUserLocation, as the status updates of jobs 10, 16 and 17 use it. */
public class LocationTest extends AppTestCase {

    /**
     * Answers in arrival order, built by Java's double-to-string, so 3.139 and 101.6869 become
     * "3.139,101.6869". Tests compare the whole list, so an extra answer also fails them.
     */
    private final List<String> answers = new ArrayList<>();
    private MainActivity main;
    private ShadowLocationManager locations;

    /**
     * Permissions are granted on the application before loginAs, so any permission check made
     * while logging in already sees them; with granted false they are never granted.
     */
    private void start(boolean granted) {
        if (granted) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        main = loginAs("driver", "driver123");
        // This is the shadow of the same LocationManager the activity gets, so setting a last fix,
        // switching providers or simulating a fix here reaches getUserLocation.
        locations = shadowOf(main.getSystemService(LocationManager.class));
    }

    private void askForLocation() {
        main.getUserLocation((lat, lng) -> answers.add(lat + "," + lng));
        // Idling runs what the request posted to the main looper, such as the wait dialog or an
        // immediate answer, before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Location fix(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        return location;
    }

    @Test
    public void knownLastLocationIsTheAnswer() {
        start(true);
        // With a last known GPS fix the answer comes at once, and the list holds exactly that one
        // entry.
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(3.139, 101.6869));

        askForLocation();

        assertEquals(List.of("3.139,101.6869"), answers);
    }

    @Test
    public void withoutLastLocationTheFirstLiveFixIsTheOnlyAnswer() {
        start(true);

        askForLocation();
        // With no last fix the request shows a progress dialog and leaves answers empty until a
        // live fix comes.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertEquals("Get location data...", shadowOf((ProgressDialog) wait).getMessage().toString());
        assertTrue(wait.isShowing());
        assertTrue(answers.isEmpty());

        locations.simulateLocation(fix(1.5, 103.7));
        shadowOf(Looper.getMainLooper()).idle();
        // A second fix must not reach the callback: answers stays at its one entry, so the live
        // request ends after its first fix.
        locations.simulateLocation(fix(2.0, 104.0));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("1.5,103.7"), answers);
        assertFalse(wait.isShowing());
    }

    @Test
    public void aSecondAskDuringALiveRequestTakesItsFixAndTheFirstOnlyTimesOut() {
        start(true);
        List<String> first = new ArrayList<>();
        // The first request is left waiting; the second, started before any fix, is the one the
        // live fix answers.
        main.getUserLocation((lat, lng) -> first.add(lat + "," + lng));
        shadowOf(Looper.getMainLooper()).idle();
        askForLocation();

        locations.simulateLocation(fix(1.5, 103.7));
        shadowOf(Looper.getMainLooper()).idle();
        locations.simulateLocation(fix(2.0, 104.0));
        // Advancing the clock 30 s fires the first request's timeout, which answers it with
        // 0.0,0.0 instead of a fix.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));

        assertEquals(List.of("1.5,103.7"), answers);
        assertEquals(List.of("0.0,0.0"), first);
    }

    @Test
    public void liveRequestAnswersZeroesAndClosesItsWaitAfterThirtySeconds() {
        start(true);

        askForLocation();
        Dialog wait = ShadowDialog.getLatestDialog();
        // At 29 s the request is still waiting. One more second reaches the 30 s limit, which
        // answers 0.0,0.0 and closes the dialog, and a fix arriving afterwards adds nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertTrue(answers.isEmpty());
        assertTrue(wait.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        locations.simulateLocation(fix(1.5, 103.7));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(List.of("0.0,0.0"), answers);
        assertFalse(wait.isShowing());
    }

    @Test
    public void refusedPermissionOnlyAsksForIt() {
        start(false);
        // Reset so latestToastText returns the toast from this ask, not one shown during login.
        ShadowToast.reset();

        askForLocation();

        assertEquals("Please enable location permission.", latestToastText());
        assertTrue(answers.isEmpty());
    }

    @Test
    public void locationSwitchedOffAsksToEnableIt() {
        start(true);
        // With GPS and network both disabled, the activity shows a dialog asking to enable
        // location and never calls back.
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);

        askForLocation();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Please enable location.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        assertTrue(answers.isEmpty());
    }
}
