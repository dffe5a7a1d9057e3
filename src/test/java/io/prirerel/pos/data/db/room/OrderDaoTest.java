/*
 * Exercises the Room order store. Most tests use a fresh in-memory database for DAO round trips,
 * filter queries and column updates. One test uses the file-backed database from
 * OrdersRoomDatabase.build to check what happens to a file with an older schema version.
 */
package io.prirerel.pos.data.db.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import io.prirerel.pos.data.db.room.daos.OrderDao;
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom;
import io.prirerel.pos.data.db.room.entities.order.OrderRoom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderDaoTest {

    private OrdersRoomDatabase database;
    private OrderDao dao;

    @Before
    public void open() {
        // allowMainThreadQueries lets the DAO be called synchronously from the test thread, where
        // Room would otherwise throw.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), OrdersRoomDatabase.class)
                .allowMainThreadQueries().build();
        dao = database.orderDao();
    }

    @After
    public void close() {
        database.close();
    }

    /**
     * A null operations list marks an order with no pending local change, which is how the
     * unsynced and delete queries below tell the two orders apart.
     */
    private static OrderRoom order(String uid, long remoteId, long tableId, String status, List<String> operations) {
        OrderRoom order = new OrderRoom();
        order.setUid(uid);
        order.setRemoteId(remoteId);
        order.setTableId(tableId);
        order.setOrderStatus(status);
        order.setLocalOrderOperations(operations);
        return order;
    }

    @Test
    public void ordersAndItemsRoundTripAndQueriesFilter() {
        dao.insertOrders(Arrays.asList(
                order("a", 1, 7, "NEW", Collections.singletonList("PAY_HELD")),
                order("b", 2, 7, "DELIVERED", null)));
        OrderItemRoom item = new OrderItemRoom();
        item.setUid("a-1");
        item.setOrderUid("a");
        item.setTags(Arrays.asList("hot", "vegan"));
        // The item is linked to order "a" only through orderUid.
        dao.insertOrderItems(Collections.singletonList(item));

        assertEquals(Collections.singletonList("PAY_HELD"), dao.getOrderByUid("a").getLocalOrderOperations());
        assertEquals(Arrays.asList("hot", "vegan"), dao.getOrderItemsByOrderUid("a").get(0).getTags());
        // Only "a" has a local operation, so one order counts as unsynced.
        assertEquals(1, dao.getUnsyncedOrders().size());
        // Both orders are on table 7, and excluding DELIVERED leaves just "a".
        assertEquals(Collections.singletonList("a"),
                dao.getOrderIdsByTableIdAndFilteringStatuses(7, Collections.singletonList("DELIVERED")));

        // Removes "b", whose operations are null, and leaves "a" on table 7.
        dao.deleteOrdersWhereLocalOperationIsNull();
        assertEquals(Collections.singletonList("a"), dao.getOrderIdsByTableId(7));
        // Deleting the order takes its items with it.
        dao.deleteOrders(Collections.singletonList("a"));
        assertTrue(dao.getOrderItemsByOrderUid("a").isEmpty());
    }

    @Test
    public void aDatabaseFileOfAnOlderVersionKeepsItsUnsyncedOrder() {
        Context context = RuntimeEnvironment.getApplication();
        // Unlike open(), this writes a real file named DATABASE_NAME in the app's database
        // directory.
        OrdersRoomDatabase file = OrdersRoomDatabase.build(context);
        file.orderDao().insertOrders(Collections.singletonList(order("a", 0, 0, "NEW", Collections.singletonList("PAY"))));
        file.close();
        String path = context.getDatabasePath(OrdersRoomDatabase.DATABASE_NAME).getPath();
        // Plain SQLite changes only the stored version number and leaves the rows untouched.
        try (SQLiteDatabase older = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)) {
            older.setVersion(21901); // as the release before left it
        }
        OrdersRoomDatabase updated = OrdersRoomDatabase.build(context);
        // Building succeeds; the failure comes on the first query, which is why only the DAO call
        // sits inside assertThrows.
        assertThrows(IllegalStateException.class, () -> updated.orderDao().getUnsyncedOrders()); // Room asks for a migration
        updated.close();
        try (SQLiteDatabase older = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READONLY);
             Cursor unsynced = older.rawQuery("SELECT uid FROM order_table", null)) {
            // One row means the failed open left the order table and its unsynced order in place.
            assertEquals(1, unsynced.getCount());
        }
    }

    @Test
    public void riderAndCurbsideUpdatesLandInTheirColumns() {
        // Remote id 3 is the key the two updates below use; uid "c" is used to read the order
        // back.
        dao.insertOrders(Collections.singletonList(order("c", 3, 0, "NEW", null)));
        dao.updateOrderRider(3, "Ann Rider", "ann");
        dao.updateCurbsideDinerInPlace(3, true, "slot-5", "Volvo", "V70", "red", "AA1234");

        OrderRoom stored = dao.getOrderByUid("c");
        assertEquals("Ann Rider", stored.getDeliveryRiderName());
        assertEquals("ann", stored.getDeliveryRiderUsername());
        // The boolean, slot, make and plate each land in their own column, in the order the update
        // takes them.
        assertTrue(stored.getCurbsideDinerInPlace());
        assertEquals("slot-5", stored.getCurbsidePickupSlot());
        assertEquals("Volvo", stored.getCurbsideMake());
        assertEquals("AA1234", stored.getCurbsideNumberPlate());
    }
}
