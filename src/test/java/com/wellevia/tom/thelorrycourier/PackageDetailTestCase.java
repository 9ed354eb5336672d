package com.wellevia.tom.thelorrycourier;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.hardware.Camera;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogScan;
import com.wellevia.tom.thelorrycourier.controllers.fragments.CurrentView;
import com.wellevia.tom.thelorrycourier.mvp.model.driverdeliverylist.response.Cost;
import com.wellevia.tom.thelorrycourier.mvp.recycler.PackageAdapterV;
import com.wellevia.tom.thelorrycourier.utils.BaseDialogFragment;

import org.junit.Before;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;

/**
 * Steps the package detail tests share: a driver logged in with the permissions and the cached
 * location a device would have, the detail opened as a user opens it, and its dialogs answered.
 */
abstract class PackageDetailTestCase extends AppTestCase {

    protected MainActivity main;

    /**
     * Static state outlives a test in the sandbox: the app's single-dialog flag and Material's
     * snackbar queue (which would wait for an earlier test's snackbar). A fresh process starts
     * with neither.
     */
    @Before
    public void clearStaticState() throws ClassNotFoundException {
        ReflectionHelpers.setStaticField(BaseDialogFragment.class, "isShowing", false);
        ReflectionHelpers.setStaticField(Class.forName("com.google.android.material.snackbar.SnackbarManager"), "snackbarManager", null);
    }

    protected void loginAsDriver() {
        main = loginAs("driver", "driver123");
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        deviceIsAt(main, 3.1478, 101.6953);
    }

    /** Taps the cost's row on the pending page (first or last mile) and waits for its detail. */
    protected void openFromPendingList(boolean firstMile, String trackingNumber) {
        loginAsDriver();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.navigation_second);
        shadowOf(Looper.getMainLooper()).idle();
        if (firstMile) {
            main.findViewById(R.id.btn_first_mile).performClick();
        }
        waitFor("the row of " + trackingNumber, () -> rowOf(trackingNumber) != null);
        rowOf(trackingNumber).findViewById(R.id.card_bg).performClick();
        waitForDetail();
    }

    /** Searches the tracking number on the scan page and waits for its detail. */
    protected void openFromSearch(String trackingNumber) {
        loginAsDriver();
        ((EditText) main.findViewById(R.id.et_search_text)).setText(trackingNumber);
        main.findViewById(R.id.btn_search_text).performClick();
        waitForDetail();
    }

    protected void waitForDetail() {
        waitFor("the detail", () -> detail() != null && text(R.id.tv_status).length() > 0);
    }

    /** The list row of the tracking number, scrolled into view once the list holds it. */
    private View rowOf(String trackingNumber) {
        RecyclerView list = main.findViewById(R.id.fragment_current_recycler);
        List<Cost> costs = list == null ? List.of() : ((PackageAdapterV) list.getAdapter()).getList();
        for (int i = 0; i < costs.size(); i++) {
            if (costs.get(i) != null && trackingNumber.equals(costs.get(i).getPackageTrackingNumber())) {
                list.scrollToPosition(i);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
                return holder == null ? null : holder.itemView;
            }
        }
        return null;
    }

    protected Fragment page() {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    protected CurrentView detail() {
        return page() instanceof CurrentView ? (CurrentView) page() : null;
    }

    protected <T extends View> T view(int id) {
        return page().getView().findViewById(id);
    }

    protected String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    protected void click(int id) {
        view(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** Presses the positive button of the newest material dialog, checking its title. */
    protected static void confirm(String title) {
        waitFor("the dialog " + title, () -> latestDialog() instanceof MaterialDialog && latestDialog().isShowing()
                && title.equals(((MaterialDialog) latestDialog()).getTitleView().getText().toString()));
        ((MaterialDialog) latestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Text of the error dialog (DialogError) once it shows. */
    protected static String errorDialogText() {
        waitFor("the error dialog", () -> latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.btn_action) != null);
        return ((TextView) latestDialog().findViewById(R.id.tv_msg)).getText().toString();
    }

    /**
     * Lets shown snackbars time out (LENGTH_LONG), as they do while a user goes on. A snackbar
     * shown while another is still up waits in Material's queue, which holds it only weakly.
     */
    protected static void letSnackbarsTimeOut() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
    }

    /** Clicks the control once earlier snackbars are gone and waits for the one it shows. */
    protected void clickForSnackbar(int id, String text) {
        letSnackbarsTimeOut();
        click(id);
        waitForSnackbar(text);
    }

    protected void waitForSnackbar(String text) {
        waitFor("the snackbar " + text, () -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return text.equals(snackbarText());
        });
    }

    /** Text of the newest snackbar. */
    private String snackbarText() {
        ViewGroup layout = main.findViewById(R.id.middle_layout);
        for (int i = layout.getChildCount() - 1; i >= 0; i--) {
            TextView snackbar = layout.getChildAt(i).findViewById(com.google.android.material.R.id.snackbar_text);
            if (snackbar != null) return snackbar.getText().toString();
        }
        return null;
    }

    /** Update status -> the bottom sheet's row with this description. */
    protected void chooseStatus(String description) {
        click(R.id.btn_update_status);
        RecyclerView statuses = latestDialog().findViewById(R.id.rv_status);
        for (int i = 0; i < statuses.getChildCount(); i++) {
            TextView row = statuses.getChildAt(i).findViewById(R.id.tv_status);
            if (row.getText().toString().equals(description)) {
                row.performClick();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The sub-package row at this position. */
    protected TextView subPackageRow(int position) {
        RecyclerView rows = view(R.id.rv_subpackages);
        return rows.getChildAt(position).findViewById(R.id.tv_tracking_number);
    }

    /** Taps the sub-package row at this position, which opens the scan dialog for it. */
    protected void tapSubPackage(int position) {
        RecyclerView rows = view(R.id.rv_subpackages);
        rows.getChildAt(position).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the code into the open scan dialog (DialogScan) and submits it. */
    protected void typeIntoScanDialog(String code) {
        Dialog scan = latestDialog();
        ((EditText) scan.findViewById(R.id.et_barcode)).setText(code);
        scan.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Shows the code as a QR code to the open scan dialog's camera, as a held-up label would be. */
    protected void showToScanDialogCamera(String code) throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        DialogScan scan = (DialogScan) main.getSupportFragmentManager().findFragmentByTag("");
        cameraSees(scan, scan.getView().findViewById(R.id.surfaceView), code);
    }

    /** What came with the cost's latest status change. */
    protected JsonObject lastChange(int costId) throws Exception {
        JsonArray history = serverCost(costId).getAsJsonArray("history");
        return history.get(history.size() - 1).getAsJsonObject();
    }

    /** Moves a cost on the server as another device of its driver would. */
    protected void updateOnServer(int costId, int statusId) throws Exception {
        post("partner/cost/updateStatus", "{\"driverId\":3,\"costId\":" + costId + ",\"statusId\":" + statusId + "}");
    }
}
