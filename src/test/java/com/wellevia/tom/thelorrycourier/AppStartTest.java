/*
 * Starts Login against the backend replacement and checks that the username and password fields
 * are visible. It then checks that tapping the button with both fields empty shows the empty-field
 * toast.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.wellevia.tom.thelorrycourier.controllers.activities.Login;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AppStartTest extends AppTestCase {

    @Test
    public void loginShowsItsFormAndRefusesAnEmptyField() {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertTrue(login.findViewById(R.id.login_username).isShown());
        assertTrue(login.findViewById(R.id.login_password).isShown());

        View button = login.findViewById(R.id.login_button);
        // performClick returns true only when a click listener is attached.
        assertTrue(button.performClick());
        assertEquals(string(R.string.login_empty_field), latestToastText());
    }
}
