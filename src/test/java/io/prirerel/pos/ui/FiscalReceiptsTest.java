/*
 * Drives the fiscal user's two fiscal paths end to end: an order is paid in cash with fiscal
 * printing, then the matching Z report is closed from the Z report screen. For the Checkbox
 * company, the backend's shift list supplies the closed date used to pick the report and print it
 * on a receipt printer started by the test. For Vchasno, a local service started by the test
 * records the opened shift, the receipts and the Z reports. Both are fields so the @After method
 * can stop whichever one a test started.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.BackendUi.open;
import static io.prirerel.pos.ui.PrintingUi.await;
import static io.prirerel.pos.ui.PrintingUi.next;
import static io.prirerel.pos.ui.StartPathTest.logIn;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import printerstandin.ReceiptPrinter;
import vchasno.VchasnoService;

/**
 * Fiscal receipts and Z reports of the seed's Demo Cafe Fiscal (user fiscal): Croissant belongs to Fiscal Bakery LLC,
 * fiscalised by the backend (Checkbox), Still water to Fiscal Drinks LLC, fiscalised by the Vchasno service.
 */
@RunWith(RobolectricTestRunner.class)
public class FiscalReceiptsTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();
    private ReceiptPrinter printer;
    private VchasnoService vchasno;

    /**
     * Runs even when a test fails, so whatever was started is stopped and later tests no longer
     * read the Vchasno address.
     */
    @After
    public void stop() {
        if (printer != null) printer.stop();
        if (vchasno != null) vchasno.stop();
        System.clearProperty("pos.vchasno.url");
    }

    /**
     * await finds the view showing this text, waiting for it to appear, and the tap goes to that
     * view.
     */
    private static void tap(Activity activity, String text) {
        ScreensUi.tap(await(activity, text));
    }

    /** New order > category > products > Next > Checkout, paid in cash with fiscal printing (on by default). */
    private static void payWithFiscalPrinting(Activity main, String category, String total, String... products) {
        tap(main, "New order");
        tap(main, category);
        for (String product : products) tap(main, product);
        // The Next and Checkout labels carry the total, so the expected total is part of the text
        // being tapped.
        tap(main, "Next US$ " + total);
        // next() returns the activity that the given one opened.
        Activity order = next(main);
        tap(order, "Checkout US$ " + total);
        Activity payment = next(order);
        PrintingUi.scrollTo(payment, R.id.paymentContentRecyclerView, "Cash");
        // Fiscal printing must already be on; the test never switches it.
        assertTrue(((CompoundButton) payment.findViewById(R.id.printOnFiscalPrinterSwitch)).isChecked());
        tap(payment, "Payment");
        tap(payment, "Confirm");
        // The payment counts as done only once its screen is finishing.
        waitFor(payment::isFinishing);
    }

    private static Activity openZReports(Activity main) {
        tap(main, "Menu");
        ScreensUi.scrollTo(main.getWindow().getDecorView(), "Z report");
        tap(main, "Z report");
        return next(main);
    }

    @Test
    public void checkboxCountsTheOrderPaidWithFiscalPrintingInTheShiftWhoseZReportIsClosedListedAndPrinted() {
        printer = ReceiptPrinter.start(0);
        Activity main = open(logIn("fiscal", "fiscal123"));
        tap(main, "Menu");
        // The printer is set up before paying, so the Z report later prints on it.
        PrintingUi.setUpPosPrinter(main, printer);
        // Two croissants at 2.00 with 10% off one of them: 4.00 - 0.20 = 3.80.
        payWithFiscalPrinting(main, "Food", "3.80", "Croissant", "Croissant"); // "Two croissants: 10% off"

        Activity zReports = openZReports(main);
        tap(zReports, "Fiscal Bakery");
        tap(zReports, "Close Z report");
        tap(zReports, "Yes");
        // The toast confirms the close before the backend's shift list is read.
        waitFor(() -> ShadowToast.getLatestToast() != null && "Z report closed".equals(StartPathTest.toastText()));

        // The first shift in the list is taken as the one just closed; its closedDate labels the
        // entry to print.
        JsonObject closed = JsonParser.parseString(SessionUi.backend("GET", "report/checkbox-shift/list", "fiscal", "fiscal123", null))
                .getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        tap(zReports, "Fiscal Bakery");
        tap(zReports, "Print report");
        tap(zReports, " - " + closed.get("closedDate").getAsString());
        // Waits for the total line, then checks for one receipt and the two croissants sold.
        waitFor(() -> printer.lines().contains("Total: 3.80 USD"));
        assertTrue(printer.lines().toString(), printer.lines().contains("Fiscal receipts: 1"));
        assertTrue(printer.lines().toString(), printer.lines().contains("Items sold: 2"));
    }

    @Test
    public void vchasnoOpensTheShiftFromTheZReportTakesThePaidOrdersReceiptAndClosesTheShift() {
        vchasno = VchasnoService.start(0);
        // Set before logging in, so the app talks to this service for the whole test.
        System.setProperty("pos.vchasno.url", vchasno.url());
        Activity main = open(logIn("fiscal", "fiscal123"));
        Activity zReports = openZReports(main);
        tap(zReports, "Fiscal Drinks");
        tap(zReports, "open z report");
        // The service must have opened its shift before an order can be fiscalised in it.
        waitFor(vchasno::shiftOpen);

        payWithFiscalPrinting(main, "Drinks", "1.50", "Still water");
        // The receipt arrives after payment, so the test waits for it.
        waitFor(() -> vchasno.receipts().size() == 1);
        JsonObject receipt = vchasno.receipts().get(0);
        assertEquals("Still water", receipt.getAsJsonArray("rows").get(0).getAsJsonObject().get("name").getAsString());
        assertEquals(1.5, receipt.get("sum").getAsDouble(), 0);

        tap(zReports, "Fiscal Drinks");
        tap(zReports, "Close Z report");
        waitFor(() -> vchasno.zReports().size() == 1);
        // The closed shift holds one receipt of 1.50, and afterwards the shift is no longer open.
        assertEquals(1, vchasno.zReports().get(0).get("receipts").getAsInt());
        assertEquals(1.5, vchasno.zReports().get(0).get("sum").getAsDouble(), 0);
        assertTrue(!vchasno.shiftOpen());
    }
}
