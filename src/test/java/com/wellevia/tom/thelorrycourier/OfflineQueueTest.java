/*
 * Exercises the offline queue for status updates. An update made while the server is down is saved
 * as a CostEntity row in the Room CostDatabase with pending status. UploadPendingCostWorker later
 * sends the queued rows, deletes those the server accepts and marks refused ones failed. Tests
 * either drive the UI with the server stopped or insert rows through onDisk. They then run queued
 * work by id with run, which starts it at once and waits for an outcome. freshQueue clears
 * WorkManager before every test so queuedUploads sees only this test's work, and the last test
 * checks the PendingCostActivity list.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.work.WorkInfo;
import androidx.work.impl.WorkManagerImpl;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonObject;
import com.wellevia.tom.thelorrycourier.base.App;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.activities.PendingCostActivity;
import com.wellevia.tom.thelorrycourier.db.CostDao;
import com.wellevia.tom.thelorrycourier.db.CostDatabase;
import com.wellevia.tom.thelorrycourier.db.CostEntity;
import com.wellevia.tom.thelorrycourier.utils.AppExecutors;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.work.UploadPendingCostWorker;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import backend.BackendServer;

/** Jobs 27 and 28: status updates kept in Room while offline, uploaded later, and listed. */
public class OfflineQueueTest extends AppTestCase {

    /**
     * The exact text the status sheet shows when an update is kept for later instead of sent.
     */
    private static final String OFFLINE_MSG = "No internet connection detected. It will be automatically updated once there is internet connection.";

