/*
 * Covers the session. The logout confirmation clears stored credentials and returns to the login
 * screen, and a back press on the first page asks before shutting down. Utils derives the user
 * group and the country from the JSON stored under "data" in the app's shared preferences, and the
 * last two tests check both readers.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.Button;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.wellevia.tom.thelorrycourier.controllers.activities.Login;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.utils.Constants;
import com.wellevia.tom.thelorrycourier.utils.Utils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

public class SessionTest extends AppTestCase {

    @Test
    public void logoutAsksThenForgetsTheUserAndShowsLogin() {
        MainActivity main = loginAs("driver", "driver123");

        // clickMenuItem fires the options item directly, without opening the toolbar menu.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.msg_logout), dialog.getContentView().getText().toString());
        dialog.getActionButton(DialogAction.POSITIVE).performClick();

        // Confirming finishes the main activity and removes the username, password and data keys.
        assertTrue(main.isFinishing());
        SharedPreferences preferences = main.getSharedPreferences(string(R.string.shared_pref), 0);
        assertFalse(preferences.contains("username"));
        assertFalse(preferences.contains("password"));
        assertFalse(preferences.contains("data"));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(Login.class.getName(), next.getComponent().getClassName());
        // The login activity is built from the captured intent, and its username field must be
        // visible.
        Login login = Robolectric.buildActivity(Login.class, next).setup().get();
        assertTrue(login.findViewById(R.id.login_username).isShown());
    }

    @Test
    public void backOnTheFirstPageAsksBeforeShuttingDown() {
        MainActivity main = loginAs("driver", "driver123");

        MaterialDialog dialog = pressBack(main);
        ((Button) dialog.findViewById(R.id.dialog_shutdown_cancel)).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        dialog = pressBack(main);
        ((Button) dialog.findViewById(R.id.dialog_shutdown_shutdown)).performClick();
        assertTrue(main.isFinishing());
    }

    private static MaterialDialog pressBack(MainActivity main) {
        // Right after login the main activity is on its first page, where a back press opens the
        // shutdown dialog.
        main.onBackPressed();
        waitFor("the shutdown dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return (MaterialDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void userGroupOneIsAdminTwoAndFourManagerOthersDriver() {
        // Group "1" maps to admin, "2" and "4" to manager, and "3" to driver.
        assertEquals(Constants.USER_GROUP_ADMIN, userGroupOf("1"));
        assertEquals(Constants.USER_GROUP_MANAGER, userGroupOf("2"));
        assertEquals(Constants.USER_GROUP_MANAGER, userGroupOf("4"));
        assertEquals(Constants.USER_GROUP_DRIVER, userGroupOf("3"));
    }

    @Test
    public void userCountryIsTheStoredCodeElseMalaysia() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication().getSharedPreferences(string(R.string.shared_pref), 0);
        // With no country object the stored JSON yields the Malaysia default; with one, its code
        // comes back as stored, lowercase included.
        preferences.edit().putString("data", "{\"user\":{\"id\":\"9\"}}").commit();
        assertEquals(Constants.COUNTRY_MY, Utils.getUserCountry(RuntimeEnvironment.getApplication()));
        preferences.edit().putString("data", "{\"user\":{\"id\":\"9\"},\"country\":{\"code\":\"th\"}}").commit();
        assertEquals("th", Utils.getUserCountry(RuntimeEnvironment.getApplication()));
    }

    private static String userGroupOf(String group) {
        // commit writes synchronously, so the new group is stored before getUserGroup reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences(string(R.string.shared_pref), 0).edit().putString("data", "{\"user\":{\"id\":\"9\",\"user_group\":\"" + group + "\"}}").commit();
        return new Utils().getUserGroup();
    }
}
