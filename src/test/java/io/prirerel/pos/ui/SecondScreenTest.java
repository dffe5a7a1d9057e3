/*
 * Shows an order on the tablet's customer display: a Robolectric external display is added before
 * the app opens, and the window the app puts on it is found by display id. The test checks that
 * the display lists the items with their count and total, then pays in cash on the tablet and
 * checks that the display is back to its empty order with the count and total hidden.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.BackendUi.open;
import static io.prirerel.pos.ui.PrintingUi.addCroissantAndStillWater;
import static io.prirerel.pos.ui.PrintingUi.find;
import static io.prirerel.pos.ui.StartPathTest.logIn;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplayManager;

import io.prirerel.pos.R;

/** The tablet's customer display: a presentation display plugged in, as the host gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-w960dp-h600dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SecondScreenTest {
    /**
     * Starts a fresh PosServer and Koin for the test.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void theCustomerDisplayListsTheOrdersItemsAndTotal() {
        // The host: an external display (HDMI) plugged in; the system's media router gives it to the live-video route.
        int customerDisplay = ShadowDisplayManager.addDisplay("w480dp-h320dp", Display.TYPE_EXTERNAL);
        // The display is added before login, so the app already has it when its screens open.
        Activity main = open(logIn("manager", "manager123"));
        addCroissantAndStillWater(main);

        View[] screen = new View[1];
        // Waits until a window exists on that display and lists Still water, the second item
        // added, so both items have arrived.
        waitFor(() -> (screen[0] = shownOn(customerDisplay)) != null && find(screen[0], "Still water") != null);
        assertNotNull(find(screen[0], "Croissant"));
        // Two items and 2.00 plus 1.50 for the total.
        assertEquals("2", ((TextView) screen[0].findViewById(R.id.orderSummaryItemsAmount)).getText().toString());
        assertEquals("US$ 3.50", ((TextView) screen[0].findViewById(R.id.orderSummaryTotalAmount)).getText().toString());

        // Paid in cash on the tablet: the display goes back to its empty order, with no count or total beside it.
        ScreensUi.tap(main.findViewById(R.id.rightFrame), "Checkout US$ 3.50");
        // On the tablet the payment rows show inside the main activity, so the wait looks for them
        // there.
        waitFor(() -> main.findViewById(R.id.paymentContentRecyclerView) != null
                && ((RecyclerView) main.findViewById(R.id.paymentContentRecyclerView)).getChildCount() > 0);
        ScreensUi.tap(main.findViewById(R.id.payView));
        ScreensUi.tap(main.findViewById(R.id.nextPaymentConfirmationView));
        // The empty order view coming back means the display took the paid order off.
        waitFor(() -> screen[0].findViewById(R.id.emptyOrderView).isShown());
        assertNull(find(screen[0], "Croissant"));
        assertFalse(screen[0].findViewById(R.id.orderSummaryItemsAmount).isShown());
        assertFalse(screen[0].findViewById(R.id.orderSummaryTotalAmount).isShown());
    }

    /** The window the app shows on the display, or null. */
    private static View shownOn(int displayId) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            // getDisplay() is null for a root that is not attached, so it is checked before the id
            // is compared.
            if (root.getDisplay() != null && root.getDisplay().getDisplayId() == displayId) return root;
        }
        return null;
    }
}
