/*
 * Runs a full shift against a DatecsPrinter started on port 0, whose real port reaches the app
 * through the pos.fiscal.port system property. A paid Croissant must become one receipt with one
 * sale and one payment of 2.00. A 25.00 cash-in must be registered on the printer. Closing an X
 * and then a Z report must produce two reports, the Z one counting the sale and the cash-in. The
 * printer field is shared with stop(), which shuts the printer and clears the property after each
 * test.
 */
package io.prirerel.pos.ui.presentation.fiscalprinter_zreport;

import static io.prirerel.pos.ui.ScreensUi.tap;
import static io.prirerel.pos.ui.ScreensUi.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import datecs.DatecsPrinter;
import io.prirerel.pos.R;
import io.prirerel.pos.ui.PrintingUi;
import io.prirerel.pos.ui.ScreensUi;
import io.prirerel.pos.ui.presentation.cash_movements.CashMovementDialog;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringDialog;

/** The Datecs fiscal printer of Demo Cafe Station's Station Bakery LLC (the seed's Croissant), on its stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DatecsFiscalPrinterTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();
    private DatecsPrinter printer;

    @After
    public void stop() {
        // JUnit runs this even when the test fails, and clearing the property keeps later tests
        // from reading this printer's port.
        printer.stop();
        System.clearProperty("pos.fiscal.port");
    }

    /** Taps the shown text in the newest window that holds it (a dialog first). */
    private static void tapOnScreen(Activity activity, String text) {
        // PrintingUi.await waits for the text to appear before it is tapped, so taps are not lost
        // to screens that are still updating.
        tap(PrintingUi.await(activity, text));
    }

    @Test
    public void aPaidOrderIsAFiscalReceiptACashInIsRegisteredAndTheXThenZReportCountBoth() {
        // Port 0 lets the printer take any free port, which port() then reports; the property is
        // set before the main screen is opened.
        printer = DatecsPrinter.start(0);
        System.setProperty("pos.fiscal.port", String.valueOf(printer.port()));
        FragmentActivity main = ScreensUi.openMain("owner", "owner123", "Demo Cafe Station");

        tapOnScreen(main, "New order");
        // The Next caption carries the running total, so it matches only once the Croissant at
        // 2.00 is in the order.
        for (String text : new String[]{"Food", "Croissant", "Next US$ 2.00"}) tapOnScreen(main, text);
        Activity order = PrintingUi.next(main);
        tapOnScreen(order, "Checkout US$ 2.00");
        Activity payment = PrintingUi.next(order);
        // Cash is scrolled into view in the payment list before Payment and Confirm are tapped.
        PrintingUi.scrollTo(payment, R.id.paymentContentRecyclerView, "Cash");
        tapOnScreen(payment, "Payment");
        tapOnScreen(payment, "Confirm");
        // The receipt arrives asynchronously, so its count is polled before the receipt is read.
        waitFor(() -> printer.receipts().size() == 1);
        DatecsPrinter.Receipt receipt = printer.receipts().get(0);
        assertEquals(List.of(new DatecsPrinter.Sale("Croissant", new BigDecimal("1"), new BigDecimal("2.00"))), receipt.sales());
        // The single payment is recorded with kind 'P' and the full 2.00 of the order.
        assertEquals(List.of(new DatecsPrinter.Payment('P', new BigDecimal("2.00"))), receipt.payments());

        View root = main.getWindow().getDecorView();
        tap(root, "Menu");
        ScreensUi.scrollTo(root, "Cashbox");
        tap(root, "Cashbox");
        tap(ScreensUi.dialog(main, CashMovementDialog.class), "Cash in");
        View amount = ScreensUi.dialog(main, CashAmountEnteringDialog.class);
        // Tapping the legal-entity field opens a picker, and Station Bakery is chosen from it
        // before the amount is entered.
        tap(amount.findViewById(R.id.legalEntityEditText));
        tapOnScreen(main, "Station Bakery");
        ((EditText) amount.findViewById(R.id.amountEditText)).setText("25");
        tap(amount, "Replenishment");
        tap(amount, "Cash in");
        // Exactly one cash movement of 25.00 must be on the printer; an extra or missing movement
        // keeps the poll waiting.
        waitFor(() -> printer.cashMovements().equals(List.of(new BigDecimal("25.00"))));

        // Z report sits further down the menu, so it is scrolled into view before it is tapped.
        ScreensUi.scrollTo(root, "Z report");
        tapOnScreen(main, "Z report");
        Activity reports = PrintingUi.next(main);
        tapOnScreen(reports, "Station Bakery");
        tapOnScreen(reports, "Close X report");
        tapOnScreen(reports, "Yes");
        waitFor(() -> printer.reports().size() == 1);
        // The first report closed is the X one.
        assertEquals('X', printer.reports().get(0).kind());
        tapOnScreen(reports, "Station Bakery");
        tapOnScreen(reports, "Close Z report");
        tapOnScreen(reports, "Yes");
        waitFor(() -> printer.reports().size() == 2);
        // the app's answer (its toast, the progress dialog hidden) lands in this test, not the next one's start
        waitFor(() -> ShadowToast.getLatestToast() != null && reports.getString(R.string.zreport_closed_successfully).contentEquals(
                ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText()));
        // The Z report's fields are compared all at once: kind 'Z', the two 1s, 2.00 from the one
        // paid order, 25.00 from the one cash-in, and zero in the remaining two.
        assertEquals(new DatecsPrinter.Report('Z', 1, 1, new BigDecimal("2.00"), BigDecimal.ZERO, new BigDecimal("25.00"), BigDecimal.ZERO),
                printer.reports().get(1));
    }
}
