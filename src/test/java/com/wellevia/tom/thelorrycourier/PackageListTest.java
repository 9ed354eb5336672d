/*
 * Robolectric tests that log in through the shared test base, open the Current tabs and drive the
 * package lists as a user would: paging, pull-to-refresh, the first/last mile switch, the filter
 * dialog and its pickers, the manager's driver view, and bulk pickup-failed by long-press
 * selection. Each test sets the main field from loginAs before any helper runs, and the helpers
 * read views from that activity and run or wait on the main looper. Results are checked on screen
 * and against the server through serverCost and post. Dialogs are found as the newest shown dialog
 * that differs from the one open before and holds a given view id.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Jobs 7-10: the package lists of Current, their filters, the manager's driver view and bulk pickup-failed. */
public class PackageListTest extends AppTestCase {

    /**
     * Set by each test through loginAs; every helper below reads views from it, so a helper called
     * before login throws a NullPointerException.
     */
    private MainActivity main;

    private void openTab(int tab) {
        main.findViewById(tab).performClick();
        waitForList();
    }

    private void waitForList() {
        // The list counts as loaded once the loading-more footer exists and is GONE; the null
        // check keeps the condition from throwing while the fragment is still inflating.
        waitFor("the list", () -> main.findViewById(R.id.layout_loading_more) != null
                && main.findViewById(R.id.layout_loading_more).getVisibility() == View.GONE);
    }

    /**
     * Controls that reload the list come through here, so the next assertion sees the new result
     * rather than the rows from before the tap.
     */
    private void tap(int id) {
        main.findViewById(id).performClick();
        waitForList();
    }

    private RecyclerView list() {
        return main.findViewById(R.id.fragment_current_recycler);
    }

    /**
     * Looked up from the whole window's decor view because text() needs a parent view to search.
     */
    private String count() {
        return text(main.getWindow().getDecorView(), R.id.fragment_current_item_count);
    }

    /** The row at a position, scrolled into view as a user would. */
    private View row(int position) {
        // RecyclerView only binds holders for laid-out positions, so the row is scrolled to and
        // the looper idled first; otherwise findViewHolderForAdapterPosition returns null for an
        // offscreen row.
        list().scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list().findViewHolderForAdapterPosition(position).itemView;
    }

    /** The tracking codes of the rows loaded, in order. */
    private List<String> codes() {
        List<String> codes = new ArrayList<>();
        // Walks every loaded row, scrolling each into view, and strips the title_code_ prefix so
        // lists compare bare codes such as "FM-201".
        for (int i = 0; i < list().getAdapter().getItemCount(); i++) {
            codes.add(text(row(i), R.id.card_package_code).replace(string(R.string.title_code_), ""));
        }
        return codes;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the entry of a picker list (driver, merchant or status) that shows the text. */
    private static void pick(Dialog picker, int listId, String shown) {
        // Each entry's view is built through the adapter rather than read from the list's
        // children, so entries not yet laid out are still found; the first entry whose text
        // contains the wanted string is clicked, so "Ahmad bin Ali" matches "Ahmad bin Ali (WXY
        // 1234)".
        ListView listView = picker.findViewById(listId);
        for (int i = 0; i < listView.getAdapter().getCount(); i++) {
            View item = listView.getAdapter().getView(i, null, listView);
            if (allText(item).contains(shown)) {
                listView.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(shown + " is not offered");
    }

    private static String allText(View view) {
        // A TextView gives its own text; a group gives its children's text, each followed by a
        // space; any other view gives an empty string.
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(allText(((ViewGroup) view).getChildAt(i))).append(' ');
        }
        return all.toString();
    }

    private String snackbar() {
        // The first snackbar text found in the activity's views, or null while no snackbar is
        // shown.
        TextView text = main.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    // ---- job 7: browse, page, refresh ----

    @Test
    public void pendingTabListsLastMileAndLoadsTheNextPageAtTheEnd() {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);

        assertEquals("No. of packages: 123", count());
        // 123 packages in all but only 100 loaded, so the first page holds 100 rows.
        assertEquals(100, list().getAdapter().getItemCount());
        View first = row(0);
        assertEquals(string(R.string.title_code_) + "LM-CASH-101", text(first, R.id.card_package_code));
        assertEquals(string(R.string.title_status_) + "Out For Delivery", text(first, R.id.card_package_status));
        assertEquals("12 Jalan Ampang, 50450 Kuala Lumpur", text(first, R.id.card_package_pickup));
        assertEquals("22 Jalan Bukit Bintang, 55100 Kuala Lumpur", text(first, R.id.card_package_dropoff));
        // The price is spread over three views, joined with spaces here to compare as one string.
        assertEquals("RM 45.00 cash", text(first, R.id.tv_price_currency) + " " + text(first, R.id.tv_price)
                + " " + text(first, R.id.tv_payment_method));
        assertEquals(View.VISIBLE, first.findViewById(R.id.card_package_item_layout).getVisibility());

        // Scrolling to the last loaded row is what asks for the next page; 100 plus the remaining
        // 23 gives 123.
        row(99);
        waitFor("the next page", () -> list().getAdapter().getItemCount() == 123);
        assertEquals(string(R.string.title_code_) + "LMG-0120", text(row(122), R.id.card_package_code));
        // Scrolling to the end again must not add rows once every package is loaded.
        row(121);
        row(122);
        assertEquals(123, list().getAdapter().getItemCount());
    }

    @Test
    public void pullToRefreshReloadsFromTheFirstPage() throws IOException {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_third);
        assertEquals(View.GONE, main.findViewById(R.id.layout_btn_mile).getVisibility());
        assertEquals(List.of("LM-FAIL-104"), codes());

        // Moves cost 103 on the server after the first load, so the list shows it only after a
        // refresh.
        post("partner/cost/updateStatus", "{\"driverId\":\"3\",\"costId\":\"103\",\"statusId\":\"7\",\"remarksId\":\"21\"}");
        SwipeRefreshLayout swipe = main.findViewById(R.id.swipe_container);
        // setRefreshing(true) shows the spinner but does not call the listener, so the listener is
        // read from SwipeRefreshLayout's private field and called as a user's pull would.
        swipe.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(swipe, "mListener")).onRefresh();
        // The app clears the refreshing state once the reload finishes.
        waitFor("the reload", () -> !swipe.isRefreshing());

        assertEquals("No. of packages: 2", count());
        assertEquals(List.of("LM-ONL-103", "LM-FAIL-104"), codes());
    }

