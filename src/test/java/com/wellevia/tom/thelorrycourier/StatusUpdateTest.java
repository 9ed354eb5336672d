/*
 * Drives the package detail screen through status changes and checks both what the app shows and
 * what the server recorded. Each test opens a package by search or from a pending list, may scan
 * sub-packages through the scan dialog, picks a status and confirms it. It then checks the toast
 * or error text, which page is showing, and the server's stored record through serverCost and
 * lastChange. When an update is refused, the detail page must stay open and the server's status
 * must not change.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.controllers.fragments.Current;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQR;

import org.junit.Test;

/** Jobs 15-16: verifying sub-packages and updating a parcel's status. */
public class StatusUpdateTest extends PackageDetailTestCase {

    @Test
    public void scannedSubPackagesAreVerifiedWithThePickup() throws Exception {
        openFromSearch("FM-202");
        // Records the colour before any scan, so the test can show that a wrong scan leaves it
        // untouched.
        int unscanned = subPackageRow(0).getCurrentTextColor();

        tapSubPackage(0);
        // This number is not the sub-package's, so a toast rejects it and the row keeps its
        // colour.
        typeIntoScanDialog("FM-202-X");
        assertEquals("Please scan the correct tracking number.", latestToastText());
        assertEquals(unscanned, subPackageRow(0).getCurrentTextColor());
        tapSubPackage(0);
        // The second try goes through the dialog's camera path with the right number, and the row
        // turns to the valid colour.
        showToScanDialogCamera("FM-202-A");
        assertEquals(main.getColor(R.color.colorSubPackageValid), subPackageRow(0).getCurrentTextColor());

        chooseStatus("Picked Up");
        confirm("Confirm status update?");
        // A confirmed pickup leads to the scan page, not to a list.
        waitFor("the scan page", () -> page() instanceof ScanQR);

        assertEquals("Package FM-202 updated to Picked Up.", latestToastText());
        assertEquals("Picked Up", serverCost(202).get("tlo_status_description").getAsString());
        // Only the scanned sub-package's number is sent, as a JSON array holding one entry.
        assertEquals("[\"FM-202-A\"]", lastChange(202).get("subPackageTrackingNumbers").toString());
    }

    @Test
    public void unscannedSubPackageStopsTheDelivery() throws Exception {
        openFromPendingList(false, "LM-COD-102");
        // Row 0 is scanned correctly, yet the delivery below is still refused with the
        // all-sub-packages message.
        tapSubPackage(0);
        typeIntoScanDialog("LM-COD-102-A");

        chooseStatus("Delivered");
        Dialog payment = latestDialog();
        ((EditText) payment.findViewById(R.id.et_price_collected)).setText("120.50");
        payment.findViewById(R.id.btn_confirm).performClick();

        assertEquals("Please scan all the correct sub packages for this tracking number.", errorDialogText());
        assertNotNull(detail());
        assertEquals(main.getColor(R.color.colorSubPackageValid), subPackageRow(0).getCurrentTextColor());
        // The server keeps its earlier status, so nothing was recorded.
        assertEquals("Out For Delivery", serverCost(102).get("tlo_status_description").getAsString());
    }

    @Test
    public void confirmedStatusIsSentAndTheListShows() throws Exception {
        openFromPendingList(true, "FM-201");

        chooseStatus("Driver On The Way");
        // The confirmation dialog shows the chosen status before anything is sent.
        assertEquals("Status: Driver On The Way", ((MaterialDialog) latestDialog()).getContentView().getText().toString());
        confirm("Confirm status update?");
        waitFor("the list", () -> page() instanceof Current);

        assertEquals("Current Packages", main.getSupportActionBar().getTitle().toString());
        assertEquals("Package FM-201 updated to Driver On The Way.", latestToastText());
        JsonObject change = lastChange(201);
        // The chosen status is sent as a number, and the coordinates are compared as strings, so
        // their exact formatting matters.
        assertEquals(2, change.get("status_id").getAsInt());
        assertEquals("3.1478", change.get("latitude").getAsString());
        assertEquals("101.6953", change.get("longitude").getAsString());
    }

    @Test
    public void failedDeliveryNeedsAReasonAndOtherNeedsText() throws Exception {
        openFromPendingList(false, "LM-ONL-103");

        chooseStatus("Delivery Failed");
        // The list holds 4 reasons, so position 3 is the last one, and the steps below show that
        // it needs typed text.
        assertEquals(4, chooseReason(3));
        confirm("Failed Delivery");

        // The first submit has no text, so a toast asks for a reason and the server status stays
        // the same.
        confirm(string(R.string.title_reasons_for_failed_delivery));
        assertEquals(string(R.string.title_please_insert_reason_before_submit), latestToastText());
        assertEquals("Out For Delivery", serverCost(103).get("tlo_status_description").getAsString());

        // The flow starts again from the status choice before the reason text is typed.
        chooseStatus("Delivery Failed");
        chooseReason(3);
        confirm("Failed Delivery");
        MaterialDialog other = (MaterialDialog) latestDialog();
        ((EditText) other.getCustomView().findViewById(R.id.et_other_reason)).setText("Gate locked, no answer");
        confirm(string(R.string.title_reasons_for_failed_delivery));
        waitFor("the list", () -> page() instanceof Current);

        JsonObject change = lastChange(103);
        assertEquals(7, change.get("status_id").getAsInt());
        // remarksId is read as a string, while status_id is read as an int.
        assertEquals("24", change.get("remarksId").getAsString());
        assertEquals("Gate locked, no answer", change.get("otherReason").getAsString());
    }

    /** Picks the reason at this position in the open remarks dialog; gives the number of reasons. */
    private static int chooseReason(int position) {
        Spinner reasons = ((MaterialDialog) latestDialog()).getCustomView().findViewById(R.id.dialog_remarks_options);
        reasons.setSelection(position);
        // Idling the main looper lets the posted selection callback run before the count is read.
        shadowOf(Looper.getMainLooper()).idle();
        return reasons.getCount();
    }

    @Test
    public void collectedAmountMustBeEnteredAndMatchThePrice() throws Exception {
        // Three bad inputs follow: an empty field, an amount of 40, and a lone dot, which gets the
        // wrong-amount message rather than the empty one.
        openFromPendingList(false, "LM-CASH-101");

        chooseStatus("Delivered");
        Dialog payment = latestDialog();
        EditText amount = payment.findViewById(R.id.et_price_collected);
        payment.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please insert the collected amount.", amount.getError().toString());
        amount.setText("40");
        payment.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please collect the correct amount.", amount.getError().toString());
        amount.setText(".");
        payment.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please collect the correct amount.", amount.getError().toString());

        // After all three refusals the payment dialog is still up, the detail page remains, and
        // the server is unchanged.
        assertTrue(payment.isShowing());
        assertNotNull(detail());
        assertEquals("Out For Delivery", serverCost(101).get("tlo_status_description").getAsString());
    }

    @Test
    public void refusedUpdateShowsTheServersMessageAndStays() throws Exception {
        openFromSearch("FM-201");
        // The server already holds status 2, so asking for the same status again is refused with
        // the server's own message.
        updateOnServer(201, 2);

        chooseStatus("Driver On The Way");
        confirm("Confirm status update?");

        assertEquals("Package FM-201 can't go from Driver On The Way to Driver On The Way.", errorDialogText());
        assertNotNull(detail());
        // The app stays on the detail page and does not move on to scanning.
        assertFalse(page() instanceof ScanQR);
    }
}
