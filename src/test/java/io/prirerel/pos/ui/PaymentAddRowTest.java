/*
 * Pays a 2.00 croissant order through the payment screen, using the app's own keyboard and dialogs
 * and, for one step, a raw touch. The first test splits the payment into a cash row of 0.50 and a
 * VISA row for the rest. It then reads the backend's sale history to check both payments in order.
 * The second test only checks that Split equally adds rows. checkoutCroissant gives both tests the
 * same starting payment screen.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.ScreensUi.tap;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.dialog_split_equally.SplitEquallyDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.payment.PaymentActivity;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog;

/** The payment screen's add row and its split, tapped from the launcher as a finger does. */
@RunWith(RobolectricTestRunner.class)
public class PaymentAddRowTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    /**
     * Native graphics gives views real positions and sizes, which touch() needs to aim at the
     * US$10 key.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderIsPaidPartlyInCashAndTheRestByVisaThroughTheAddPaymentRow() {
        PaymentActivity pay = checkoutCroissant();
        View screen = pay.getWindow().getDecorView();
        RecyclerView rows = pay.findViewById(R.id.paymentContentRecyclerView);
        ScreensUi.scrollTo(screen, "Add payment method");
        tap(screen, "Add payment method"); // a second row, Cash 0.00
        // the first row's amount: opened, cleared by a tap on the field, 0.50 typed on the app's keyboard
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amount));
        tap(rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.amountEditText));
        View keys = pay.findViewById(R.id.keyboardView);
        // 5, 0 and OK enter 0.50, leaving 1.50 of the 2.00 for the second row.
        for (String key : new String[] {"5", "0", "OK"}) tap(keys, key);
        // the rest went to the second row: its method changed to VISA
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.paymentMethodChangeClickableAreaView));
        // The method dialog lists VISA as text to tap.
        tap(ScreensUi.dialog(pay, PaymentMethodDialog.class), "VISA");
        tap(rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.amount)); // the keyboard, bound to the VISA row
        tap(screen, "Payment");
        // a finger on a blank part of the confirmation, over the keyboard's US$10, leaves the amounts as they are
        touch(screen, ScreensUi.find(keys, "US$10"));
        // Each confirmation is tapped in turn: cash first, then VISA.
        tap(pay.findViewById(R.id.nextPaymentConfirmationView)); // the cash part
        tap(pay.findViewById(R.id.nextPaymentConfirmationView)); // the VISA part
        // The screen finishes once both parts are paid.
        ScreensUi.waitFor(pay::isFinishing);
        JsonObject order = JsonParser.parseString(SessionUi.backend("POST", "order/sale-history", "manager", "manager123", "{\"page\":0}"))
                .getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        List<String> paid = new ArrayList<>();
        // Flattens every payment of every payment info into "method amount" strings, in the
        // backend's order.
        for (JsonElement info : order.getAsJsonArray("paymentInfos")) {
            for (JsonElement payment : info.getAsJsonObject().getAsJsonArray("payment")) {
                paid.add(payment.getAsJsonObject().get("paymentMethod").getAsString() + " " + payment.getAsJsonObject().get("paymentAmount").getAsString());
            }
        }
        // 0.50 in cash, and the remaining 1.50 by VISA.
        assertEquals("[Cash 0.50, VISA 1.50]", paid.toString());
    }

    @Test
    public void splitEquallyOpensItsDialogAndSplitsTheTotal() {
        PaymentActivity pay = checkoutCroissant();
        View screen = pay.getWindow().getDecorView();
        tap(screen, "Split equally");
        tap(ScreensUi.dialog(pay, SplitEquallyDialog.class).findViewById(R.id.splitView));
        RecyclerView rows = pay.findViewById(R.id.paymentContentRecyclerView);
        // The split counts as done once the list holds four items; the test reads no amounts.
        ScreensUi.waitFor(() -> rows.getAdapter().getItemCount() == 4);
    }

    /**
     * Sends a down and then an up to root at the centre of under, in window coordinates; a view at
     * (100, 800) of size 200 by 80 is touched at (200, 840). Idling the main looper then runs
     * whatever the touch posted.
     */
    private static void touch(View root, View under) {
        int[] at = new int[2];
        under.getLocationInWindow(at);
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            root.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + under.getWidth() / 2f, at[1] + under.getHeight() / 2f, 0));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Launcher > sign in > Food > Croissant > Next > Checkout. */
    private static PaymentActivity checkoutCroissant() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        tap(main.getWindow().getDecorView(), "Food");
        tap(main.getWindow().getDecorView(), "Croissant");
        // The accent button opens the order's editing screen.
        tap(main.findViewById(R.id.accentButtonView));
        Activity edit = SessionUi.opened(main, EditableOrderActivity.class);
        // The checkout label carries the croissant's price, 2.00.
        tap(edit.getWindow().getDecorView(), "Checkout US$ 2.00");
        return SessionUi.opened(edit, PaymentActivity.class);
    }
}
