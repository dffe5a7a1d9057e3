/*
 * On a landscape tablet layout, builds a two-item order on table 1, with Espresso and Croissant
 * each added by its photo. The order is held with the right panel's Save, reopened from the table
 * list, and Croissant is split off. The backend's table list is then polled until table 1 holds
 * two orders, each with one non-void item. The first order, read back through OrdersInteractor,
 * must keep business-day number 1 and the last action by manager. tableOrders reads the backend on
 * every call, so each check sees its current state.
 */
package io.prirerel.pos.ui.presentation.split_order;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.briraren.mpos.dto.order.response.OrderResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.stream.Collectors;

import io.prirerel.pos.R;
import io.prirerel.pos.data.api.APIManager;
import io.prirerel.pos.ui.BackendUi;
import io.prirerel.pos.ui.PrintingUi;
import io.prirerel.pos.ui.ScreensUi;
import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog;

/** Tablet: a table's order of two items, saved from the order panel, is split into two orders of one item each. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp-land")
public class SplitOrderTest {
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void splittingOneItemOffATablesOrderLeavesTwoOrdersOnTheTable() {
        FragmentActivity main = ScreensUi.openMain();
        View root = main.getWindow().getDecorView();
        // Table 1 is opened and its guests dialog confirmed before any item is added, so the order
        // belongs to that table.
        ScreensUi.tap(root.findViewById(R.id.tablesView));
        ScreensUi.tap(root, "1");
        ScreensUi.tap(ScreensUi.dialog(main, GuestsDialog.class), "OK");
        addByPhoto(root, "Espresso");
        ScreensUi.tap(root, "Food");
        addByPhoto(root, "Croissant");
        // A table's order is held by the panel's Save (To kitchen is for orders with no table); the panel
        // shows its buttons once its throttled refresh sees the items, and closes when the order is held.
        View save = root.findViewById(R.id.rightFrame).findViewById(R.id.accentButtonView);
        // A width above zero shows that the panel has laid out its buttons after its refresh.
        ScreensUi.waitFor(() -> save.getWidth() > 0);
        ScreensUi.tap(save);
        ScreensUi.waitFor(() -> !save.isShown());
        // the table list reads the held orders when Tables opens
        ScreensUi.tap(root.findViewById(R.id.tablesView));
        // The table now shows one bill; tapping it opens that order.
        ScreensUi.tap(root, "bills 1");
        // the options answer once the order is read (its items show)
        ScreensUi.waitFor(() -> root.findViewById(R.id.optionsView) != null && root.findViewById(R.id.optionsView).isShown()
                && ScreensUi.find(root.findViewById(R.id.leftFrame), "Espresso") != null);
        ScreensUi.tap(root.findViewById(R.id.optionsView));
        // The split entry is found by its string resource, so the tap follows the app's text for
        // it.
        ScreensUi.tapOnScreen(main, main.getString(R.string.order_split));
        ScreensUi.waitFor(() -> root.findViewById(R.id.contentRecyclerView) != null);
        ScreensUi.tap(root.findViewById(R.id.contentRecyclerView), "Croissant");
        // Croissant is marked in the split list, and splitView moves it to a new order.
        ScreensUi.tap(root.findViewById(R.id.splitView));

        // the items moved out stay on the first order as voided copies
        APIManager api = KoinJavaComponent.get(APIManager.class);
        ScreensUi.waitFor(() -> tableOrders(api).size() == 2);
        // Items with status VOID are left out of the count, so each order must hold exactly one
        // live item.
        assertEquals(List.of(1L, 1L), tableOrders(api).stream()
                .map(o -> o.getOrderItems().stream().filter(i -> !"VOID".equals(i.getOrderItemStatus())).count())
                .collect(Collectors.toList()));
        // the first order keeps its number and its waiter
        ScreensUi.tap(root.findViewById(R.id.tablesView));
        ScreensUi.tap(root, "bills 2");
        // Waits until the screen shows order #1 before the backend is read.
        PrintingUi.await(main, main.getString(R.string.order) + " #1");
        // The first order is the one with business-day number 1; get() throws if no order matches.
        OrderResponse first = tableOrders(api).stream().filter(o -> o.getBusDayNumber() == 1L).findFirst().get();
        OrdersInteractor orders = KoinJavaComponent.get(OrdersInteractor.class);
        // BackendUi.await blocks until getOrderByUid yields the stored order.
        Order stored = BackendUi.await(orders.getOrderByUid(first.getUid(), false));
        assertEquals(Long.valueOf(1), stored.getBusinessDayNumber());
        assertEquals("manager", stored.getLastActionUsername());
    }

    /**
     * Waits for the product's tile, then taps the photo beside its title, which adds the product
     * to the order.
     */
    private static void addByPhoto(View root, String product) {
        ScreensUi.waitFor(() -> ScreensUi.find(root, product) != null);
        ScreensUi.tap(((View) ScreensUi.find(root, product).getParent()).findViewById(R.id.photo));
    }

    /**
     * Each call makes a blocking read of all merchant tables; get() throws NoSuchElementException
     * if no table has id 1.
     */
    private static List<OrderResponse> tableOrders(APIManager api) {
        return api.getMerchantTables().blockingGet().body().getResponse().getData().getItems()
                .stream().filter(t -> t.getId() == 1L).findFirst().get().getOrders();
    }
}
