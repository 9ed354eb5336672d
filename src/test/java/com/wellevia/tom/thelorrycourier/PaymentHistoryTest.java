/*
 * Drives a logged-in driver from the main screen's history button into the payment list, and from
 * a list row into its detail screen, under Robolectric. Robolectric records started activities
 * instead of launching them, so openHistory and openDetail each capture the started intent and
 * build the next activity from it by hand, which keeps its extras. The tests check the list's
 * order, text and status colours, and the detail's fields. They also cover receipt handling for an
 * image and for a PDF attachment, and check that a detail built with no intent extras finishes
 * itself.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.wellevia.tom.thelorrycourier.controllers.activities.HistoryDetailActivity;
import com.wellevia.tom.thelorrycourier.controllers.activities.HistoryUploadActivity;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

public class PaymentHistoryTest extends AppTestCase {

    /**
     * Runs after every test, failed ones included, so the next test starts with a fresh Glide
     * instance.
     */
    @After
    public void dropGlide() {
        // Glide's singleton would keep the finished test's context and caches.
        Glide.tearDown();
    }

    @Test
    public void historyButtonListsTheDriversPayments() {
        HistoryUploadActivity history = openHistory();

        assertEquals(string(R.string.action_payment_history),
                ((Toolbar) history.findViewById(R.id.toolbar)).getTitle().toString());
        RecyclerView rv = history.findViewById(R.id.rv);
        // The test server holds three payments for this driver; getChildAt only works because
        // setup already laid the rows out.
        assertEquals(3, rv.getAdapter().getItemCount());
        // Row 0 is the newest payment, so the list is ordered newest first.
        View newest = rv.getChildAt(0);
        assertEquals("PAY-20240428-0003", text(newest, R.id.tv_payment_number));
        assertEquals("RM", text(newest, R.id.tv_currency));
        assertEquals("10.00", text(newest, R.id.tv_total_amount));
        // The status text stays lowercase as stored, and its colour is picked from the status
        // value.
        assertEquals("rejected", text(newest, R.id.tv_payment_status));
        assertEquals(ContextCompat.getColor(history, R.color.color_rejected),
                ((TextView) newest.findViewById(R.id.tv_payment_status)).getCurrentTextColor());
        // The list shows the raw date-time text, while the detail screen reformats the same kind
        // of value into time over date.
        assertEquals("2024-04-28 09:05:00", text(newest, R.id.tv_created_date));
        // Row 2 is approved and gets the approve colour, while row 0 is rejected and gets the
        // rejected colour.
        assertEquals(ContextCompat.getColor(history, R.color.color_approve),
                ((TextView) rv.getChildAt(2).findViewById(R.id.tv_payment_status)).getCurrentTextColor());
    }

    @Test
    public void paymentRowOpensItsDetailWithTheReceiptImage() {
        // Row 2 is the approved payment whose attachment is an image; row 1 in the PDF test
        // carries the PDF.
        HistoryDetailActivity detail = openDetail(openHistory(), 2);
        ImageView receipt = detail.findViewById(R.id.iv_receipt);
        // The receipt loads asynchronously, so the assertions wait until a decoded bitmap has
        // replaced whatever the view held before.
        waitFor("the receipt image", () -> receipt.getDrawable() instanceof BitmapDrawable);

        assertEquals(string(R.string.action_payment_history),
                ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle().toString());
        assertEquals("PAY-20240420-0001", text(detail, R.id.tv_payment_number));
        // The detail format is a 12-hour time with AM/PM, a line break, then day/month/year.
        assertEquals("10:15:00 AM\n20/04/2024", text(detail, R.id.tv_created_date));
        assertEquals("approved", text(detail, R.id.tv_payment_status));
        assertEquals(ContextCompat.getColor(detail, R.color.color_approve),
                ((TextView) detail.findViewById(R.id.tv_payment_status)).getCurrentTextColor());
        assertEquals("RM", text(detail, R.id.tv_currency));
        assertEquals("25.00", text(detail, R.id.tv_total_amount));
        RecyclerView packages = detail.findViewById(R.id.rv_packages);
        assertEquals(1, packages.getAdapter().getItemCount());
        assertEquals("LM-DONE-107", text(packages.getChildAt(0), R.id.tv_tracking_number));
        // Glide's request for the view: the server's attachment_url, loaded (image decoding differs by host)
        Request request = (Request) receipt.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        // Request has no public getter for what it loaded, so its private model field is read by
        // reflection and compared with the server's attachment URL.
        assertEquals(server.url() + "/attachments/1", ReflectionHelpers.getField(request, "model"));
        // isComplete separates a finished load from one that failed or is still running.
        assertTrue(request.isComplete());
    }

    @Test
    public void pdfReceiptShowsThePdfIconThatAsksForAViewer() {
        HistoryDetailActivity detail = openDetail(openHistory(), 1);
        ImageView receipt = detail.findViewById(R.id.iv_receipt);
        // Any drawable is enough here, because a PDF receipt gets a fixed icon rather than a
        // decoded image.
        waitFor("the payment", () -> receipt.getDrawable() != null);

        // getCreatedFromResId shows which drawable resource the view's image came from, here the
        // PDF icon.
        assertEquals(R.drawable.ic_pdf, shadowOf(receipt.getDrawable()).getCreatedFromResId());
        // Tapping the icon starts an ACTION_VIEW intent typed application/pdf on the attachment
        // URL, so the system can offer a PDF viewer.
        receipt.performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        assertEquals(server.url() + "/attachments/2", viewer.getDataString());
    }

    @Test
    public void detailWithoutAPaymentIdCloses() {
        // With no intent, the activity has no payment id; setup runs onCreate, which must finish
        // it at once.
        HistoryDetailActivity detail = Robolectric.buildActivity(HistoryDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
    }

    private HistoryUploadActivity openHistory() {
        MainActivity main = loginAs("driver", "driver123");
        // The fifth tab holds the history button, and idling the main looper lets that tab's views
        // appear before the button is searched for.
        main.findViewById(R.id.navigation_fifth).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clears activity starts recorded so far, so the next getNextStartedActivity returns the
        // one the history button started.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btn_history).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(HistoryUploadActivity.class.getName(), next.getComponent().getClassName());
        HistoryUploadActivity history = Robolectric.buildActivity(HistoryUploadActivity.class, next).setup().get();
        RecyclerView rv = history.findViewById(R.id.rv);
        // The adapter is only set once the payments arrive, so a non-null adapter marks the list
        // as loaded.
        waitFor("the payments", () -> rv.getAdapter() != null);
        return history;
    }

    private static HistoryDetailActivity openDetail(HistoryUploadActivity history, int row) {
        ((RecyclerView) history.findViewById(R.id.rv)).getChildAt(row).findViewById(R.id.rootView).performClick();
        Intent next = shadowOf(history).getNextStartedActivity();
        assertEquals(HistoryDetailActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(HistoryDetailActivity.class, next).setup().get();
    }

    /**
     * Casts the found view to TextView, so a wrong or missing id fails the test with a
     * ClassCastException or NullPointerException.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
