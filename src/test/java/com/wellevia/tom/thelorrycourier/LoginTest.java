/*
 * Covers the login screen against the test backend. A good login stores the user and opens the
 * scan page, and a stored user makes Login forward straight to MainActivity. A wrong password
 * keeps the form open and shows the server's message.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.content.SharedPreferences;

import com.wellevia.tom.thelorrycourier.controllers.activities.Login;
import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;
import com.wellevia.tom.thelorrycourier.controllers.fragments.ScanQR;

import org.junit.Test;
import org.robolectric.Robolectric;

import android.widget.EditText;

public class LoginTest extends AppTestCase {

    @Test
    public void driverLogsInAndLandsOnScanPage() {
        MainActivity main = loginAs("driver", "driver123");

        SharedPreferences preferences = main.getSharedPreferences(string(R.string.shared_pref), 0);
        assertEquals("driver", preferences.getString("username", ""));
        // Only the username and the login data are kept; the password must never be stored on the
        // device.
        assertFalse(preferences.contains("password"));
        // The login answer is stored as raw JSON text, so the check looks for its user_group key.
        assertTrue(preferences.getString("data", "").contains("\"user_group\""));
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof ScanQR);
    }

    @Test
    public void storedUserSkipsTheFormAndOpensMainActivity() {
        loginAs("driver", "driver123");

        // setup runs the full create-start-resume cycle, so the user stored by the login above is
        // found at once.
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.isFinishing());
        // No form view exists, so Login moves on before ever showing its layout.
        assertNull(login.findViewById(R.id.login_username));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText("driver");
        ((EditText) login.findViewById(R.id.login_password)).setText("nope");
        login.findViewById(R.id.login_button).performClick();
        // The server's answer arrives asynchronously, so the test waits until a toast appears
        // before reading it.
        waitFor("the server's answer", () -> latestToastText() != null);

        assertEquals("Invalid username or password.", latestToastText());
        // The screen stays open so the driver can retry.
        assertTrue(!login.isFinishing());
    }
}