    // ---- job 8: first / last mile ----

    @Test
    public void mileButtonsSwitchTheListAndDropTheFilters() {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);
        Dialog filter = openFilter();
        ((EditText) filter.findViewById(R.id.et_tracking_number)).setText("LM-COD");
        filter.findViewById(R.id.btn_filter).performClick();
        waitForList();
        // The tracking-number filter narrows last mile to one row.
        assertEquals(List.of("LM-COD-102"), codes());

        // All three first-mile rows come back, showing the filter was dropped with the switch.
        tap(R.id.btn_first_mile);
        assertEquals("No. of packages: 3", count());
        assertEquals(List.of("FM-201", "FM-202", "FM-203"), codes());

        tap(R.id.btn_last_mile);
        assertEquals("No. of packages: 123", count());
    }

    @Test
    public void aPageStillLoadingWhenTheTabChangesIsDropped() {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);

        // Last mile is clicked without waiting, so its load is still pending when first mile is
        // tapped.
        main.findViewById(R.id.btn_last_mile).performClick();
        tap(R.id.btn_first_mile);
        // Wall-clock wait, giving a late last-mile response a second to arrive before the
        // assertions check it did not replace the first-mile list.
        long settled = System.currentTimeMillis() + 1000;
        waitFor("a late last mile page", () -> System.currentTimeMillis() > settled);

        assertEquals("No. of packages: 3", count());
        assertEquals(List.of("FM-201", "FM-202", "FM-203"), codes());
    }

    // ---- job 9: filters and the manager's driver view ----

    private Dialog openFilter() {
        // Remembered so dialogWith returns the newly shown filter dialog, not one already open.
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.btnFilter).performClick();
        return dialogWith(before, R.id.btn_filter);
    }

    private static Dialog dialogWith(Dialog previous, int viewId) {
        // A one-element array because the lambda can only capture effectively final locals;
        // polling stops as soon as a match is stored.
        Dialog[] found = new Dialog[1];
        waitFor("a dialog", () -> {
            Dialog latest = ShadowDialog.getLatestDialog();
            if (latest != previous && latest.isShowing() && latest.findViewById(viewId) != null) found[0] = latest;
            return found[0] != null;
        });
        return found[0];
    }

    /** Taps a card of the filter dialog and then the entry of the picker it opens. */
    private static void choose(Dialog filter, int card, int listId, String shown) {
        filter.findViewById(card).performClick();
        // The picker is the first new dialog after the filter dialog that holds the list.
        pick(dialogWith(filter, listId), listId, shown);
    }

    @Test
    public void filterByMerchantTrackingNumberAndStatusThenClear() {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);
        tap(R.id.btn_first_mile);

        Dialog filter = openFilter();
        // A driver gets no driver picker in the filter.
        assertEquals(View.GONE, filter.findViewById(R.id.cv_drivers).getVisibility());
        choose(filter, R.id.cv_merchant, R.id.list_view, "Kedai Runcit Ali");
        assertEquals("Kedai Runcit Ali", text(filter.getWindow().getDecorView(), R.id.tv_current_merchant));
        ((EditText) filter.findViewById(R.id.et_tracking_number)).setText("203");
        filter.findViewById(R.id.btn_filter).performClick();
        waitForList();
        assertEquals(List.of("FM-203"), codes());

        filter = openFilter();
        assertEquals("Kedai Runcit Ali", text(filter.getWindow().getDecorView(), R.id.tv_current_merchant));
        filter.findViewById(R.id.btn_clear).performClick();
        // Clearing brings up a fresh filter dialog, so the old reference is replaced by the new
        // one.
        filter = dialogWith(filter, R.id.btn_filter);
        assertEquals("", text(filter.getWindow().getDecorView(), R.id.tv_current_merchant));
        assertEquals("", text(filter.getWindow().getDecorView(), R.id.et_tracking_number));
        choose(filter, R.id.cv_status, R.id.list_view, "Driver On The Way");
        filter.findViewById(R.id.btn_filter).performClick();
        waitForList();
        assertEquals("No. of packages: 1", count());
        assertEquals(List.of("FM-202"), codes());
    }

    @Test
    public void managerViewsADriversListAndTheBannerCloseReturnsToTheirOwn() {
        main = loginAs("manager", "manager123");
        openTab(R.id.navigation_second);
        // The manager's own list is empty; the driver's packages show only through the driver
        // filter.
        assertEquals("No. of packages: 0", count());

        Dialog filter = openFilter();
        // The driver picker uses its own list id, unlike the merchant and status pickers.
        choose(filter, R.id.cv_drivers, R.id.list_view_drivers, "Ahmad bin Ali");
        assertEquals("Ahmad bin Ali (WXY 1234)", text(filter.getWindow().getDecorView(), R.id.tv_current_driver));
        filter.findViewById(R.id.btn_filter).performClick();
        waitForList();
        assertEquals(View.VISIBLE, main.findViewById(R.id.layout_drivers).getVisibility());
        assertEquals("Ahmad bin Ali", text(main.getWindow().getDecorView(), R.id.tv_Driver_Name));
        assertEquals("WXY 1234", text(main.getWindow().getDecorView(), R.id.tv_plate_no));
        assertEquals("No. of packages: 123", count());
        assertEquals(100, list().getAdapter().getItemCount());

        tap(R.id.btn_close);
        assertEquals(View.GONE, main.findViewById(R.id.layout_drivers).getVisibility());
        assertEquals("No. of packages: 0", count());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    @Test
    public void aFailedFirstMileListShowsTheMessageAndStops() {
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);
        // With the server stopped, the first-mile request fails.
        server.stop();

        tap(R.id.btn_first_mile);
        assertEquals(string(R.string.msg_error_default), snackbar());
        assertEquals(0, list().getAdapter().getItemCount());
    }

    // ---- job 10: bulk pickup-failed ----

    private void loginWithLocation() {
        main = loginAs("driver", "driver123");
        // These coordinates are expected in the server's history after a bulk update.
        deviceIsAt(main, 3.139, 101.6869);
        openTab(R.id.navigation_second);
        tap(R.id.btn_first_mile);
    }

    /** Opens the failed-pickup dialog, waits for its reasons and picks one. */
    private MaterialDialog failedPickupWith(String reason) {
        Dialog before = ShadowDialog.getLatestDialog();
        main.findViewById(R.id.btnBulkUpdate).performClick();
        MaterialDialog remarks = (MaterialDialog) dialogWith(before, R.id.dialog_remarks_options);
        Spinner spinner = (Spinner) remarks.findViewById(R.id.dialog_remarks_options);
        // The reasons arrive after the dialog shows, so the spinner has no adapter at first.
        waitFor("the reasons", () -> spinner.getAdapter() != null);
        // Selects the last item equal to the reason; with no match the spinner keeps its current
        // selection.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) {
            if (spinner.getAdapter().getItem(i).equals(reason)) spinner.setSelection(i);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return remarks;
    }

    /** Presses a view and holds it past the long-press timeout before lifting, as a finger does. */
    private static void pressAndHold(View view) {
        // Both events share the down time so the view reads them as one gesture; a second of
        // looper time runs the posted long-press callback before the finger lifts.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void longPressedRowsAreMarkedPickupFailedAndLeaveTheList() throws IOException {
        loginWithLocation();
        // Rows 0 and 2 are FM-201 and FM-203, giving 2 of the 3 rows selected.
        pressAndHold(row(0).findViewById(R.id.card_bg));
        pressAndHold(row(2).findViewById(R.id.card_bg));
        assertEquals("2 of 3 selected", text(main.getWindow().getDecorView(), R.id.tv_bulk_selected_item));

        failedPickupWith("Shop closed").getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the update", () -> snackbar() != null);
        waitForList();

        assertEquals("2 package(s) updated to Pickup Failed.", snackbar());
        assertEquals(List.of("FM-202"), codes());
        JsonObject done = serverCost(203);
        assertEquals("Pickup Failed", done.get("tlo_status_description").getAsString());
        // The first history entry holds this update's remarks and device location.
        JsonObject kept = done.getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals(12, kept.get("remarksId").getAsInt());
        assertEquals("3.139", kept.get("latitude").getAsString());
        assertEquals("101.6869", kept.get("longitude").getAsString());
        // The unselected cost keeps its status on the server.
        assertEquals("Driver On The Way", serverCost(202).get("tlo_status_description").getAsString());
    }

    @Test
    public void selectAllWithTheOtherReasonNeedsTypedText() throws IOException {
        loginWithLocation();
        // A long click enters selection mode; select all then adds every row and still warns to
        // filter by status first.
        row(0).findViewById(R.id.card_bg).performLongClick();
        main.findViewById(R.id.btnBulkSelectAll).performClick();
        assertEquals("Please make sure to filter the status you want to bulk update.", latestToastText());
        assertEquals("3 of 3 selected", text(main.getWindow().getDecorView(), R.id.tv_bulk_selected_item));

        MaterialDialog remarks = failedPickupWith("Other reason");
        remarks.getActionButton(DialogAction.POSITIVE).performClick();
        MaterialDialog other = (MaterialDialog) dialogWith(remarks, R.id.et_other_reason);
        ((EditText) other.findViewById(R.id.et_other_reason)).setText("  ");
        other.getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(string(R.string.title_please_insert_reason_before_submit), latestToastText());
        assertEquals("Pickup Assigned", serverCost(201).get("tlo_status_description").getAsString());

        failedPickupWith("Other reason").getActionButton(DialogAction.POSITIVE).performClick();
        // Passing the rejected dialog makes the wait return the newly opened other-reason dialog.
        other = (MaterialDialog) dialogWith(other, R.id.et_other_reason);
        ((EditText) other.findViewById(R.id.et_other_reason)).setText("Gate locked");
        other.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the update", () -> snackbar() != null);
        waitForList();

        // All three costs left first mile, so the list is empty.
        assertEquals("No. of packages: 0", count());
        JsonObject kept = serverCost(202).getAsJsonArray("history").get(0).getAsJsonObject();
        assertEquals(13, kept.get("remarksId").getAsInt());
        assertEquals("Gate locked", kept.get("otherReason").getAsString());
    }

    @Test
    public void withoutLocationPermissionTheBulkUpdateOnlyAsksForItAndLeavesNoWaitOpen() throws IOException {
        // Unlike loginWithLocation, there is no deviceIsAt call here.
        main = loginAs("driver", "driver123");
        openTab(R.id.navigation_second);
        tap(R.id.btn_first_mile);
        row(0).findViewById(R.id.card_bg).performLongClick();

        failedPickupWith("Shop closed").getActionButton(DialogAction.POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Please enable location permission.", latestToastText());
        // Every shown progress dialog must be closed, so no wait is left spinning.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            assertFalse(shown instanceof ProgressDialog && shown.isShowing());
        }
        assertEquals("Pickup Assigned", serverCost(201).get("tlo_status_description").getAsString());
    }

    @Test
    public void aRefusedBulkUpdateShowsTheServersMessageAndKeepsTheList() throws IOException {
        loginWithLocation();
        row(0).findViewById(R.id.card_bg).performLongClick();
        // Cost 201 is moved to another status on the server behind the app, so the bulk update is
        // refused.
        post("partner/cost/updateStatus", "{\"driverId\":\"3\",\"costId\":\"201\",\"statusId\":\"3\"}");

        MaterialDialog remarks = failedPickupWith("Shop closed");
        remarks.getActionButton(DialogAction.POSITIVE).performClick();
        Dialog error = dialogWith(remarks, R.id.btn_action);

        assertEquals("Package FM-201 can't go from Picked Up to Pickup Failed.", text(error.getWindow().getDecorView(), R.id.tv_msg));
        // The refused update leaves all three rows in the list.
        assertEquals(List.of("FM-201", "FM-202", "FM-203"), codes());
    }
}
