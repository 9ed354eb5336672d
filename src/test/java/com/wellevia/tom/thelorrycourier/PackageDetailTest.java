/*
 * Checks the CurrentView detail of a cost: its fields, what a manager sees, the pickup and dropoff
 * contact sheets, editing dimensions and adding sub-packages. Tests open the detail through
 * openFromPendingList or openFromSearch, or through showDetail. showDetail builds CurrentView with
 * the four arguments its openers pass and waits for it to load. Dimension edits and sub-packages
 * are sent to the backend, so tests wait for the reloaded detail and then read the stored cost
 * with serverCost.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.wellevia.tom.thelorrycourier.controllers.dialog.DialogEditDimension;
import com.wellevia.tom.thelorrycourier.controllers.fragments.CurrentView;
import com.wellevia.tom.thelorrycourier.utils.Constants;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Jobs 11-14: a cost's detail, its contacts, its dimensions and adding sub-packages. */
public class PackageDetailTest extends PackageDetailTestCase {

    /**
     * The detail marks the weight in effect with this bold default face, which the tests compare
     * against.
     */
    private static final Typeface BOLD = Typeface.defaultFromStyle(Typeface.BOLD);

    @Test
    public void listRowOpensTheCostsDetail() {
        openFromPendingList(false, "LM-COD-102");

        assertEquals("CODE:LM-COD-102", text(R.id.tv_code));
        assertEquals("STATUS: Out For Delivery", text(R.id.tv_status));
        assertEquals("Gadget Hub", text(R.id.tv_pickup_name));
        assertEquals("+60198765432", text(R.id.tv_dropoff_phone));
        assertEquals("8 Lorong Maarof, Bangsar, 59000 Kuala Lumpur", text(R.id.tv_dropoff_address));
        assertEquals("1.0 kg", text(R.id.tv_given_weight));
        assertEquals("1.5 kg", text(R.id.tv_given_dim_weight));
        // Unmeasured dimensions show "-" with their unit instead of a number.
        assertEquals("- cm", text(R.id.tv_length));
        assertEquals("- cm3", text(R.id.tv_volume));
        assertEquals("RM", text(R.id.tv_price_currency));
        assertEquals("120.50", text(R.id.tv_price));
        assertEquals("COD", text(R.id.tv_payment_method));
        assertEquals("*Please collect money from customer.", text(R.id.tv_payment_info));
        LinearLayout items = view(R.id.layout_container);
        // The container holds two children, and the one at index 1 is the USB cable with quantity
        // 2.
        assertEquals(2, items.getChildCount());
        assertEquals("USB cable", ((TextView) items.getChildAt(1).findViewById(R.id.card_package_item_description)).getText().toString());
        assertEquals("2", ((TextView) items.getChildAt(1).findViewById(R.id.card_package_item_quantity)).getText().toString());
        assertEquals("LM-COD-102-B", subPackageRow(1).getText().toString());
        assertTrue(view(R.id.btn_update_status).isShown());
        assertEquals(View.GONE, view(R.id.btn_edit_dim).getVisibility());
    }

    /** A manager looking at a driver's cost sees it without the owner's sub-packages and update button. */
    @Test
    public void managerSeesADriversCostWithoutTheOwnersControls() {
        main = loginAs("manager", "manager123");
        // Opened as a non-owner on the current page, without the dimension prompt.
        showDetail("102", false, Constants.PAGE_CURRENT, false);

        assertEquals("CODE:LM-COD-102", text(R.id.tv_code));
        assertEquals(View.GONE, view(R.id.btn_update_status).getVisibility());
        assertEquals(View.GONE, view(R.id.card_subpackages).getVisibility());
    }

