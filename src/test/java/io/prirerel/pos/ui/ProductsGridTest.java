/*
 * Builds a three-item order on the New order grid the way a finger would, then pays it in cash and
 * checks the sale history. A Latte goes in through its option dialog, Espresso through its photo
 * tile, and a custom item through its dialog, and each step waits on the screen before the next.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.custom_orderitem.CustomOrderItemDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.orderitem.OrderItemDialog;

/** The New order grid's tiles tapped as a finger does: Espresso beside a picked Latte, and a custom item from its tile. */
@RunWith(RobolectricTestRunner.class)
public class ProductsGridTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void aCustomItemAddedFromItsTileIsPaidWithTheOrder() {
        // Signs in as the seeded manager.
        FragmentActivity main = ScreensUi.openMain();
        View grid = main.findViewById(R.id.productsRecyclerView);
        ScreensUi.tap(grid, "Latte");
        View latte = ScreensUi.dialog(main, OrderItemDialog.class);
        // The option is picked by its label, price included.
        ScreensUi.tap(latte, "Large (US$ 0.80)");
        // modifyView confirms the dialog and adds the Latte.
        ScreensUi.tap(latte.findViewById(R.id.modifyView));
        // Latte's tile shows its count, which stretches the row: Espresso beside it keeps its photo
        ScreensUi.waitFor(() -> ScreensUi.find(grid, "1") != null);
        // The Espresso label's parent holds its photo, and tapping the photo fails unless it was
        // laid out with room to tap.
        ScreensUi.tap(((View) ScreensUi.find(grid, "Espresso").getParent()).findViewById(R.id.photo));
        // The custom tile may lie below the visible rows, so the grid is scrolled first.
        ScreensUi.scrollTo(grid, main.getString(R.string.custom_order_item));
        ScreensUi.tap(grid, main.getString(R.string.custom_order_item));
        View custom = ScreensUi.dialog(main, CustomOrderItemDialog.class);
        ((EditText) custom.findViewById(R.id.name)).setText("Gift wrap");
        ((EditText) custom.findViewById(R.id.price)).setText("1.30");
        ScreensUi.tap(custom.findViewById(R.id.addView));
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        EditableOrderActivity edit = SessionUi.opened(main, EditableOrderActivity.class);
        // The Checkout label must show exactly this total, or the tap waits until it gives up.
        String paid = ScreensUi.checkoutInCash(edit, "Checkout US$ 7.80");
        // paid is the sale history the backend returns, so both names must appear in the stored
        // sale.
        assertTrue(paid, paid.contains("Gift wrap") && paid.contains("Espresso"));
    }
}
