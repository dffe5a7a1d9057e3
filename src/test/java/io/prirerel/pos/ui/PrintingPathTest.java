/*
 * Drives two printing flows through the real screens against the PosServer that the backend rule
 * starts for each test. One is a cash payment whose receipt is read back from a ReceiptPrinter,
 * after Receipts and Devices are set through the menu. The other sends an order to the kitchen,
 * where it reaches both a KitchenDisplay and the seed's kitchen printer, and an answer from the
 * display is then followed back into the app and the backend. Each test starts only the devices it
 * needs in the fields, and stop() shuts whichever were started, so no socket outlives its test.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.BackendUi.open;
import static io.prirerel.pos.ui.PrintingUi.addCroissantAndStillWater;
import static io.prirerel.pos.ui.PrintingUi.click;
import static io.prirerel.pos.ui.PrintingUi.enter;
import static io.prirerel.pos.ui.PrintingUi.next;
import static io.prirerel.pos.ui.StartPathTest.logIn;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.stream.Collectors;

import io.prirerel.pos.R;
import io.prirerel.kds_schema.Utils;
import io.prirerel.kds_schema.order.OrderItemKDS;
import io.prirerel.kds_schema.order.OrderKDS;
import io.prirerel.pos.services.delta.DeltaConsumingService;
import kdsstandin.KitchenDisplay;
import printerstandin.ReceiptPrinter;

/** Printing set up and done the way a user does: More > Receipts, More > Devices, an order paid; the printer stand-in reads the receipt back. */
@RunWith(RobolectricTestRunner.class)
public class PrintingPathTest {
    /**
     * Its before() starts the server and the app's Koin for each test, and its after() stops them;
     * the kitchen test reads the stored order through server().
     */
    @Rule
    public final ScreensUi.Backend backend = ScreensUi.backend();
    /**
     * Stays null in tests that don't start it, so stop() checks before stopping.
     */
    private ReceiptPrinter printer;
    private KitchenDisplay kds;
    /** The seed's kitchen printer is at 127.0.0.1:9100. */
    private static final int SEED_KITCHEN_PRINTER_PORT = 9100;

    @After
    public void stop() {
        if (printer != null) printer.stop();
        if (kds != null) kds.stop();
        // freePort sets this property, so clearing it makes a later test's app fall back to the
        // usual port.
        System.clearProperty("pos.display.port");
    }

    /** This POS listens for the displays' answers on a free port (an earlier test's app may hold the usual one). */
    private static int freePort() throws java.io.IOException {
        // Port 0 makes the system pick any free port; the try closes the socket on return, so the
        // app can bind that port itself.
        try (java.net.ServerSocket socket = new java.net.ServerSocket(0)) {
            // The kitchen test calls this before logIn, so the property is in place before the app
            // opens.
            System.setProperty("pos.display.port", String.valueOf(socket.getLocalPort()));
            return socket.getLocalPort();
        }
    }

    /** The order the kitchen display shows with these items (in this status, if one is given), or null. */
    private OrderKDS shown(List<String> items, String status) {
        // List.equals is order-sensitive, so the names must match in order: an order shown as
        // [Still water, Croissant] does not match. With a status, the order's own status and every
        // item's status must equal it, because && binds tighter than ||.
        return kds.orders().stream().filter(o -> items.equals(o.getOrderItems().stream().map(OrderItemKDS::getOrderItemName).collect(Collectors.toList()))
                && (status == null || status.equals(o.getOrderStatus()) && o.getOrderItems().stream().allMatch(i -> status.equals(i.getStatus()))))
                .findFirst().orElse(null);
    }

