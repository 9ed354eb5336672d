/*
 * Hosts the main screen, where a bottom navigation bar swaps pages into the main container,
 * starting with the QR scan page, and the options menu offers logout and the pending-cost list. On
 * each resume it loads the saved base URL into TloAPI and shows a test banner when that URL
 * matches the test one. Fragments call back into it for snackbars, error and wait dialogs, the
 * driver the session acts for, and the device location. A location request first passes
 * checkPermission, then tries the last known fix, and otherwise starts a live high-accuracy
 * request with a timeout. The wait dialog, the fused client and the live callback are state shared
 * by these steps.
 */
package com.wellevia.tom.thelorrycourier.controllers.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.wellevia.tom.thelorrycourier.R;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogError;
import com.wellevia.tom.thelorrycourier.controllers.fragments.Current;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQR;
import com.wellevia.tom.thelorrycourier.controllers.fragments.UnpaidListFragment;
import com.wellevia.tom.thelorrycourier.mvp.model.driverlist.Driver;
import com.wellevia.tom.thelorrycourier.utils.PermissionUtils;
import com.wellevia.tom.thelorrycourier.utils.TloAPI;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import timber.log.Timber;

/****
 * MainActivity encapsulates all interactions and business logic of Main Page;
 * meanwhile, guides user to getting permission for location.
 *
 */
public class MainActivity extends AppCompatActivity {

    /**
     * Single progress dialog shared by showWait and removeWait; null means none is showing, which
     * is how showWait avoids opening a second one.
     */
    private ProgressDialog loadingDialog = null;

    private CoordinatorLayout middleLayout;
    private BottomNavigationView bottomNavigation;

    private FragmentManager fragmentManager;
    private Fragment fragment;

    /**
     * Callback of the live location request in progress, or null when none is registered;
     * stopRequestLocationUpdate removes it from the client and clears it.
     */
    private LocationCallback locationCallback = null;
    private FusedLocationProviderClient mFusedLocationClient;
    /**
     * Values in milliseconds for the live request: 10 000 ms preferred interval and 2 000 ms
     * fastest. The 30 000 ms timeout limits how long startRequestLocationUpdate waits before
     * reporting 0.0, 0.0.
     */
    private long UPDATE_INTERVAL = 10 * 1000;  /* 10 secs */
    private long FASTEST_INTERVAL = 2000; /* 2 sec */
    private long LOCATION_REQUEST_TIMEOUT = 30 * 1000;

    /**
     * Driver the session acts for; null until getCurrentLocalUserid fills it from the logged-in
     * user or setCurrentLocalUserId replaces it.
     */
    private Driver currentLocalUserId = null;

