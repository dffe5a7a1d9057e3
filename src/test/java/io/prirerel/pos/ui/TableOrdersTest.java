/*
 * Drives the phone's table-order flows with Robolectric and checks the result on the backend
 * rather than on screen. openOption creates an order on table 1 with a croissant and still water,
 * saves it, reopens it from Tables and picks an option from its menu. The tests then split that
 * order or move it to table 2. items reads the backend's merchant/table answer through
 * SessionUi.backend, so the assertions see what the server holds. SessionUi.opened builds the
 * activities the flows start, and the results they finish with are passed back with receiveResult.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.backend;
import static io.prirerel.pos.ui.SessionUi.opened;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.editable_order.products.EditableOrderProductsActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.orders.OrdersActivity;
import io.prirerel.pos.ui.presentation.tables.table_pick.TablePickActivity;

/** On the phone, Tables > a table's order > its options > Split order, or Change table. */
@RunWith(RobolectricTestRunner.class)
public class TableOrdersTest {
    /**
     * ScreensUi.backend() starts this around each test, and the manager login needs it.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void aTablesOrderIsSplitIntoTwo() {
        Activity orders = openOption(R.string.order_split);
        View split = orders.getWindow().getDecorView();
        waitFor(() -> split.findViewById(R.id.contentRecyclerView) != null);
        // Choosing the croissant and splitting moves it out, so table 1 then holds two orders.
        ScreensUi.tap(split.findViewById(R.id.contentRecyclerView), "Croissant");
        ScreensUi.tap(split.findViewById(R.id.splitView));
        waitFor(() -> items(1).size() == 2);
        // Orders come in the server's order: the still water left behind first, then the croissant
        // split off.
        assertEquals(List.of("[Still water]", "[Croissant]"), items(1));
        PrintingUi.await(orders, "1 of 2"); // back at the table's orders
    }

    @Test
    public void anOrderIsMovedToAnotherTable() {
        Activity orders = openOption(R.string.order_swap_table);
        FragmentActivity pick = opened(orders, TablePickActivity.class);
        // Picks the area "Terrace", then table "2", then confirms the guests dialog.
        ScreensUi.tap(pick.getWindow().getDecorView(), "Terrace");
        ScreensUi.tap(pick.getWindow().getDecorView(), "2");
        ScreensUi.tap(ScreensUi.dialog(pick, GuestsDialog.class), "OK");
        waitFor(pick::isFinishing);
        // The pick screen's result goes to the orders screen by hand once the pick screen is
        // finishing.
        shadowOf(orders).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        waitFor(() -> items(2).size() == 1);
        // Table 2 now holds the whole order, with names in the server's order, and table 1 holds
        // none.
        assertEquals(List.of("[Croissant, Still water]"), items(2));
        assertEquals(List.of(), items(1));
    }

    /** The phone's Tables > table 1 > guests OK > Food > Croissant, Drinks > Still water > the order > Save; then Tables > "bills 1" > the order's options > the option. */
    private static Activity openOption(int option) {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.findViewById(R.id.tablesBottombarView));
        ScreensUi.tap(main.getWindow().getDecorView(), "1");
        ScreensUi.tap(ScreensUi.dialog(main, GuestsDialog.class), "OK");
        Activity products = opened(main, EditableOrderProductsActivity.class);
        for (String name : List.of("Food", "Croissant", "Drinks", "Still water")) ScreensUi.tap(products.getWindow().getDecorView(), name);
        ScreensUi.tap(products.findViewById(R.id.summaryView));
        Activity edit = opened(products, EditableOrderActivity.class);
        ScreensUi.tap(edit.findViewById(R.id.accentButtonView));
        // Each finished screen's result goes back to the screen that started it, innermost first:
        // the order editor to the product screen, then the product screen to main.
        for (Activity[] done : new Activity[][] {{edit, products}, {products, main}}) {
            waitFor(done[0]::isFinishing);
            shadowOf(done[1]).receiveResult(done[0].getIntent(), shadowOf(done[0]).getResultCode(), shadowOf(done[0]).getResultIntent());
        }
        ScreensUi.tap(main.findViewById(R.id.tablesBottombarView)); // the table list reads the held orders when Tables opens
        ScreensUi.tap(main.getWindow().getDecorView(), "bills 1");
        Activity orders = opened(main, OrdersActivity.class);
        // the options answer once the order is read (its items show)
        waitFor(() -> orders.findViewById(R.id.optionsView) != null && SessionUi.find(orders.getWindow().getDecorView(), "Still water") != null);
        ScreensUi.tap(orders.findViewById(R.id.optionsView));
        // The option is found by its string resource, so one path serves both split and change
        // table.
        ScreensUi.tapOnScreen(orders, orders.getString(option));
        return orders;
    }

    /** The stand-in's open orders on the table, each as the names of its items not voided. */
    private static List<String> items(long table) {
        // Walks response.data.items and keeps the table with the given id. Each order becomes the
        // names of its items in List.toString form, e.g. "[Croissant, Still water]". An item
        // without orderItemStatus counts as not voided, and an unknown table id gives an empty
        // list.
        List<String> found = new ArrayList<>();
        for (JsonElement t : JsonParser.parseString(backend("GET", "merchant/table", "manager", "manager123", null)).getAsJsonObject()
                .getAsJsonObject("response").getAsJsonObject("data").getAsJsonArray("items")) {
            if (t.getAsJsonObject().get("id").getAsLong() != table) continue;
            for (JsonElement o : t.getAsJsonObject().getAsJsonArray("orders")) {
                List<String> names = new ArrayList<>();
                for (JsonElement i : o.getAsJsonObject().getAsJsonArray("orderItems")) {
                    JsonObject item = i.getAsJsonObject();
                    if (!item.has("orderItemStatus") || !"VOID".equals(item.get("orderItemStatus").getAsString())) names.add(item.get("orderItemName").getAsString());
                }
                found.add(names.toString());
            }
        }
        return found;
    }

    /** A table's product screen turns (is recreated) while its search is open; the product picked in the restored search still goes into the order. */
    @Test
    public void aProductPickedInTheSearchAfterTheScreenTurnsGoesIntoTheOrder() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.findViewById(R.id.tablesBottombarView));
        ScreensUi.tap(main.getWindow().getDecorView(), "1");
        ScreensUi.tap(ScreensUi.dialog(main, GuestsDialog.class), "OK");
        android.content.Intent[] next = new android.content.Intent[1];
        // Started activities are drained until one is the product screen, so any other intent in
        // the queue is passed over.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && EditableOrderProductsActivity.class.getName().equals(next[0].getComponent().getClassName()));
        org.robolectric.android.controller.ActivityController<EditableOrderProductsActivity> products =
                org.robolectric.Robolectric.buildActivity(EditableOrderProductsActivity.class, next[0]).setup();
        ScreensUi.tap(products.get().findViewById(R.id.searchView));
        // Confirms the search dialog is open before the recreation.
        ScreensUi.dialog(products.get(), io.prirerel.pos.ui.presentation.search.SearchDialog.class);
        // recreate destroys and rebuilds the activity, so products.get() now returns the new
        // instance and the dialog must be found again.
        products.recreate();
        View search = ScreensUi.dialog(products.get(), io.prirerel.pos.ui.presentation.search.SearchDialog.class);
        ((android.widget.TextView) search.findViewById(R.id.searchQueryView)).setText("Croiss");
        waitFor(() -> SessionUi.find(search, "Croissant") != null);
        ScreensUi.tap(search, "Croissant");
        // The summary starting with "1 " shows that one item went into the order the recreated
        // screen holds.
        waitFor(() -> ((android.widget.TextView) products.get().findViewById(R.id.summaryView)).getText().toString().startsWith("1 "));
    }
}
