/*
 * Builds an order from the launcher, opens its Discounts dialog and checks what the backend
 * records once the order is paid in cash. The first test puts a 10% order discount on top of the
 * croissant promotion, then reads the saved order's payment and items. The second types a percent,
 * clears it, and checks that the full price is charged. Each test moves through the screens in the
 * same order: main screen, editable order, discounts dialog, checkout.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.ScreensUi.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.dialog_discounts.DiscountsDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;

/** The Discounts dialog keeps a promotion that puts its discount on one unit of its bunch. */
@RunWith(RobolectricTestRunner.class)
public class DiscountsTest {
    /**
     * The backend rule from ScreensUi is applied around each test; the JSON checked below comes
     * from that backend.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void aTenPercentDiscountKeepsTheCroissantPromotion() {
        FragmentActivity main = ScreensUi.openMain();
        View screen = main.getWindow().getDecorView();
        tap(screen, "Food");
        tap(screen, "Croissant");
        tap(screen, "Croissant"); // "Two croissants: 10% off": 5.30 with the water
        tap(screen, "Drinks");
        tap(screen, "Still water");
        // The accent button moves the order to its editing screen, and opened() waits for that
        // screen.
        tap(main.findViewById(R.id.accentButtonView));
        EditableOrderActivity edit = SessionUi.opened(main, EditableOrderActivity.class);
        tap(edit.getWindow().getDecorView(), "Discounts");
        View discounts = ScreensUi.dialog(edit, DiscountsDialog.class);
        ((EditText) discounts.findViewById(R.id.discountPercentValue)).setText("10");
        tap(discounts.findViewById(R.id.checkView));
        // checkoutInCash taps the checkout labelled with the expected total and returns the
        // backend's JSON reply, parsed here down to the first entry of response.data.items.
        JsonObject order = JsonParser.parseString(ScreensUi.checkoutInCash(edit, "Checkout US$ 4.77")).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("data").getAsJsonArray("items").get(0).getAsJsonObject();
        // Two croissants with their promotion come to 3.80, and the water brings the order to
        // 5.30; 10% of 5.30 is 0.53, leaving 4.77 as the single cash payment.
        assertEquals("4.77", order.getAsJsonArray("paymentInfos").get(0).getAsJsonObject().getAsJsonArray("payment").get(0).getAsJsonObject().get("paymentAmount").getAsString());
        boolean promoKept = false;
        // The flag turns true only if some order item has productId 3 with a present, non-null
        // promoDiscount.
        for (JsonElement item : order.getAsJsonArray("orderItems")) {
            JsonObject it = item.getAsJsonObject();
            promoKept |= it.get("productId").getAsLong() == 3 && it.has("promoDiscount") && !it.get("promoDiscount").isJsonNull(); // Croissant
        }
        // The whole order is the failure message, so a failure shows what was saved.
        assertTrue(order.toString(), promoKept);
    }

    @Test
    public void aPercentTypedAndThenClearedLeavesTheOrderUndiscounted() {
        FragmentActivity main = ScreensUi.openMain();
        View screen = main.getWindow().getDecorView();
        tap(screen, "Food");
        tap(screen, "Croissant");
        tap(main.findViewById(R.id.accentButtonView));
        EditableOrderActivity edit = SessionUi.opened(main, EditableOrderActivity.class);
        tap(edit.getWindow().getDecorView(), "Discounts");
        View discounts = ScreensUi.dialog(edit, DiscountsDialog.class);
        EditText percent = discounts.findViewById(R.id.discountPercentValue);
        // Setting the text and then clearing it leaves the field emptied after an edit, which must
        // count as no discount.
        percent.setText("10");
        percent.setText("");
        tap(discounts.findViewById(R.id.checkView));
        // A lone croissant costs 2.00, so an undiscounted order is charged exactly that amount.
        String paid = ScreensUi.checkoutInCash(edit, "Checkout US$ 2.00");
        assertTrue(paid, paid.contains("\"paymentAmount\":\"2.00\""));
    }
}
