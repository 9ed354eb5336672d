/*
 * Walks a logged-in driver through the five bottom navigation sections. For each section it checks
 * the action bar title, the count text and the first row of its list. Every section fills from the
 * server, so each click is followed by waitFor on shows, which needs both the expected title and a
 * non-empty count. Only then do the helpers read views from whichever section main_container holds
 * at that moment.
 */
package com.wellevia.tom.thelorrycourier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.wellevia.tom.thelorrycourier.controllers.activities.MainActivity;

import org.junit.Test;

public class NavigationTest extends AppTestCase {

    @Test
    public void bottomNavigationOpensEachSectionWithItsContent() {
        MainActivity main = loginAs("driver", "driver123");

        openCurrent(main, R.id.navigation_second, "Current Packages", 123, "LM-CASH-101");
        // The mile buttons belong to the current section only; the failed section hides them.
        assertTrue(main.findViewById(R.id.layout_btn_mile).isShown());
        openCurrent(main, R.id.navigation_third, "Failed Packages", 1, "LM-FAIL-104");
        assertFalse(main.findViewById(R.id.layout_btn_mile).isShown());
        openCurrent(main, R.id.navigation_fourth, "Completed Packages", 6, "LM-DONE-105");

        main.findViewById(R.id.navigation_fifth).performClick();
        waitFor("the unpaid list", () -> shows(main, "Unpaid Packages", R.id.tv_list_size));
        // The unpaid count is the resource prefix followed by the number, here 3.
        assertEquals(string(R.string.title_no_of_unpaid_packages_0) + "3", textOf(main, R.id.tv_list_size));
        assertEquals("LM-DONE-105", firstRowText(main, R.id.rv_list, R.id.tv_tracking_number));

        main.findViewById(R.id.navigation_first).performClick();
        waitFor("the scan page", () -> "Scan".equals(main.getSupportActionBar().getTitle()));
        assertTrue(main.findViewById(R.id.btn_pickup_camera).isShown());
    }

    private void openCurrent(MainActivity main, int item, String title, int total, String firstTrackingNumber) {
        main.findViewById(item).performClick();
        waitFor(title, () -> shows(main, title, R.id.fragment_current_item_count));
        assertEquals("No. of packages: " + total, textOf(main, R.id.fragment_current_item_count));
        // The code card carries the tracking number at its end, so only the suffix is compared.
        assertTrue(firstRowText(main, R.id.fragment_current_recycler, R.id.card_package_code).endsWith(firstTrackingNumber));
    }

    /** True once the section with this title is shown and has filled its count text from the server. */
    private static boolean shows(MainActivity main, String title, int count) {
        // The title alone is not enough, because it can change before the server answer fills the
        // count text.
        return title.equals(main.getSupportActionBar().getTitle()) && !textOf(main, count).isEmpty();
    }

    /** Text of the view with this id in the section now shown, "" while the section has none. */
    private static String textOf(MainActivity main, int id) {
        TextView view = main.findViewById(id);
        return view == null ? "" : view.getText().toString();
    }

    private static String firstRowText(MainActivity main, int list, int text) {
        // Child 0 is the first laid-out row. If the list has no rows yet, getChildAt returns null
        // and the lookup throws.
        ViewGroup row = (ViewGroup) ((ViewGroup) main.findViewById(list)).getChildAt(0);
        return ((TextView) row.findViewById(text)).getText().toString();
    }
}