    @Test
    public void contactCardsDialThePickupAndCopyTheDropoffAddress() {
        openFromPendingList(false, "LM-COD-102");

        click(R.id.card_pickup);
        Dialog sheet = latestDialog();
        assertEquals("Choose a pickup option:", ((TextView) sheet.findViewById(R.id.tv_status_title)).getText().toString());
        sheet.findViewById(R.id.btn_call).performClick();
        // The call goes through a confirm dialog first. ACTION_DIAL only opens the dialer with the
        // number, so no call is placed.
        confirm("Confirm make call?");
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:+60356781234"), dial.getData());

        click(R.id.card_dropoff);
        latestDialog().findViewById(R.id.btn_address).performClick();
        confirm("Confirm copy address?");
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("8 Lorong Maarof, Bangsar, 59000 Kuala Lumpur", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The snackbar confirms the copy after the clipboard has been set.
        waitForSnackbar("Address copied");
    }

    @Test
    public void editedDimensionsAreSavedAndShown() throws Exception {
        openFromSearch("FM-201");
        // The given dim weight is the one in effect until the parcel is measured.
        assertEquals(BOLD, ((TextView) view(R.id.tv_given_dim_weight)).getTypeface());

        click(R.id.btn_edit_dim);
        View dialog = dimensionDialog().getView();
        assertEquals("Max Length: 120.0cm", ((TextInputLayout) dialog.findViewById(R.id.til_length)).getHint().toString());
        assertEquals("Max Weight: 30.0kg", ((TextInputLayout) dialog.findViewById(R.id.til_weight)).getHint().toString());
        // Worked example: 50 × 40 × 30 gives 60000 cm3, and the expected dim weight of 12 kg
        // matches 60000 / 5000. The chargeable weight, 12 kg, equals the larger of the actual
        // weight (2) and the dim weight (12).
        enterDimensions(dialog, "50", "40", "30", "2");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor("the reloaded detail", () -> text(R.id.tv_length).equals("50 cm"));

        // A confirmed dialog is dismissed, so its tag no longer finds a fragment.
        assertNull(dimensionDialog());
        assertEquals("40 cm", text(R.id.tv_width));
        assertEquals("30 cm", text(R.id.tv_height));
        assertEquals("2 kg", text(R.id.tv_actual_weight));
        assertEquals("60000 cm3", text(R.id.tv_volume));
        assertEquals("12 kg", text(R.id.tv_actual_dim_weight));
        assertEquals("12 kg", text(R.id.tv_chargeable_weight));
        assertEquals(BOLD, ((TextView) view(R.id.tv_actual_dim_weight)).getTypeface());
        // Once measured, the bold marking moves from the given dim weight to the actual one.
        assertNotEquals(BOLD, ((TextView) view(R.id.tv_given_dim_weight)).getTypeface());
        assertEquals("Dimensions of FM-201 updated. Chargeable weight: 12 kg.", latestToastText());
        // The server stores the length as the text entered.
        assertEquals("50", serverCost(201).get("actual_length").getAsString());
    }

    @Test
    public void dimensionDialogRefusesEmptyOverMaxAndZeroValues() throws Exception {
        openFromSearch("FM-201");
        click(R.id.btn_edit_dim);
        View dialog = dimensionDialog().getView();

        // An empty width is refused before any check against the limits.
        enterDimensions(dialog, "50", "", "30", "2");
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please fill all the data.", latestToastText());

        // A height of 90 is over the 80.0 cm limit; the field shows its error while typing, and
        // confirm is refused with the max-value toast.
        enterDimensions(dialog, "50", "40", "90", "2");
        assertEquals("Max Height is 80.0cm", ((TextInputLayout) dialog.findViewById(R.id.til_height)).getError().toString());
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please make sure all the data not more than max value.", latestToastText());

        // Zero is refused by the dialog itself and never sent.
        enterDimensions(dialog, "0", "40", "30", "2");
        assertEquals("Value cannot be 0cm or less than 0cm", ((TextInputLayout) dialog.findViewById(R.id.til_length)).getError().toString());
        // Reset so the toast asserted next comes from this click, not the previous one.
        ShadowToast.reset();
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertEquals("Please make sure all the data not more than max value.", latestToastText());
        // The dialog stays open after a refused confirm, and the server cost still has no
        // actual_length.
        assertNotNull(dimensionDialog());
        assertTrue(serverCost(201).get("actual_length") == null);
        // Cancel closes the dialog so nothing is left open after the test.
        dialog.findViewById(R.id.btn_cancel).performClick();
    }

    /** Opened asking for new dimensions (as the camera scan does), the detail prompts once. */
    @Test
    public void detailAskedForDimensionsPromptsOnce() {
        loginAsDriver();
        // Cost 202 is opened as owner from the camera page, with the prompt for new dimensions.
        showDetail("202", true, Constants.PAGE_SCAN_QR_CAMERA, true);

        // The prompt comes first as an error dialog; its action button opens the dimension dialog,
        // prefilled here with length 40.0.
        assertEquals(string(R.string.msg_please_enter_new_dimension_value), errorDialogText());
        latestDialog().findViewById(R.id.btn_action).performClick();
        // Idling lets the dialog fragment's commit run so dimensionDialog can find it.
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = dimensionDialog().getView();
        assertEquals("40.0", ((EditText) dialog.findViewById(R.id.et_length)).getText().toString());
        enterDimensions(dialog, "45", "30", "20", "3.5");
        dialog.findViewById(R.id.btn_confirm).performClick();
        waitFor("the reloaded detail", () -> text(R.id.tv_length).equals("45 cm"));

        // After the save, the prompt does not return: the latest dialog either has no action
        // button or is closed.
        assertTrue(latestDialog().findViewById(R.id.btn_action) == null || !latestDialog().isShowing());
    }

    @Test
    public void typedSubPackageIsAddedToTheDetail() throws Exception {
        openFromPendingList(false, "LM-COD-102");

        click(R.id.btn_add_subpackage);
        // An empty barcode is refused with a toast, and the dialog takes another entry.
        typeIntoScanDialog("");
        assertEquals("Please insert barcode before submit!", latestToastText());
        typeIntoScanDialog("LM-COD-102-C");
        // The sub-package count grows from 2 to 3 once the server accepts the code and the detail
        // reloads.
        waitFor("the reloaded detail", () -> ((RecyclerView) view(R.id.rv_subpackages)).getAdapter().getItemCount() == 3);

        assertEquals("LM-COD-102-C", subPackageRow(2).getText().toString());
        waitForSnackbar("1 sub-package(s) added to LM-COD-102.");
        assertEquals(3, serverCost(102).getAsJsonArray("subpackages").size());
    }

    @Test
    public void subPackageOfAnotherCostIsRefused() throws Exception {
        openFromPendingList(false, "LM-COD-102");

        click(R.id.btn_add_subpackage);
        // FM-202-A already belongs to FM-202, so the scan ends in an error dialog. Neither the
        // list nor the server's two sub-packages change.
        showToScanDialogCamera("FM-202-A");

        assertEquals("FM-202-A already belongs to package FM-202.", errorDialogText());
        assertEquals(2, ((RecyclerView) view(R.id.rv_subpackages)).getAdapter().getItemCount());
        assertEquals(2, serverCost(102).getAsJsonArray("subpackages").size());
    }

    /** Opens the detail with the arguments its openers (list rows, camera scan) give it. */
    private void showDetail(String costId, boolean isOwner, String previousPage, boolean askForDimensions) {
        Bundle bundle = new Bundle();
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_COST_ID, costId);
        bundle.putBoolean(CurrentView.BUNDLE_CURRENT_VIEW_IS_OWNER, isOwner);
        bundle.putString(CurrentView.BUNDLE_CURRENT_VIEW_PREVIOUS_PAGE, previousPage);
        bundle.putBoolean(CurrentView.BUNDLE_OPEN_DIMENSION_DIALOG, askForDimensions);
        CurrentView detail = new CurrentView();
        detail.setArguments(bundle);
        // Replacing what main_container holds puts the detail where the other sections are shown.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.main_container, detail).commit();
        waitForDetail();
    }

    private DialogEditDimension dimensionDialog() {
        // The dialog is looked up by its simple class name as tag, and the result is null once it
        // has been dismissed.
        return (DialogEditDimension) main.getSupportFragmentManager().findFragmentByTag(DialogEditDimension.class.getSimpleName());
    }

    /**
     * All four fields are set each time, so a call always overwrites what a previous attempt
     * typed.
     */
    private static void enterDimensions(View dialog, String length, String width, String height, String weight) {
        ((EditText) dialog.findViewById(R.id.et_length)).setText(length);
        ((EditText) dialog.findViewById(R.id.et_width)).setText(width);
        ((EditText) dialog.findViewById(R.id.et_height)).setText(height);
        ((EditText) dialog.findViewById(R.id.et_weight)).setText(weight);
    }
}
