/*
 * Exercises the unpaid-packages tab end to end against the server reached through the app's own
 * NetworkService: listing, searching, pull-to-refresh, selecting rows to reveal the upload button,
 * attaching a receipt photo from the camera or the gallery, and submitting a bank-in amount. Each
 * test logs in and opens the tab through openUnpaidTab. Rows are looked up among the
 * RecyclerView's laid-out children, which is why the tall-screen config is needed. Camera and
 * gallery results are fed back through the activity's Robolectric shadow, and the main looper is
 * then idled so the dialogs that follow appear. Server state is changed and read directly with
 * request models that carry the API key and driver id.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.api.NetworkService;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.module.NetworkModule;
import com.wellevia.tom.thelorrycourier.mvp.model.payment.Payment;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultDataRequestModel;
import com.wellevia.tom.thelorrycourier.mvp.model.request.DefaultRequestModel;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** On a tall screen, so that every unpaid package has its row on it. */
@Config(qualifiers = "h1600dp")
public class UnpaidTest extends AppTestCase {

    @Test
    public void unpaidTabListsSearchesAndRefreshes() {
        MainActivity main = openUnpaidTab();

        // The count label is a fixed string resource followed by the number of packages, which is
        // three at the start.
        assertEquals(string(R.string.title_no_of_unpaid_packages_0) + "3", text(main, R.id.tv_list_size));
        View row = row(main, "LM-DONE-105");
        assertEquals("RM", text(row, R.id.tv_currency));
        assertEquals("35.00", text(row, R.id.tv_total_amount));
        assertEquals("unpaid", text(row, R.id.tv_payment_status));
        assertEquals("cash", text(row, R.id.tv_payment_method));
        assertEquals("Ahmad bin Ali", text(row, R.id.tv_driver_name));
        // Both dates are shown as a two-digit day, a short month name and a four-digit year.
        assertEquals("01 May 2024", text(row, R.id.tv_outbound_date));
        assertEquals("03 May 2024", text(row, R.id.tv_delivered_date));

        // The query has a leading space and is in lower case, yet it matches LM-DONE-106 alone.
        search(main, " done-106");
        assertEquals(1, rows(main).getChildCount());
        assertEquals("LM-DONE-106", text(rows(main).getChildAt(0), R.id.tv_tracking_number));

        // paid elsewhere; the reloaded list is still narrowed by the search box
        payOnTheServer("5105");
        pullToRefresh(main);
        assertEquals(1, rows(main).getChildCount());
        assertEquals("LM-DONE-106", text(rows(main).getChildAt(0), R.id.tv_tracking_number));
        // Clearing the search shows the whole reloaded list, where the package paid elsewhere is
        // gone and two remain.
        search(main, "");
        assertEquals(string(R.string.title_no_of_unpaid_packages_0) + "2", text(main, R.id.tv_list_size));
        assertEquals(2, rows(main).getChildCount());
    }