    @Before
    public void freshQueue() throws Exception {
        // WorkManager keeps its work in a static instance, which outlives each test's Application.
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).cancelAllWork().getResult().get();
        // pruneWork drops the finished and cancelled records that cancelAllWork leaves behind;
        // both calls block on getResult so the cleanup is complete before the test starts.
        WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication()).pruneWork().getResult().get();
    }

    @Test
    public void statusUpdateMadeOfflineIsUploadedOnceTheServerIsBack() throws Exception {
        MainActivity main = loginAs("driver", "driver123");
        // The update stores the device position, which is why the kept row later holds lat 3.139.
        deviceIsAt(main, 3.139, 101.6869);

        ((EditText) main.findViewById(R.id.et_search_text)).setText("FM-201");
        main.findViewById(R.id.btn_search_text).performClick();
        waitFor("the detail", () -> main.findViewById(R.id.btn_update_status) != null
                && main.findViewById(R.id.btn_update_status).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.btn_update_status).performClick();
        // The status sheet fills its list after opening, so the test waits until the wanted status
        // row exists before clicking it.
        waitFor("the status sheet", () -> withText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_status), "Driver On The Way") != null);
        withText(ShadowDialog.getLatestDialog().findViewById(R.id.rv_status), "Driver On The Way").performClick();
        MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();

        // Stopping the server just before confirming makes the update call fail with no
        // connection, and the app answers that by saving the row.
        server.stop();
        confirm.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the offline message", () -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg) != null);
        assertEquals(OFFLINE_MSG, ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_msg)).getText().toString());
        // Rows are looked up by cost id; lat and the tracking number are kept as strings.
        CostEntity kept = onDisk(() -> dao().getCostById("201"));
        assertEquals(Constants.UPLOAD_STATUS_PENDING, kept.getUploadStatus());
        assertEquals("FM-201", kept.getTrackingNumber());
        assertEquals("3.139", kept.getLat());

        // The new server has a new port, so the app must be pointed at its URL before any upload
        // runs.
        server = BackendServer.start(0);
        pointAppAt(server.url());
        // MainActivity queued one run over all rows at its start, the offline update one for its row.
        assertEquals(2, queuedUploads().length);
        for (WorkInfo work : queuedUploads()) {
            // Each queued upload must end SUCCEEDED against the restored server.
            assertEquals(WorkInfo.State.SUCCEEDED, run(work.getId()).getState());
        }
        JsonObject cost = serverCost(201);
        assertEquals("Driver On The Way", cost.get("tlo_status_description").getAsString());
        // The uploaded history must contain the stored longitude, showing the kept position was
        // sent.
        assertTrue(cost.get("history").toString().contains("101.6869"));
        // An accepted row is deleted from Room.
        assertNull(onDisk(() -> dao().getCostById("201")));
    }

    @Test
    public void uploadOfAllRowsRemovesAcceptedOnesAndKeepsRefusedOnesFailed() throws Exception {
        onDisk(() -> {
            dao().insertCost(row("201", "FM-201", Constants.UPLOAD_STATUS_PENDING));
            dao().insertCost(row("205", "FM-DONE-205", Constants.UPLOAD_STATUS_PENDING));
            dao().insertCost(row("203", "FM-203", Constants.UPLOAD_STATUS_FAILED));
            return null;
        });
        // An empty cost id queues one run over all rows, while a cost id such as 201 queues a run
        // for that row alone.
        App.getApp().enqueuePendingCostUpdate("");

        // freshQueue left nothing else queued, so index 0 is this run.
        assertEquals(WorkInfo.State.SUCCEEDED, run(queuedUploads()[0].getId()).getState());
        assertNull(onDisk(() -> dao().getCostById("201")));
        assertEquals("Driver On The Way", serverCost(201).get("tlo_status_description").getAsString());
        // The server refuses the update for 205 and keeps it at Picked Up, so the row stays in
        // Room marked FAILED instead of being deleted.
        assertEquals(Constants.UPLOAD_STATUS_FAILED, onDisk(() -> dao().getCostById("205")).getUploadStatus());
        assertEquals("Picked Up", serverCost(205).get("tlo_status_description").getAsString());
        // A row already failed is not sent again.
        assertEquals(Constants.UPLOAD_STATUS_FAILED, onDisk(() -> dao().getCostById("203")).getUploadStatus());
        assertEquals("Pickup Assigned", serverCost(203).get("tlo_status_description").getAsString());
    }

    @Test
    public void lostConnectionPutsTheRowBackToPendingForARetry() throws Exception {
        onDisk(() -> {
            dao().insertCost(row("201", "FM-201", Constants.UPLOAD_STATUS_PENDING));
            return null;
        });
        App.getApp().enqueuePendingCostUpdate("201");
        // Stopped after enqueueing, so the worker's call finds no server.
        server.stop();

        WorkInfo work = run(queuedUploads()[0].getId());
        // ENQUEUED after one attempt means the worker asked for a retry rather than failing. The
        // row goes back to PENDING with its retry counter raised from 0 to 1.
        assertEquals(WorkInfo.State.ENQUEUED, work.getState());
        assertEquals(1, work.getRunAttemptCount());
        CostEntity kept = onDisk(() -> dao().getCostById("201"));
        assertEquals(Constants.UPLOAD_STATUS_PENDING, kept.getUploadStatus());
        assertEquals(1, kept.getRetryCounter());
    }

    @Test
    public void pendingCostScreenListsTheQueuedRows() throws Exception {
        onDisk(() -> {
            dao().insertCost(row("201", "FM-201", Constants.UPLOAD_STATUS_PENDING));
            // Without a tracking number, the row is listed under its cost id, 205.
            dao().insertCost(row("205", null, Constants.UPLOAD_STATUS_FAILED));
            return null;
        });
        MainActivity main = loginAs("driver", "driver123");
        shadowOf(main).clickMenuItem(R.id.action_pending_cost);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(PendingCostActivity.class.getName(), next.getComponent().getClassName());
        // Robolectric only records the started intent, so the screen is built from that same
        // intent.
        PendingCostActivity screen = Robolectric.buildActivity(PendingCostActivity.class, next).setup().get();
        Toolbar toolbar = screen.findViewById(R.id.toolbar);
        assertEquals(string(R.string.title_pending_cost), toolbar.getTitle().toString());

        RecyclerView list = screen.findViewById(R.id.rv);
        // The rows load from Room off the main thread, so the test waits until both are laid out.
        waitFor("the rows", () -> list.getChildCount() == 2);
        // Pending rows are coloured color_pending and failed rows color_rejected.
        assertRow(list, "FM-201", "Pending", R.color.color_pending);
        View failed = assertRow(list, "205", "Failed", R.color.color_rejected);
        assertEquals(View.GONE, failed.findViewById(R.id.tv_driver_id).getVisibility());
        // A long click reveals the hidden ids. "DiD : 3" and "SiD : 2" come from the second and
        // third constructor arguments in row().
        failed.findViewById(R.id.rootView).performLongClick();
        assertEquals("DiD : 3", ((TextView) failed.findViewById(R.id.tv_driver_id)).getText().toString());
        assertEquals("SiD : 2", ((TextView) failed.findViewById(R.id.tv_status_id)).getText().toString());
        assertEquals(View.VISIBLE, failed.findViewById(R.id.tv_remarks_id).getVisibility());

        onDisk(() -> {
            // Removes the 201 row, so the refresh must show one row instead of two.
            dao().deleteCost(row("201", null, 0));
            return null;
        });
        SwipeRefreshLayout swipe = screen.findViewById(R.id.swipe_refresh);
        swipe.setRefreshing(true);
        // A refresh listener is only called on a real pull, so the test sets the refreshing state
        // itself and calls the library's private mListener field through reflection.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(swipe, "mListener").onRefresh();
        // Both conditions are needed: the spinner turning off and the list shrinking to 1 show the
        // reload ran to the end.
        waitFor("the reload", () -> !swipe.isRefreshing() && list.getChildCount() == 1);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());

        // Clicks every ImageButton directly under the toolbar, which is where the navigation
        // button sits; the screen must finish.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toolbar.getChildAt(i).performClick();
        }
        assertTrue(screen.isFinishing());
    }

    private static View assertRow(RecyclerView list, String code, String state, int colour) {
        // The row is found by its text, so the test does not depend on list order.
        View row = rowWithText(list, code);
        TextView status = row.findViewById(R.id.tv_cost_status);
        assertEquals(state, status.getText().toString());
        assertEquals(RuntimeEnvironment.getApplication().getColor(colour), status.getCurrentTextColor());
        return row;
    }

    /** The list row holding a TextView with exactly this text, or null. */
    private static View rowWithText(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (withText(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static View withText(View view, String text) {
        // Depth-first search: it checks the view itself, then each child in order, and returns the
        // first exact text match.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    private static CostEntity row(String costId, String trackingNumber, int uploadStatus) {
        // Every test row has driver id "3", status id "2" and coordinates 3.139, 101.6869; the ids
        // are what the long-click texts show.
        CostEntity row = new CostEntity(costId, "3", "2", "0", "3.139", "101.6869", null, null, null, null);
        row.setTrackingNumber(trackingNumber);
        row.setUploadStatus(uploadStatus);
        return row;
    }

    private static CostDao dao() {
        // getInstance is given the current Application, so each test reaches the database through
        // it.
        return CostDatabase.getInstance(RuntimeEnvironment.getApplication()).costDao();
    }

    /** Room refuses the main thread: runs the call on the app's disk executor and waits. */
    private static <T> T onDisk(Callable<T> call) throws Exception {
        FutureTask<T> task = new FutureTask<>(call);
        // get blocks the test thread until the call ends; an exception thrown by the call comes
        // back wrapped in an ExecutionException.
        AppExecutors.getInstance().diskIO().execute(task);
        return task.get();
    }

    private static WorkInfo[] queuedUploads() throws Exception {
        // WorkManager tags each request with its worker class name, so this finds every upload
        // request, whatever cost id it was queued for.
        return WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication())
                .getWorkInfosByTag(UploadPendingCostWorker.class.getName()).get().toArray(new WorkInfo[0]);
    }

    /** Runs a delayed request the way its JobScheduler job would, until the run is over. */
    private static WorkInfo run(UUID id) throws Exception {
        WorkManagerImpl workManager = WorkManagerImpl.getInstance(RuntimeEnvironment.getApplication());
        // Starts the request by id at once, instead of waiting for the system scheduler to pick it
        // up.
        workManager.startWork(id.toString());
        WorkInfo[] info = new WorkInfo[1];
        waitFor("the upload", () -> {
            try {
                info[0] = workManager.getWorkInfoById(id).get();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            // Stops on a finished state, or on ENQUEUED after at least one attempt, which means a
            // retry was scheduled. Without the second case, a retrying upload would never reach a
            // finished state.
            return info[0].getState().isFinished() || info[0].getRunAttemptCount() > 0 && info[0].getState() == WorkInfo.State.ENQUEUED;
        });
        return info[0];
    }
}
