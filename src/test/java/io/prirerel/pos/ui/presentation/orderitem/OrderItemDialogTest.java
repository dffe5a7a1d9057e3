/*
 * Covers two phone flows through the order item dialog. Tapping Latte opens the dialog: its price
 * line fills to 3.20 beside the compulsory Size, and picking Large raises it to 4.00. Save then
 * adds the item, and the editable order's checkout shows 4.00. The breakfast set is opened from
 * its photo. Save without a Set coffee shows a toast and leaves the order button hidden, and once
 * Latte is picked the checkout shows 5.00.
 */
package io.prirerel.pos.ui.presentation.orderitem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.ScreensUi;
import io.prirerel.pos.ui.SessionUi;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;

/** Phone: tapping a product with a compulsory option (Latte, Size) opens its item dialog with the price line filled; its Save adds it. The set meal's photo opens it too; its Save waits for the Set coffee. */
@RunWith(RobolectricTestRunner.class)
public class OrderItemDialogTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void theItemDialogShowsThePriceBesideItsCompulsoryOption() {
        FragmentActivity main = ScreensUi.openMain();
        ScreensUi.tap(main.getWindow().getDecorView(), "Latte");
        View dialog = ScreensUi.dialog(main, OrderItemDialog.class);
        TextView price = dialog.findViewById(R.id.price);
        // The price line fills asynchronously, so it is polled rather than read once.
        ScreensUi.waitFor(() -> price.getText().toString().contains("3.20"));
        assertNotNull(ScreensUi.find(dialog, "Size"));
        // a finger reaches Save on the phone, and the picked size prices the item in the order
        ScreensUi.tap(dialog, "Large (US$ 0.80)");
        ScreensUi.waitFor(() -> price.getText().toString().contains("4.00")); // the pick not yet saved: Latte 3.20 with Large 0.80
        // modifyView is the dialog's Save; it adds the item with the picked size.
        ScreensUi.tap(dialog.findViewById(R.id.modifyView));
        // accentButtonView shows once the order holds an item, and tapping it opens
        // EditableOrderActivity.
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        View edit = SessionUi.opened(main, EditableOrderActivity.class).getWindow().getDecorView();
        // The checkout caption carries the total: 3.20 for Latte plus 0.80 for Large gives 4.00.
        ScreensUi.waitFor(() -> ScreensUi.find(edit, "Checkout US$ 4.00") != null);
    }

    @Test
    public void theSetMealsPhotoAsksForItsCoffee() {
        FragmentActivity main = ScreensUi.openMain();
        View grid = main.findViewById(R.id.productsRecyclerView);
        ScreensUi.tap(main.getWindow().getDecorView(), "Food");
        ScreensUi.scrollTo(grid, "SET: Breakfast set");
        // The tile's photo is found through the title's parent, since the photo and the title
        // share it; tapping the photo opens the dialog.
        ScreensUi.tap(((View) ScreensUi.find(grid, "SET: Breakfast set").getParent()).findViewById(R.id.photo));
        View dialog = ScreensUi.dialog(main, OrderItemDialog.class);
        // the single Set pastry is picked by itself; with no Set coffee, Save is refused and nothing is added
        ScreensUi.waitFor(() -> ScreensUi.find(dialog, "Set coffee") != null);
        ScreensUi.tap(dialog.findViewById(R.id.modifyView));
        ScreensUi.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast text is compared exactly, including the capital M.
        assertEquals("Set coffee Must be chosen", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText().toString());
        // Nothing was added, so the order button stays hidden.
        assertFalse(main.findViewById(R.id.accentButtonView).isShown());
        ScreensUi.scrollTo(dialog, "Latte (US$ 0.50)");
        ScreensUi.tap(dialog, "Latte (US$ 0.50)");
        ScreensUi.tap(dialog.findViewById(R.id.modifyView));
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        View edit = SessionUi.opened(main, EditableOrderActivity.class).getWindow().getDecorView();
        // 5.00 is the set with Latte at 0.50 as its coffee.
        ScreensUi.waitFor(() -> ScreensUi.find(edit, "Checkout US$ 5.00") != null);
    }
}
