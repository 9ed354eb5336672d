/*
 * Exercises the Scan tab end to end under Robolectric. The flows covered are typed and scanned
 * search codes, the pickup and dropoff scan buttons with their bottom-sheet choice, camera
 * decoding, hardware scanner broadcasts, the dimension-confirmation dialog, and the result page
 * with its status update. Every test starts from the @Before login, which sets up a faked back
 * camera and a granted camera permission. openScreen then reaches a scanner screen, and codes are
 * fed in either through cameraSees on a surface or by sending the scanner's broadcast intent.
 * Because loading is asynchronous, tests wait on conditions over the fragment in main_container,
 * the latest dialog or the snackbar, then read the test server's stored cost to check what was
 * written.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogDimensionConfimation;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogScan;
import com.wellevia.tom.thelorrycourier.controllers.fragments.CurrentView;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQRCamera;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQRResult;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQRScanner;
import com.wellevia.tom.thelorrycourier.utils.Resources;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;

/** Jobs 18-22: search by code, pickup/dropoff scans by camera or hardware scanner, the result page. */
public class ScanQRTest extends AppTestCase {

    private MainActivity main;

    @Before
    public void loginWithCamera() {
        // Registers a back-facing camera at index 0 and grants CAMERA before logging in, so the
        // camera screens find a camera and have permission when they open it.
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, info);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        main = loginAs("driver", "driver123");
    }

    // ---- job 18: search ----

    @Test
    public void typedCodeOpensItsCost() {
        ((EditText) main.findViewById(R.id.et_search_text)).setText("LM-CASH-101");
        // After a successful lookup the search field must be emptied again, which the last
        // assertion checks.
        main.findViewById(R.id.btn_search_text).performClick();
        // CurrentView is the cost detail page, and its code label must contain the searched code.
        waitFor("the cost detail", () -> shown() instanceof CurrentView && text(R.id.tv_code).contains("LM-CASH-101"));
        assertEquals("", ((EditText) main.findViewById(R.id.et_search_text)).getText().toString());
    }

    @Test
    public void codeFromTheScanDialogOpensItsCost() {
        main.findViewById(R.id.btn_search_scan).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The scan dialog is a fragment added under its simple class name, found only after idling
        // lets the show transaction commit.
        DialogScan dialog = (DialogScan) main.getSupportFragmentManager().findFragmentByTag(DialogScan.class.getSimpleName());
        cameraSees(dialog, dialog.getView().findViewById(R.id.surfaceView), "FM-202");
        waitFor("the cost detail", () -> shown() instanceof CurrentView && text(R.id.tv_code).contains("FM-202"));
    }

    @Test
    public void blankOrUnknownCodeIsRefused() {
        ((EditText) main.findViewById(R.id.et_search_text)).setText("  ");
        // Whitespace-only input counts as blank and gets a snackbar instead of a lookup.
        main.findViewById(R.id.btn_search_text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Enter tracking code first", snackbarText());

        ((EditText) main.findViewById(R.id.et_search_text)).setText("NOPE-1");
        main.findViewById(R.id.btn_search_text).performClick();
        // The wait checks both that a dialog exists and that it has tv_msg, since getLatestDialog
        // can be null or some other dialog.
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertEquals("Package NOPE-1 not found.", dialogText(R.id.tv_msg));
    }

    // ---- job 19: scan screens and the pickup status ----

    @Test
    public void scanButtonsOpenTheirScreenWithThePickupStatus() {
        // Pickup buttons go through the bottom sheet, whose success or failed choice is stored in
        // Resources.pickupStatus; dropoff buttons pass 0, skip the sheet and leave the status as
        // an empty string.
        assertOpens(R.id.btn_pickup_camera, R.id.btn_scan_success_pickup, ScanQRCamera.class, "success");
        assertOpens(R.id.btn_pickup_camera, R.id.btn_scan_failed_pickup, ScanQRCamera.class, "failed");
        assertOpens(R.id.btn_pickup_scanner, R.id.btn_scan_success_pickup, ScanQRScanner.class, "success");
        assertOpens(R.id.btn_pickup_scanner, R.id.btn_scan_failed_pickup, ScanQRScanner.class, "failed");
        assertOpens(R.id.btn_dropoff_camera, 0, ScanQRCamera.class, "");
        assertOpens(R.id.btn_dropoff_scanner, 0, ScanQRScanner.class, "");
    }

    // ---- job 20: camera ----

    @Test
    public void cameraCodeWithMeasurementsAsksToConfirmThemThenShowsTheResult() {
        openScreen(R.id.btn_dropoff_camera, 0);
        // FM-202 has measured values that differ from the given ones, so the camera result first
        // asks for confirmation in the dimension dialog.
        cameraSees(shown(), main.findViewById(R.id.surface_view), "FM-202");
        waitFor("the dimension dialog", () -> dimensionDialog() != null && dimensionDialog().getView() != null);
        View dialog = dimensionDialog().getView();
        assertEquals("FM-202", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        // The dialog puts given against actual values: 1.0kg against 3.5kg for weight and 1.5kg
        // against 4.8kg for dimensional weight. The chargeable weight shown is 4.8kg.
        assertEquals("1.0kg", ((TextView) dialog.findViewById(R.id.tv_given_weight)).getText().toString());
        assertEquals("3.5kg", ((TextView) dialog.findViewById(R.id.tv_actual_weight)).getText().toString());
        assertEquals("1.5kg", ((TextView) dialog.findViewById(R.id.tv_given_dim_weight)).getText().toString());
        assertEquals("4.8kg", ((TextView) dialog.findViewById(R.id.tv_actual_dim_weight)).getText().toString());
        assertEquals("40.0cm", ((TextView) dialog.findViewById(R.id.tv_length)).getText().toString());
        assertEquals("4.8kg", ((TextView) dialog.findViewById(R.id.tv_chargeable_weight)).getText().toString());

        // Agreeing accepts the measurements and moves on to the result page, which counts as
        // loaded once the pickup name is filled.
        dialog.findViewById(R.id.btn_agree).performClick();
        waitFor("the result page", () -> shown() instanceof ScanQRResult && text(R.id.tv_pickup_name).length() > 0);
        assertTrue(text(R.id.tv_code).contains("FM-202"));
    }

    @Test
    public void cameraDisagreeOrMissingMeasurementsOpenTheDetailToEditThem() {
        // This round uses the failed pickup choice; disagreeing leads to the detail page's prompt
        // to enter new dimensions.
        openScreen(R.id.btn_pickup_camera, R.id.btn_scan_failed_pickup);
        cameraSees(shown(), main.findViewById(R.id.surface_view), "FM-202");
        waitFor("the dimension dialog", () -> dimensionDialog() != null && dimensionDialog().getView() != null);
        dimensionDialog().getView().findViewById(R.id.btn_disagree).performClick();
        waitForEditPrompt("FM-202");
        // Cancels the prompt so the next part's dialog checks do not see it.
        ShadowDialog.getLatestDialog().cancel();

        openScreen(R.id.btn_dropoff_camera, 0);
        // FM-201 has no measurements, so the same edit prompt appears without any dimension
        // dialog.
        cameraSees(shown(), main.findViewById(R.id.surface_view), "FM-201");
        waitForEditPrompt("FM-201");
        assertEquals(null, dimensionDialog());
    }

    @Test
    public void cameraCodeThatNeedsNoMeasuringGoesStraightToTheResult() {
        openScreen(R.id.btn_dropoff_camera, 0);
        // FM-203 needs no measuring, so neither the dimension dialog nor the edit prompt appears.
        cameraSees(shown(), main.findViewById(R.id.surface_view), "FM-203");
        waitFor("the result page", () -> shown() instanceof ScanQRResult && text(R.id.tv_code).contains("FM-203"));
        assertEquals(null, dimensionDialog());
    }

    @Test
    public void unknownCameraCodeShowsTheErrorAndScanningGoesOn() {
        openScreen(R.id.btn_dropoff_camera, 0);
        // Keeps the same camera fragment so the second code goes to that same instance, showing
        // scanning resumes after the error.
        Fragment camera = shown();
        cameraSees(camera, main.findViewById(R.id.surface_view), "NOPE-2");
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertEquals("Package NOPE-2 not found.", dialogText(R.id.tv_msg));
        // btn_action closes the error dialog; idling lets the dismissal run before the next frame
        // is fed.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_action).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        cameraSees(camera, main.findViewById(R.id.surface_view), "FM-203");
        waitFor("the result page", () -> shown() instanceof ScanQRResult && text(R.id.tv_code).contains("FM-203"));
    }

    // ---- jobs 21 and 22: hardware scanner, result page ----

    @Test
    public void scannerBroadcastOpensTheResultPageWithTheCost() {
        openScreen(R.id.btn_dropoff_scanner, 0);
        // The code label is read on the scanner screen itself, which shows the broadcast code
        // before the result page replaces it.
        TextView code = main.findViewById(R.id.tv_code);
        // The scanner screen listens for this action, with the scanned code in the data extra.
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "LM-COD-102"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LM-COD-102", code.getText().toString());

        // The result page appears before its cost loads, so the wait is on the dropoff name being
        // filled.
        waitFor("the result page", () -> shown() instanceof ScanQRResult && text(R.id.tv_dropoff_name).length() > 0);
        assertEquals("Gadget Hub", text(R.id.tv_pickup_name));
        assertEquals("Raj Kumar", text(R.id.tv_dropoff_name));
        assertEquals("+60198765432", text(R.id.tv_dropoff_phone));
        // The result page writes weight with a space, unlike the dimension dialog.
        assertEquals("1.0 kg", text(R.id.tv_given_weight));
        assertEquals("120.50", text(R.id.tv_price));
        assertEquals("COD", text(R.id.tv_payment_method));
        // layout_container holds one inflated card per package item, two for this package.
        LinearLayout items = shown().getView().findViewById(R.id.layout_container);
        assertEquals(2, items.getChildCount());
        assertEquals("Bluetooth speaker", ((TextView) items.getChildAt(0).findViewById(R.id.card_package_item_description)).getText().toString());
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.btn_update_status).getVisibility());
        RecyclerView subs = shown().getView().findViewById(R.id.rv_subpackages);
        assertEquals(View.VISIBLE, shown().getView().findViewById(R.id.card_subpackages).getVisibility());
        // This package has two sub-packages, so their card is visible and its list holds both.
        assertEquals(2, subs.getAdapter().getItemCount());
    }

    @Test
    public void successfulPickupScanIsRecordedAndScanningGoesOn() throws Exception {
        // A successful pickup scan is recorded straight away with no result page; the scanner
        // returns with a snackbar and the server stores Picked Up.
        openScreen(R.id.btn_pickup_scanner, R.id.btn_scan_success_pickup);
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "FM-201"));
        waitFor("the return to the scanner", () -> shown() instanceof ScanQRScanner
                && snackbarText().equals("Package FM-201 picked up."));
        assertEquals("Picked Up", serverCost(201).get("tlo_status_description").getAsString());

        // The same flow through the camera screen.
        openScreen(R.id.btn_pickup_camera, R.id.btn_scan_success_pickup);
        cameraSees(shown(), main.findViewById(R.id.surface_view), "FM-203");
        waitFor("the return to the camera", () -> shown() instanceof ScanQRCamera
                && snackbarText().equals("Package FM-203 picked up."));
        assertEquals("Picked Up", serverCost(203).get("tlo_status_description").getAsString());
    }

    @Test
    public void unknownCodeShowsTheErrorLayoutWhoseButtonReturnsToScanning() {
        openScreen(R.id.btn_dropoff_scanner, 0);
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "NOPE-3"));
        // An unknown code opens the result page with its error layout showing and the cost details
        // hidden.
        waitFor("the error layout", () -> shown() instanceof ScanQRResult
                && shown().getView().findViewById(R.id.layout_error).getVisibility() == View.VISIBLE);
        assertEquals("Package NOPE-3 not found.", text(R.id.tv_error_msg));
        assertEquals(View.GONE, shown().getView().findViewById(R.id.layout_cost_details).getVisibility());

        // The error button must lead back to the scanner screen the code came from.
        shown().getView().findViewById(R.id.btn_error).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ScanQRScanner);
    }

    @Test
    public void scannerInTheBackgroundIgnoresBroadcastsAndScansAgainOnReturn() {
        openScreen(R.id.btn_dropoff_scanner, 0);
        // pause().stop() sends the activity to the background, where the broadcast must not start
        // a lookup; after restart and resume the same broadcast opens the result page.
        mainController.pause().stop();
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "LM-COD-102"));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown() instanceof ScanQRScanner);

        mainController.restart().resume();
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "LM-COD-102"));
        waitFor("the result page", () -> shown() instanceof ScanQRResult);
    }

    /** A failed pickup scan offers only the failed status, and the result page's update runs to the server. */
    @Test
    public void failedPickupScanUpdatesTheStatusFromTheResultPage() throws Exception {
        // The positive button confirms the chosen failed status and sends the update.
        chooseFailedPickupOfFM201().getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the return to the scanner", () -> shown() instanceof ScanQRScanner);
        JsonObject cost = serverCost(201);
        assertEquals("Pickup Failed", cost.get("tlo_status_description").getAsString());
        // The first history entry is the change just made; its latitude comes from the position
        // set in chooseFailedPickupOfFM201.
        JsonObject change = cost.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals("11", change.get("remarksId").getAsString());
        assertEquals("3.15", change.get("latitude").getAsString());
    }

    @Test
    public void updateAnsweredWhileInTheBackgroundStillReturnsToTheScanner() throws Exception {
        chooseFailedPickupOfFM201().getActionButton(DialogAction.POSITIVE).performClick();
        // The activity stops right after confirming, so the server's answer arrives while it is in
        // the background and the return to the scanner must still happen.
        mainController.pause().stop();
        waitFor("the return to the scanner", () -> shown() instanceof ScanQRScanner);
        mainController.restart().resume();
        assertEquals("Pickup Failed", serverCost(201).get("tlo_status_description").getAsString());
    }

    private MaterialDialog chooseFailedPickupOfFM201() {
        // The device position is set before the update so the change carries it.
        deviceIsAt(main, 3.15, 101.71);
        openScreen(R.id.btn_pickup_scanner, R.id.btn_scan_failed_pickup);
        main.sendBroadcast(new Intent("wellevia.courier.scanner").putExtra("data", "FM-201"));
        waitFor("the result page", () -> shown() instanceof ScanQRResult && text(R.id.tv_pickup_name).length() > 0);

        shown().getView().findViewById(R.id.btn_update_status).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The status list inside the dialog is not laid out on its own here, so it is measured
        // with unspecified specs and laid out in 500 by 500 pixels; otherwise getChildAt(0) would
        // return null.
        RecyclerView statuses = ShadowDialog.getLatestDialog().findViewById(R.id.rv_status);
        statuses.measure(0, 0);
        statuses.layout(0, 0, 500, 500);
        // A failed pickup offers exactly one status, Pickup Failed.
        assertEquals(1, statuses.getAdapter().getItemCount());
        TextView failed = statuses.getChildAt(0).findViewById(R.id.tv_status);
        assertEquals("Pickup Failed", failed.getText().toString());
        failed.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Tapping the status opens a MaterialDialog asking for confirmation, which the callers
        // confirm.
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    // ---- helpers ----

    private void assertOpens(int button, int sheetChoice, Class<?> screen, String pickupStatus) {
        // A sentinel value, so the assertion proves the screen wrote pickupStatus itself, even
        // when it wrote an empty string.
        Resources.pickupStatus = "unset";
        openScreen(button, sheetChoice);
        assertEquals(screen, shown().getClass());
        assertEquals(pickupStatus, Resources.pickupStatus);
    }

    /** From the Scan tab, taps a scan button and, for a pickup, the bottom sheet's choice. */
    private void openScreen(int button, int sheetChoice) {
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_first);
        // Idling commits the tab switch so the scan buttons exist before the click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A sheetChoice of 0 means no bottom sheet is expected; otherwise the sheet's title is
        // checked, the choice tapped, and the sheet must close.
        if (sheetChoice != 0) {
            Dialog sheet = ShadowDialog.getLatestDialog();
            assertEquals(string(R.string.title_multiple_pickups_scan_option_), ((TextView) sheet.findViewById(R.id.tv_status_title)).getText().toString());
            sheet.findViewById(sheetChoice).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(sheet.isShowing());
        }
    }

    private void waitForEditPrompt(String code) {
        // The wait needs three things: the detail page for this code, a dialog that is showing,
        // and that dialog holding the new-dimension prompt.
        waitFor("the detail's edit prompt", () -> shown() instanceof CurrentView && text(R.id.tv_code).contains(code)
                && ShadowDialog.getLatestDialog().isShowing()
                && string(R.string.msg_please_enter_new_dimension_value).equals(dialogText(R.id.tv_msg)));
    }

    private Fragment shown() {
        // The current page is whatever fragment sits in main_container, and it can be null while a
        // transaction is pending.
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private DialogDimensionConfimation dimensionDialog() {
        // Returns null when the dimension dialog has not been added.
        return (DialogDimensionConfimation) main.getSupportFragmentManager()
                .findFragmentByTag(DialogDimensionConfimation.class.getSimpleName());
    }

    private String text(int id) {
        // Reads from the shown fragment's view, so it fails while no page or view exists; wait
        // conditions check the page type before calling it.
        return ((TextView) shown().getView().findViewById(id)).getText().toString();
    }

    private String snackbarText() {
        TextView snackbar = main.findViewById(R.id.snackbar_text);
        // Returns an empty string when no snackbar is showing, so wait conditions can call equals
        // without a null check.
        return snackbar == null ? "" : snackbar.getText().toString();
    }

    private static String dialogText(int id) {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(id)).getText().toString();
    }
}
