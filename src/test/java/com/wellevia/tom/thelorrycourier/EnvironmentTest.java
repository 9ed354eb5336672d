/*
 * Logs in as the driver and opens the environment dialog through taps on the version text. It
 * checks the dialog's input length rules and that plain text only shows a thanks toast. The codes
 * "fokt" and "fokl" store the test or live URL and restart MainActivity, and the test-environment
 * banner shows only for the test URL. A second test checks which URL MainActivity takes from the
 * saved preference.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.utils.TloAPI;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The live and test URLs in TloAPI are names only: nothing here lets the app send a request while
 * it is pointed at them (the scan page loads nothing), and each test points it back at the local
 * server when it ends.
 */
public class EnvironmentTest extends AppTestCase {

    /**
     * JUnit runs this before AppTestCase's stopServer, so server.url() still names the running
     * server.
     */
    @After
    public void pointBackAtTheLocalServer() {
        pointAppAt(server.url());
    }

    @Test
    public void secretCodeOnTheVersionTextSwitchesTheServer() {
        MainActivity main = loginAs("driver", "driver123");
        SharedPreferences preferences = main.getSharedPreferences(string(R.string.shared_pref), 0);

        MaterialDialog dialog = openEnvironmentDialog(main);
        dialog.getInputEditText().setText("ab");
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        // Two and fifty-one characters both keep the button disabled, while "hello" enables it;
        // the exact limits lie between those lengths.
        dialog.getInputEditText().setText("a".repeat(51));
        assertFalse(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getInputEditText().setText("hello");
        submit(dialog);
        assertEquals("Thanks for Sharing!", latestToastText());
        // The preference still holds the local server, so ordinary text switched nothing.
        assertEquals(server.url(), preferences.getString("baseurl", ""));

        // enter returns the new MainActivity built from the restart intent, which reads the URL
        // just stored.
        MainActivity testEnv = enter(main, "fokt");
        assertEquals(TloAPI.getBaseUrlTest(), preferences.getString("baseurl", ""));
        assertTrue(testEnv.findViewById(R.id.layout_test_env).isShown());

        MainActivity liveEnv = enter(testEnv, "fokl");
        assertEquals(TloAPI.getBaseUrlLive(), preferences.getString("baseurl", ""));
        assertFalse(liveEnv.findViewById(R.id.layout_test_env).isShown());
    }

    @Test
    public void mainActivityTakesTheSavedBaseUrlOrElseTheLiveOne() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(string(R.string.shared_pref), 0);
        // With no saved value, MainActivity has to fall back to the live URL.
        preferences.edit().remove("baseurl").commit();
        // Built directly, without logging in, since only the URL setup on creation is under test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TloAPI.getBaseUrlLive(), TloAPI.getBaseUrl());
        assertFalse(main.findViewById(R.id.layout_test_env).isShown());

        // The test URL is recognised in any letter case.
        preferences.edit().putString("baseurl", TloAPI.getBaseUrlTest().toUpperCase()).commit();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(TloAPI.getBaseUrlTest().toUpperCase(), TloAPI.getBaseUrl());
        assertTrue(main.findViewById(R.id.layout_test_env).isShown());
    }

    /** Ten taps on the scan page's version text. */
    private static MaterialDialog openEnvironmentDialog(MainActivity main) {
        View version = main.findViewById(R.id.tv_version);
        // Nine taps are not enough here; the dialog appears only after the tenth, once the main
        // looper runs.
        for (int i = 0; i < 10; i++) {
            version.performClick();
        }
        // The type and isShowing checks stop an earlier dialog that getLatestDialog still returns
        // from ending the wait.
        waitFor("the input dialog", () -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    private static void submit(MaterialDialog dialog) {
        // performClick would call the listener even on a disabled button, so this check keeps the
        // test from doing what a user could not.
        assertTrue(dialog.getActionButton(DialogAction.POSITIVE).isEnabled());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        waitFor("the dialog to close", () -> !dialog.isShowing());
    }

    /** Types the code into the dialog and starts the MainActivity the app restarts with. */
    private static MainActivity enter(MainActivity main, String code) {
        MaterialDialog dialog = openEnvironmentDialog(main);
        dialog.getInputEditText().setText(code);
        submit(dialog);
        // Finishing shows the app closed itself to restart with the new server.
        assertTrue(main.isFinishing());
        Intent restart = shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, restart).setup().get();
    }
}