    @Test
    public void aCashPaymentPrintsTheReceiptWithTheReceiptSettingsOnThePrinterEnteredInDevices() {
        // Port 0 here, unlike the kitchen test's fixed port; the address the printer ends up with
        // is what setUpPosPrinter types into Devices.
        printer = ReceiptPrinter.start(0);
        Activity main = open(logIn("manager", "manager123"));
        click(main, "Menu");
        click(main, "Receipts");
        Activity receipts = next(main);
        PrintingUi.await(receipts, "Restaurant name"); // the settings are read: a switch tapped before that is set back
        // Each row is tapped through its clickableView, and ScreensUi.reachable refuses the tap if
        // that row was laid out with no room.
        for (int row : new int[]{R.id.printReceiptOnPaymentView, R.id.printNameOfCashierView, R.id.printTransactionIdView}) {
            PrintingUi.tap(receipts.findViewById(row).findViewById(R.id.clickableView));
        }
        click(receipts, "Receipt closing statement");
        enter(receipts, "Receipt closing statement", "See you soon");
        // actionView is looked up from the root of the window that shows the typed statement, so
        // it is found even when that field sits in a dialog.
        PrintingUi.tap(PrintingUi.await(receipts, "See you soon").getRootView().findViewById(R.id.actionView));

        // Relies on the menu opened by the Menu click above, which setUpPosPrinter expects to be
        // open.
        PrintingUi.setUpPosPrinter(main, printer);

        click(main, "New order");
        addCroissantAndStillWater(main);
        // The label carries the total: 2.00 for the croissant plus 1.50 for the water makes 3.50.
        click(main, "Next US$ 3.50");
        Activity order = next(main);
        click(order, "Checkout US$ 3.50");
        Activity payment = next(order);
        // The Cash row may lie below the visible rows, so the list is scrolled before its amount
        // is clicked.
        PrintingUi.scrollTo(payment, R.id.paymentContentRecyclerView, "Cash");
        click(payment, "3.50"); // the cash amount: the keyboard types into it
        // Tendering 10.00 against 3.50 gives the change of 6.50 that the receipt is checked for
        // below.
        click(payment, "US$10");
        click(payment, "Payment");
        click(payment, "Confirm");

        // The closing statement typed in Receipts showing up proves the saved settings reached the
        // print.
        waitFor(() -> printer.lines().contains("See you soon"));
        List<String> lines = printer.lines();
        // String.matches needs the whole line to match, so \s+ absorbs the column padding and \s*
        // any leading indent: "Total:    3.50" matches, but "Total: 3.50 USD" does not.
        for (String line : new String[]{"Cashier\\s+Mary Manager", "1x Croissant\\s+2\\.00", "1x Still water\\s+1\\.50",
                "Total:\\s+3\\.50", "\\s*Cash 10\\.00", "\\s*Change 6\\.50", "\\s*confirmed"}) {
            // The message prints every line read, so a failure shows what the printer actually
            // got.
            assertTrue(line + " in " + lines, lines.stream().anyMatch(l -> l.matches(line)));
        }
    }

    @Test
    public void toKitchenPrintsTheKitchensItemsOnTheSeedsKitchenPrinterAndTheKdsAnswerReachesTheApp() throws Exception {
        // The fixed port is where the seed's kitchen printer points, so this test does not set up
        // Devices.
        printer = ReceiptPrinter.start(SEED_KITCHEN_PRINTER_PORT);
        // The display listens on the app's KDS port and is given the free port the app uses for
        // answers.
        kds = KitchenDisplay.start(Utils.KDS_PORT, freePort());
        Activity main = open(logIn("manager", "manager123"));
        // Robolectric only records started services, so without this step nothing consumes the
        // service; getNextStartedService takes the earliest recorded intent.
        Robolectric.buildService(DeltaConsumingService.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService())
                .create().startCommand(0, 1); // the host runs the service the main screen started
        addCroissantAndStillWater(main);
        click(main, "Next US$ 3.50");
        Activity order = next(main);
        click(order, "To kitchen");

        List<String> items = List.of("Croissant", "Still water");
        // A one-element array lets the lambda keep the order it found, since a lambda can only
        // capture effectively final locals.
        OrderKDS[] held = new OrderKDS[1];
        // List.contains compares whole lines, so the printer must have printed exactly " 1x
        // Croissant", leading space included.
        waitFor(() -> (held[0] = shown(items, null)) != null && printer.lines().contains(" 1x Croissant"));
        assertFalse("water is no kitchen's item", printer.lines().stream().anyMatch(l -> l.contains("Still water")));

        // Answers by the order's uid, taken from the order the display received.
        kds.answer(held[0].getUid(), "READY_FOR_DELIVER");
        // The app takes the answer and shows the order in its new state on every display, and the backend holds that state.
        waitFor(() -> shown(items, "READY_FOR_DELIVER") != null);
        waitFor(() -> backend.server().order(held[0].getUid()).contains("\"orderStatus\":\"READY_FOR_DELIVER\""));
        String stored = backend.server().order(held[0].getUid());
        // A split with limit -1 keeps trailing empty parts, so k matches always give k+1 parts: "a
        // X b X" gives ["a ", " b ", ""]. Three parts means exactly two items, one per ordered
        // item, are stored as READY_FOR_DELIVER.
        assertTrue(stored, stored.split("\"orderItemStatus\":\"READY_FOR_DELIVER\"", -1).length == 3);
    }
}