    @Test
    public void selectedPackagesArePaidWithACameraReceiptAndTheBankInAmount() throws Exception {
        MainActivity main = openUnpaidTab();
        grantPhotoPermissions(main);
        FloatingActionButton upload = main.findViewById(R.id.fab_upload);
        // Upload stays hidden until at least one row is selected.
        assertEquals(View.GONE, upload.getVisibility());
        row(main, "LM-DONE-105").findViewById(R.id.rootView).performClick();
        row(main, "LM-DONE-106").findViewById(R.id.rootView).performClick();
        assertEquals(View.VISIBLE, upload.getVisibility());

        upload.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // The camera intent carries an output Uri, and the test writes a real JPEG there itself,
        // as a camera app would, before reporting RESULT_OK.
        ShadowActivity.IntentForResult camera = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            out.write(jpeg());
        }
        // The result data is null because the photo was already written to EXTRA_OUTPUT, and
        // idling lets the confirmation dialog open.
        shadowOf(main).receiveResult(camera.intent, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();

        Dialog detail = ShadowDialog.getLatestDialog();
        assertEquals("RM", text(detail, R.id.tv_currency));
        // The total is the two selected rows' amounts added together, 35.00 for LM-DONE-105 plus
        // the other row's, and it is shown as a plain number, so the trailing zero of 124.90 is
        // dropped.
        assertEquals("124.9", text(detail, R.id.tv_total_amount));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_receipt)).getDrawable());
        // Submitting without an amount is blocked, with the error shown on the TextInputLayout
        // rather than on the EditText.
        detail.findViewById(R.id.btn_action).performClick();
        assertEquals("Please insert amount you bank-in before upload!",
                String.valueOf(((TextInputLayout) detail.findViewById(R.id.til_amount_inserted)).getError()));

        ((EditText) detail.findViewById(R.id.et_amount_inserted)).setText("124.90");
        detail.findViewById(R.id.btn_action).performClick();
        // Both paid packages leave the adapter and only LM-DONE-109 remains, and upload hides
        // because nothing is selected any more.
        waitFor("the list without the paid packages", () -> rows(main).getAdapter().getItemCount() == 1);
        assertEquals("LM-DONE-109", text(rows(main).getChildAt(0), R.id.tv_tracking_number));
        assertEquals(View.GONE, upload.getVisibility());
        assertTrue(text(main, com.google.android.material.R.id.snackbar_text).startsWith("Receipt uploaded."));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // The history comes newest first, so index 0 is the payment just made; its total is the
        // typed text and its packages follow the order they were selected.
        Payment paid = payments().get(0);
        assertEquals("pending", paid.getPaymentStatus());
        assertEquals("124.90", paid.getTotalAmount());
        assertEquals("LM-DONE-105", paid.getPackageList().get(0).getPackageTrackingNumber());
        assertEquals("LM-DONE-106", paid.getPackageList().get(1).getPackageTrackingNumber());
        assertEquals("image/jpeg", paid.getAttachmentType());
    }

    @Test
    public void galleryPhotoGoesToTheConfirmationAndACancelledCameraLeavesNoWait() {
        MainActivity main = openUnpaidTab();
        grantPhotoPermissions(main);
        row(main, "LM-DONE-109").findViewById(R.id.rootView).performClick();

        main.findViewById(R.id.fab_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_camera).performClick();
        // A cancelled camera result closes the chooser and leaves no dialog showing.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        Dialog detail = pickFromGallery(main);
        // With only LM-DONE-109 selected, the total shows 15.0.
        assertEquals("15.0", text(detail, R.id.tv_total_amount));
        assertNotNull(((ImageView) detail.findViewById(R.id.iv_receipt)).getDrawable());
    }

    @Test
    public void withoutPhotoPermissionsNothingIsStartedAndDeselectingHidesUpload() {
        MainActivity main = openUnpaidTab();
        // Clears any activities started earlier, so the null check below sees only what this tap
        // starts.
        shadowOf(main).clearNextStartedActivities();
        View row = row(main, "LM-DONE-105").findViewById(R.id.rootView);
        row.performClick();

        main.findViewById(R.id.fab_upload).performClick();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.btn_camera).performClick();
        // Without the permissions, the camera button shows a toast, closes the chooser and starts
        // nothing.
        assertEquals(string(R.string.msg_grant_permission), latestToastText());
        assertFalse(chooser.isShowing());
        assertNull(shadowOf(main).getNextStartedActivityForResult());

        // Tapping the same row again deselects it, and with no selection left the upload button
        // hides.
        row.performClick();
        assertEquals(View.GONE, main.findViewById(R.id.fab_upload).getVisibility());
    }

    @Test
    public void refusedPaymentShowsTheServersMessageAndKeepsThePackages() {
        MainActivity main = openUnpaidTab();
        grantPhotoPermissions(main);
        row(main, "LM-DONE-105").findViewById(R.id.rootView).performClick();
        Dialog detail = pickFromGallery(main);
        ((EditText) detail.findViewById(R.id.et_amount_inserted)).setText("0");
        detail.findViewById(R.id.btn_action).performClick();
        waitFor("the server's answer", () -> main.findViewById(com.google.android.material.R.id.snackbar_text) != null);

        assertEquals("Enter the bank-in amount.", text(main, com.google.android.material.R.id.snackbar_text));
        // All three rows stay in the list, and the payment history is read straight from the
        // server to check it separately from the UI.
        assertEquals(3, rows(main).getAdapter().getItemCount());
        assertEquals(3, payments().size());
    }

    private MainActivity openUnpaidTab() {
        // The fifth navigation item opens the unpaid tab, and the wait ends only once the
        // RecyclerView exists and has an adapter.
        MainActivity main = loginAs("driver", "driver123");
        main.findViewById(R.id.navigation_fifth).performClick();
        waitFor("the unpaid list", () -> rows(main) != null && rows(main).getAdapter() != null);
        return main;
    }

    private static void grantPhotoPermissions(MainActivity main) {
        // All three permissions are granted on the application's shadow, so both the camera and
        // gallery paths can go ahead.
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
    }

    private static byte[] jpeg() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A 40 by 30 bitmap compressed to JPEG at quality 90 gives real image bytes that the
        // receipt preview can decode.
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    /** Upload, gallery: the gallery hands back the picked image's content Uri, as a device's does. */
    private static Dialog pickFromGallery(MainActivity main) {
        main.findViewById(R.id.fab_upload).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_gallery).performClick();
        Intent gallery = shadowOf(main).getNextStartedActivityForResult().intent;
        // Checks that the app asks for any image through ACTION_GET_CONTENT before the result is
        // supplied.
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
        assertEquals("image/*", gallery.getType());
        Uri picked = Uri.parse("content://media/external/images/media/42");
        // Registering a stream for the Uri lets the app open it through its ContentResolver, as it
        // would on a device.
        shadowOf(main.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(jpeg()));
        shadowOf(main).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void search(MainActivity main, String text) {
        ((EditText) main.findViewById(R.id.et_search)).setText(text);
        // Idling the main looper lets the work posted by the text change finish before the list is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger dragging the list down from its top and letting go. */
    private static void pullToRefresh(MainActivity main) {
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        long down = SystemClock.uptimeMillis();
        // The touch starts at y 10 near the top, then moves in 16 steps of 50 from 60 to 810
        // before lifting at 810, and the assert checks that this drag started a refresh.
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 60; y <= 810; y += 50) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 900, MotionEvent.ACTION_UP, 100, 810, 0));
        assertTrue(swipe.isRefreshing());
        // Runs one second of looper time so the spinner's animation can play out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Robolectric runs the spinner's animation but draws nothing, so the end a drawing pass
        // reports to the spinner view (which then calls the refresh listener) is reported here.
        View spinner = ReflectionHelpers.getField(swipe, "mCircleView");
        ReflectionHelpers.callInstanceMethod(spinner, "onAnimationEnd");
        // The refresh flag clears only once the reload has finished.
        waitFor("the reloaded list", () -> !swipe.isRefreshing());
    }

    /** The driver pays a package from elsewhere: /partner/payment/create through the app's service. */
    private static void payOnTheServer(String packageId) {
        DefaultDataRequestModel data = driverData();
        data.setPackageIds(Arrays.asList(packageId));
        // Passes the given package id and a fixed total, then blocks on the first emission and
        // asserts that the server reports success.
        data.setTotalAmount("89.90");
        data.setImage("cmVjZWlwdA==");
        assertTrue(service().uploadReceipt(request(data)).toBlocking().first().getStatus());
    }

    /** The driver's payments, newest first, from /partner/payment. */
    private static List<Payment> payments() {
        // Blocks on the first emission of the history call and unwraps the payments list from its
        // return object.
        return service().getUploadReceiptHistoryList(request(driverData())).toBlocking().first().getReturn().getPayments();
    }

    private static NetworkService service() {
        // Each call builds the service from a fresh NetworkModule, so it uses the same Retrofit
        // setup as the app.
        return new NetworkModule().provideNetworkService(new NetworkModule().getRetrofit());
    }

    private static DefaultDataRequestModel driverData() {
        DefaultDataRequestModel data = new DefaultDataRequestModel();
        data.setDriverId("3");
        return data;
    }

    private static DefaultRequestModel request(DefaultDataRequestModel data) {
        DefaultRequestModel request = new DefaultRequestModel();
        // The API key comes from the app's own string resources, as it does for the app's
        // requests.
        request.setApiKey(string(R.string.api_key));
        request.setData(data);
        return request;
    }

    private static RecyclerView rows(MainActivity main) {
        return main.findViewById(R.id.rv_list);
    }

    private static View row(MainActivity main, String trackingNumber) {
        RecyclerView rv = rows(main);
        // Searches only the views currently laid out, not the whole adapter, and throws an
        // AssertionError naming the tracking number when no row matches.
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (trackingNumber.equals(text(rv.getChildAt(i), R.id.tv_tracking_number))) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + trackingNumber);
    }

    /**
     * View, Activity and Dialog each have their own findViewById, so there is one overload for
     * each; a missing id gives null, and reading its text throws a NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
