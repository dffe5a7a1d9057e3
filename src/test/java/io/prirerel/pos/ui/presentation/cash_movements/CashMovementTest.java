/*
 * Drives a cash-in through the phone screens and checks it on the backend. The main screen opens
 * against the rule's backend, and the test walks Menu, Cashbox and Cash in. It puts 25 in the
 * amount dialog, taps Replenishment and submits. It then polls the X report until the details JSON
 * shows 25.00 as the cash-in amount, because the movement reaches the server asynchronously.
 */
package io.prirerel.pos.ui.presentation.cash_movements;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;

import io.prirerel.pos.R;
import io.prirerel.pos.data.api.APIManager;
import io.prirerel.pos.ui.ScreensUi;
import io.prirerel.pos.ui.presentation.cash_movements.amount_entering.CashAmountEnteringDialog;

/** Menu > Cashbox > Cash in on a phone: the drawer opens, the amount dialog follows and the movement reaches the backend. */
@RunWith(RobolectricTestRunner.class)
public class CashMovementTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void aCashInEnteredThroughTheCashboxDialogsCountsInTheShiftsXReport() {
        FragmentActivity main = ScreensUi.openMain();
        View root = main.getWindow().getDecorView();
        ScreensUi.tap(root, "Menu");
        // Cashbox can lie below the visible part of the menu, so it is scrolled into view before
        // the tap.
        ScreensUi.scrollTo(root, "Cashbox");
        ScreensUi.tap(root, "Cashbox");
        ScreensUi.tap(ScreensUi.dialog(main, CashMovementDialog.class), "Cash in");

        View amount = ScreensUi.dialog(main, CashAmountEnteringDialog.class);
        ((EditText) amount.findViewById(R.id.amountEditText)).setText("25");
        ScreensUi.tap(amount, "Replenishment");
        ScreensUi.tap(amount, "Cash in");

        APIManager api = KoinJavaComponent.get(APIManager.class);
        // generateXReport(1L) is called again on every poll and blocked on. The check is a plain
        // substring match on the details JSON, so any change in spacing or value format around
        // that key stops the match.
        ScreensUi.waitFor(() -> api.generateXReport(1L).blockingGet().body().getResponse().getData()
                .getDetailsJson().contains("\"cashInTransactionsAmount\":\"25.00\""));
    }
}