    private MaterialDialog.Builder dialogBuilder;
    private MaterialDialog dialog;
    /**
     * Error dialog now showing, or null; showDialogError keeps to one at a time and resets this on
     * dismiss.
     */
    private DialogError dialogError = null;
    private LinearLayout layoutTest;

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_main);

        // Asks for location permission at start-up so that later getUserLocation calls find it
        // already granted; the success callback has nothing to do.
        checkPermission (new CheckLocationPermissionCallback () {
            @Override
            public void onSuccess () {
                // we don't need to have any actions here.
                // This code exist to get location permission for the future use.
            }
        });

        // This one Bundle becomes the arguments of every Current page created below, and each
        // selection writes its "type" into it before attaching it.
        final Bundle bundle = new Bundle ();

        middleLayout = findViewById (R.id.middle_layout);
        layoutTest = findViewById (R.id.layout_test_env);

        bottomNavigation = findViewById (R.id.bottom_navigation);
        bottomNavigation.inflateMenu (R.menu.navigation);

        fragmentManager = getSupportFragmentManager ();
        bottomNavigation.setOnNavigationItemSelectedListener (new BottomNavigationView.OnNavigationItemSelectedListener () {

            @Override
            public boolean onNavigationItemSelected (@NonNull MenuItem item) {
                // Maps each tab to a page: the scan page, a Current page with pending, failed or
                // completed type, or the unpaid list. An id not listed here leaves the fragment
                // field holding the previous page.
                switch (item.getItemId ()) {
                    case R.id.navigation_first:
                        fragment = new ScanQR ();
                        break;
                    case R.id.navigation_second:
                        fragment = new Current ();
                        bundle.putString ("type", Constants.CURRENT_PAGE_TYPE_PENDING);
                        fragment.setArguments (bundle);
                        break;
                    case R.id.navigation_third:
                        fragment = new Current ();
                        bundle.putString ("type", Constants.CURRENT_PAGE_TYPE_FAILED);
                        fragment.setArguments (bundle);
                        break;
                    case R.id.navigation_fourth:
                        fragment = new Current ();
                        bundle.putString ("type", Constants.CURRENT_PAGE_TYPE_COMPLETED);
                        fragment.setArguments (bundle);
                        break;
                    case R.id.navigation_fifth:
                        fragment = new UnpaidListFragment ();
                        break;
                }

                // Replaces whatever is in the main container and tags the page with its class's
                // simple name. No back stack entry is added.
                fragmentManager.beginTransaction ().replace (R.id.main_container, fragment, fragment.getClass ().getSimpleName ()).commit ();

                return true;
            }
        });

        // Shows the scan page at start without going through the selection listener.
        setFirstPage ();

        // Always en queue the pending cost table NOTE: use dumb parameter
        App.getApp ().enqueuePendingCostUpdate ("");
    }

    @Override
    protected void onResume () {
        super.onResume ();

        // Must run before the check below, because isTestServer reads the base URL that this sets.
        updateAppEnvironment ();

        if (isTestServer ()) {
            layoutTest.setVisibility (View.VISIBLE);
        } else {
            layoutTest.setVisibility (View.GONE);
        }
    }

    /**
     * Update the app environment.
     * If a base url is saved, use it; otherwise use the live one.
     */
    private void updateAppEnvironment () {
        // Example: with no "baseurl" saved, the live URL is used, isTestServer is false and the
        // test layout stays hidden.
        final SharedPreferences preferences = getSharedPreferences (getResources ().getString (R.string.shared_pref), Context.MODE_PRIVATE);
        final String baseUrl = preferences.getString ("baseurl", TloAPI.getBaseUrlLive ());

        TloAPI.setBaseUrl (baseUrl);
    }

    private boolean isTestServer () {
        // Compares without regard to case, so the test URL saved in a different case still counts
        // as the test server.
        return TloAPI.getBaseUrl ().equalsIgnoreCase (TloAPI.getBaseUrlTest ());
    }

    @Override
    public boolean onCreateOptionsMenu (Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater ().inflate (R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId ();


        // Logout only opens a confirmation, and the pending-cost entry opens the list of queued
        // costs. Both still fall through to the superclass call for the return value.
        switch (id) {
            case R.id.action_logout:
                showDialogLogout ();
                break;
            case R.id.action_pending_cost: {
                startActivity (new Intent (this, PendingCostActivity.class));
            }
        }

        return super.onOptionsItemSelected (item);
    }

    /**
     * Logout the current user.
     */
    private void logout () {
        new Utils ().logout (this);
    }

    /**
     * Show the dialog confirmation for logout.
     */
    private void showDialogLogout () {
        dialogBuilder = new MaterialDialog.Builder (this);

        // Logout runs only from the positive button; the negative button just closes the dialog.
        dialog = dialogBuilder
                .title (R.string.title_logout)
                .content (R.string.msg_logout)
                .negativeText (R.string.dialog_shutdown_cancel)
                .positiveText (R.string.title_logout)
                .onPositive (new MaterialDialog.SingleButtonCallback () {
                    @Override
                    public void onClick (@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        logout ();
                    }
                })
                .show ();
    }

    /**
     * Back button.
     */
    @Override
    public void onBackPressed () {
        // When the support back stack has entries, all of them are popped at once. Otherwise, if
        // the framework fragment manager's back stack is also empty, a shutdown dialog asks
        // whether to close the activity.
        if (getSupportFragmentManager ().getBackStackEntryCount () > 0) {
            getSupportFragmentManager ().popBackStackImmediate (null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        } else if (getFragmentManager ().getBackStackEntryCount () == 0) {
            dialogBuilder = new MaterialDialog.Builder (this);
            dialog = dialogBuilder
                    .customView (R.layout.dialog_shutdown, true)
                    .cancelable (true)
                    .showListener (new DialogInterface.OnShowListener () {
                        @Override
                        public void onShow (DialogInterface dialogInterface) {
                            // Wires the dialog's buttons once it is showing, using the custom view
                            // set above.
                            initializeShutdownFields (dialog);
                        }
                    })
                    .show ();
        } else {
            super.onBackPressed ();
        }
    }

    /**
     * Puts the scan page in the container without a tag, unlike pages chosen from the navigation
     * bar.
     */
    private void setFirstPage () {
        fragment = new ScanQR ();
        fragmentManager.beginTransaction ().replace (R.id.main_container, fragment).commit ();
    }

    /**
     * Show the snackbar on the current fragment.
     *
     * @param message Message.
     */
    public void showSnackBar (String message) {
        // Anchored on the middle layout, so the snackbar appears over the current page.
        Snackbar.make (middleLayout, message, Snackbar.LENGTH_LONG).show ();
    }

    /**
     * Shows error dialog with custom message.
     *
     * @param dismissListener OnDismissListener calback.
     */
    public void showDialogError (String message, DialogInterface.OnDismissListener dismissListener) {
        // A call made while an error dialog is open is dropped, together with its message and
        // listener.
        if (dialogError == null) {
            dialogError = new DialogError ();
            dialogError.showDialog (this, message, new DialogInterface.OnDismissListener () {
                @Override
                public void onDismiss (DialogInterface dialog) {
                    // Clears the field before forwarding, so the next showDialogError call can
                    // open a new dialog.
                    dialogError = null;
                    dismissListener.onDismiss (dialog);
                }
            }, new DialogError.DialogErrorCallback () {
                @Override
                public void onClick () {

                }
            });
        }
    }

    /***
     * Initialize elements in the dialogBox
     *
     * @param materialDialog the shutdown dialog.
     */
    private void initializeShutdownFields (final MaterialDialog materialDialog) {
        final Button cancelButton = (Button) materialDialog.findViewById (R.id.dialog_shutdown_cancel);
        final Button shutdownButton = (Button) materialDialog.findViewById (R.id.dialog_shutdown_shutdown);

        shutdownButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                // Shutdown closes the activity itself; cancel only dismisses the dialog.
                finish ();
            }
        });

        cancelButton.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick (View v) {
                materialDialog.dismiss ();
            }
        });
    }

    /**
     * Get Driver info on opened user.
     *
     * @return the session driver, or the logged in user if none is set.
     */
    public Driver getCurrentLocalUserid () {
        //This should store the userid as well as the name and plate number.

        if (currentLocalUserId == null) {

            Timber.d ("Session user id is null, return login user id.");
            // With no session driver set, builds one from the stored user's "user" id with empty
            // plate and name. It is kept, so later calls return this same object.
            currentLocalUserId = new Driver ();
            currentLocalUserId.setId (Utils.getUser (this).optJSONObject ("user").optString ("id"));
            currentLocalUserId.setPlateNumber ("");
            currentLocalUserId.setUserFullname ("");

            return currentLocalUserId;
        } else {
            Timber.d ("Session user id exist, return");
            return currentLocalUserId;
        }


    }

    /**
     * Sets new userid to current local user id.
     */
    public void setCurrentLocalUserId (int id, String plateNumber, String fullName) {
        Timber.d ("setCurrentLocalUserId");

        // Choosing the logged-in user stores only the id, with empty plate and name, in the same
        // shape getCurrentLocalUserid builds. Any other id keeps the given plate and name.
        // Example: stored id "12" and argument 12 match as strings.
        if (String.valueOf (id).equalsIgnoreCase (Utils.getUser (this).optJSONObject ("user").optString ("id"))) {
            this.currentLocalUserId = new Driver ();
            this.currentLocalUserId.setId (id + "");
            this.currentLocalUserId.setPlateNumber (""); // leave empty
            this.currentLocalUserId.setUserFullname (""); // leave empty
        } else {
            this.currentLocalUserId = new Driver ();
            this.currentLocalUserId.setId (id + "");
            this.currentLocalUserId.setPlateNumber (plateNumber);
            this.currentLocalUserId.setUserFullname (fullName);
        }
    }

    /**
     * Gets current location.
     */
    public void getUserLocation (GetLocationCallback callback) {

        // When permission is refused or no provider is on, the callback is never called;
        // checkPermission only closes the wait dialog and shows a toast.
        checkPermission (new CheckLocationPermissionCallback () {
            @Override
            public void onSuccess () {
                mFusedLocationClient = LocationServices.getFusedLocationProviderClient (MainActivity.this);

                // Tries the cached last fix first. A null location means none is known, so a live
                // request is started instead.
                mFusedLocationClient.getLastLocation ().addOnSuccessListener (location -> {
                    Timber.d ("onSuccess get previous location.");

                    if (location != null) {

                        Timber.d ("Location != null");

                        String lat = String.valueOf (location.getLatitude ());
                        String lng = String.valueOf (location.getLongitude ());

                        Timber.d ("lat is " + lat + " lng " + lng);

                        //send to listener
                        callback.onPoint (String.valueOf (location.getLatitude ()), String.valueOf (location.getLongitude ()));
                    } else {

                        Timber.e ("Location == null");
                        // Closes any wait dialog already open. showWait does nothing while one
                        // exists, so this lets the location message show next.
                        removeWait ();

                        // The warning toast appears only against the test server.
                        if (isTestServer ()) {
                            Utils.showToast(MainActivity.this, "Location data is unavailable.", Utils.BroToastType.WARNING);
                        }

                        startRequestLocationUpdate (callback);
                    }
                });
            }
        });
    }

    /**
     * Start requesting current user location.
     */
    private void startRequestLocationUpdate (GetLocationCallback callback) {
        Timber.d ("startRequestLocationUpdate");

        if (mFusedLocationClient == null) {
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient (this);
        }

        // Stays open until the result or the timeout calls removeWait.
        showWait ("Get location data...");

        // A request still pending from an earlier call is dropped, so its callback does not stay
        // registered once locationCallback is replaced below.
        stopRequestLocationUpdate ();

        // Asks for high accuracy every 10 s and at most every 2 s. Only the first result is used,
        // because the callback stops updates after it.
        LocationRequest locationRequest = new LocationRequest ();

        locationRequest.setPriority (LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval (UPDATE_INTERVAL);
        locationRequest.setFastestInterval (FASTEST_INTERVAL);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder ();

        builder.addLocationRequest (locationRequest);

        LocationSettingsRequest locationSettingsRequest = builder.build ();
        // The settings check is started, but its result task is not observed, so the request below
        // goes ahead either way.
        LocationServices.getSettingsClient (this).checkLocationSettings (locationSettingsRequest);

        Timber.d ("Start request.");

        // handle timeout
        final Handler handler = new Handler (Looper.getMainLooper ());
        // After 30 s with no result, stops updates, closes the wait dialog and reports 0.0, 0.0,
        // so the caller still gets a point.
        handler.postDelayed (new Runnable () {
            @Override
            public void run () {
                Timber.e ("Location request timeout!");
                stopRequestLocationUpdate ();
                removeWait ();
                callback.onPoint ("0.0", "0.0");
            }
        }, LOCATION_REQUEST_TIMEOUT);

        locationCallback = new LocationCallback () {
            @Override
            public void onLocationResult (LocationResult locationResult) {
                super.onLocationResult (locationResult);

                Timber.d ("onLocationResult");

                // cancel timeout
                handler.removeCallbacksAndMessages (null);

                removeWait ();

                // A result with no last location is reported as 0.0, 0.0, the same as a timeout.
                if (locationResult.getLastLocation () != null) {
                    callback.onPoint (String.valueOf (locationResult.getLastLocation ().getLatitude ()), String.valueOf (locationResult.getLastLocation ().getLongitude ()));
                } else {
                    callback.onPoint ("0.0", "0.0");
                }

                // Makes the request one-shot: updates stop after the first result.
                stopRequestLocationUpdate ();
            }
        };

        // Results are delivered on the calling thread's looper.
        mFusedLocationClient.requestLocationUpdates (locationRequest, locationCallback, Looper.myLooper ());
    }

    /**
     * Stop requesting current user location.
     */
    private void stopRequestLocationUpdate () {
        Timber.d ("stopRequestLocationUpdate");

        // Does nothing when no request is registered, so the extra calls from the timeout and the
        // result handler have no effect.
        if (mFusedLocationClient != null && locationCallback != null) {
            mFusedLocationClient.removeLocationUpdates (locationCallback);
            locationCallback = null;
        }
    }

    /**
     * Check for location permission, callback when permission is given.
     */
    private void checkPermission (CheckLocationPermissionCallback callback) {
        // Asks for coarse and fine location. The callback runs only when permission is granted and
        // a provider is on; otherwise the wait dialog is closed and a toast is shown.
        new PermissionUtils (MainActivity.this).getPermission (new PermissionUtils.PermissionCallback () {
            @Override
            public void onResult (boolean result) {
                if (result && isLocationEnable ()) {
                    callback.onSuccess ();
                } else {
                    removeWait ();
                    Utils.showToast (MainActivity.this, "Please enable location permission.", Utils.BroToastType.INFO);
                }
            }
        }, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private boolean isLocationEnable () {
        // Each provider check catches its own exception, so one failing check doesn't stop the
        // other, and a failed check counts as off.
        boolean gps_enabled = false;
        boolean network_enabled = false;
        LocationManager lm = (LocationManager) getSystemService (Context.LOCATION_SERVICE);
        try {
            gps_enabled = lm.isProviderEnabled (LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace ();
        }

        try {
            network_enabled = lm.isProviderEnabled (LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
            e.printStackTrace ();
        }

        // Example: GPS off and network on returns true with no dialog. Only when both are off does
        // it offer the location settings screen and return false.
        if (!gps_enabled && !network_enabled) {
            // notify user
            new AlertDialog.Builder (this).setMessage ("Please enable location.").setPositiveButton ("Open Settings", new DialogInterface.OnClickListener () {
                @Override
                public void onClick (DialogInterface dialogInterface, int i) {
                    startActivity (new Intent (Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                }
            }).setNegativeButton (R.string.action_cancel, null).setIcon (android.R.drawable.ic_dialog_alert).setCancelable (true).show ();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Get the id of the logged in user.
     *
     * @return the user id.
     */
    public String getLoginUserId () {
        // Reads the id from the stored user each time, unlike getCurrentLocalUserid, which may
        // return another driver set for the session.
        return Utils.getUser (this).optJSONObject ("user").optString ("id");
    }

    public void showWait (String messageWait) {
        // Opens at most one dialog: while one is open, a new message is ignored. An empty message
        // uses the default loading text, and the dialog can't be cancelled, so it stays until
        // removeWait.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog (this);
            loadingDialog.setMessage (TextUtils.isEmpty (messageWait) ? getResources ().getString (R.string.dialog_current_loading) : messageWait);
            loadingDialog.setCancelable (false);
            loadingDialog.show ();
        }
    }

    public void removeWait () {
        // Clearing the field lets the next showWait create a new dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss ();
            loadingDialog = null;
        }
    }

    /**
     * Return the location data to calling class.
     */
    public interface GetLocationCallback {
        /**
         * Coordinates as decimal strings; "0.0", "0.0" comes from a timeout or from a result
         * without a location.
         */
        void onPoint (String lat, String lng);
    }

    /**
     * Called only when permission is granted and at least one location provider is enabled.
     */
    public interface CheckLocationPermissionCallback {
        void onSuccess ();
    }
}
