package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.PrintingUi.click;
import static io.prirerel.pos.ui.PrintingUi.logIn;
import static io.prirerel.pos.ui.PrintingUi.find;
import static io.prirerel.pos.ui.PrintingUi.open;
import static io.prirerel.pos.ui.PrintingUi.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.Display;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDisplayManager;

import io.prirerel.pos.R;
import io.prirerel.pos.di.KoinStarter;
import posserver.PosServer;

/** The tablet's customer display: a presentation display plugged in, as the host gives it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class SecondScreenTest {
    private PosServer server;

    @Before
    public void backend() {
        server = PosServer.start(0);
        System.setProperty("pos.api.url", server.baseUrl());
        GlobalContext.INSTANCE.stopKoin();
        KoinStarter.INSTANCE.start(RuntimeEnvironment.getApplication());
    }

    @After
    public void stop() {
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theCustomerDisplayListsTheOrdersItemsAndTotal() {
        // The host: an external display (HDMI) plugged in; the system's media router gives it to the live-video route.
        int customerDisplay = ShadowDisplayManager.addDisplay("w480dp-h320dp", Display.TYPE_EXTERNAL);
        Activity main = open(logIn("manager", "manager123"));
        click(main, "Food");
        click(main, "Croissant");
        click(main, "Drinks");
        click(main, "Still water");

        View[] screen = new View[1];
        waitFor(() -> (screen[0] = shownOn(customerDisplay)) != null && find(screen[0], "Still water") != null);
        assertNotNull(find(screen[0], "Croissant"));
        assertEquals("2", ((TextView) screen[0].findViewById(R.id.orderSummaryItemsAmount)).getText().toString());
        assertEquals("US$ 3.50", ((TextView) screen[0].findViewById(R.id.orderSummaryTotalAmount)).getText().toString());
    }

    /** The window the app shows on the display, or null. */
    private static View shownOn(int displayId) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            View root = windows.getRootView(name);
            if (root.getDisplay() != null && root.getDisplay().getDisplayId() == displayId) return root;
        }
        return null;
    }
}
