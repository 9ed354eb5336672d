package com.wellevia.tom.thelorrycourier;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevia.tom.thelorrycourier.controllers.activities.Login;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The README's start: runs the backend replacement and the app under Robolectric, launches the
 * launcher activity, Login, and prints what its first screen shows. Run with
 * mvn -B test -Dtest=AppStart (the normal test run leaves it out).
 */
public class AppStart extends AppTestCase {

    @Test
    public void start() {
        System.out.println("Backend replacement at " + server.url());
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        System.out.println("Login shows:");
        print(login.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        String hint = view instanceof TextView && ((TextView) view).getHint() != null ? ((TextView) view).getHint().toString() : "";
        if (view.getId() != View.NO_ID || !text.isEmpty() || !hint.isEmpty()) {
            String id = view.getId() != View.NO_ID ? view.getResources().getResourceEntryName(view.getId()) : "-";
            System.out.println("  " + view.getClass().getSimpleName() + " " + id
                    + (text.isEmpty() ? "" : " \"" + text + "\"") + (hint.isEmpty() ? "" : " (hint: " + hint + ")"));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
