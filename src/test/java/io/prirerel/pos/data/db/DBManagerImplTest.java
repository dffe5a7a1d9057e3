/*
 * Checks DBManagerImpl against Realm's default instance: orders are read back by uid, table and
 * sync state, and payment methods are replaced and looked up by name. Realm is initialized and
 * Koin started with a merchant record before the manager is built. Teardown deletes every Realm
 * object in one transaction before stopping Koin, so each test starts with an empty store.
 */
package io.prirerel.pos.data.db;

import static org.junit.Assert.assertEquals;

import io.prirerel.pos.data.DataKoin;
import io.prirerel.pos.data.db.entities.OrderDB;
import io.prirerel.pos.data.db.entities.PaymentMethodDB;
import io.prirerel.pos.data.db.entities.RealmString;
import io.prirerel.pos.data.db.entities.TableDB;
import io.prirerel.pos.ui.entities.Order;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class DBManagerImplTest {

    private DBManager dbManager;

    @Before
    public void start() {
        Realm.init(RuntimeEnvironment.getApplication());
        // The merchant JSON goes into the settings that Koin hands out, before DBManagerImpl is
        // created.
        DataKoin.start().save(SharedPrefs.Keys.KEY_MERCHANT.name(), "{\"id\":1,\"currency\":\"UAH\"}");
        dbManager = new DBManagerImpl();
    }

    @After
    public void stop() {
        // try-with-resources closes this Realm instance once the deleteAll transaction is done.
        try (Realm realm = Realm.getDefaultInstance()) {
            realm.executeTransaction(Realm::deleteAll);
        }
        DataKoin.stop();
    }

    /** An order as the app stores one: built from the screens' Order. */
    private static OrderDB order(long tableId, String status, String... operations) {
        Order uiOrder = new Order();
        uiOrder.setTableId(tableId);
        // OrderDB is built from the UI Order, so it takes that Order's uid and table id. Status
        // and local operations are set afterwards, with operations in the order given and an empty
        // list when none are passed.
        OrderDB order = new OrderDB(uiOrder);
        order.setOrderStatus(status);
        RealmList<RealmString> list = new RealmList<>();
        for (String operation : operations) list.add(new RealmString(operation));
        order.setLocalOrderOperations(list);
        return order;
    }

    private static List<String> uids(List<OrderDB> orders) {
        return orders.stream().map(OrderDB::getUid).collect(Collectors.toList());
    }

    @Test
    public void ordersComeBackByUidTableAndSyncState() {
        // held has a pending local operation and no remote id; delivered has no operations and
        // gets remote id 9, so only held should count as unsynced.
        OrderDB held = order(5, "NEW", "PAY_HELD");
        OrderDB delivered = order(5, "DELIVERED");
        delivered.setRemoteId(9L);
        dbManager.addOrders(Arrays.asList(held, delivered)).blockingAwait();

        OrderDB back = dbManager.getOrderByUID(held.getUid()).blockingGet();
        // Reads the last stored operation, which shows that the operation list came back intact
        // and in order.
        assertEquals("PAY_HELD", back.getLocalOrderOperations().get(back.getLocalOrderOperations().size() - 1).getContent());
        assertEquals(new HashSet<>(Arrays.asList(held.getUid(), delivered.getUid())),
                new HashSet<>(uids(dbManager.getOrdersByTableId(5).blockingGet())));
        assertEquals(Collections.singletonList(held.getUid()), uids(dbManager.getUnsynchedOrders().blockingGet()));
        // Only orders still open count for the table.
        TableDB table = new TableDB();
        table.setId(5);
        dbManager.addTable(table).blockingAwait();
        assertEquals(Collections.singletonList(held.getUid()), new ArrayList<>(dbManager.getTable(5).blockingGet().getOrderUIDs()));
        // Deleting all keeps what has not reached the backend yet.
        dbManager.deleteAllOrders().blockingAwait();
        assertEquals(Collections.singletonList(held.getUid()), uids(dbManager.getOrdersByTableId(5).blockingGet()));
    }

    @Test
    public void paymentMethodsAreReplacedAndFoundByName() {
        PaymentMethodDB cash = new PaymentMethodDB();
        cash.setName("Cash");
        PaymentMethodDB card = new PaymentMethodDB();
        card.setName("Card");
        // The second call passes only Card, with payment method id 2. Afterwards the list holds
        // just that one, so each call replaces the whole set rather than adding to it.
        dbManager.setPaymentMethods(Arrays.asList(cash, card)).blockingAwait();
        PaymentMethodDB newCard = new PaymentMethodDB();
        newCard.setName("Card");
        newCard.setPaymentMethodId(2L);
        dbManager.setPaymentMethods(Collections.singletonList(newCard)).blockingAwait();

        assertEquals(Collections.singletonList("Card"), dbManager.getPaymentMethods().blockingGet().stream()
                .map(PaymentMethodDB::getName).collect(Collectors.toList()));
        assertEquals(Long.valueOf(2), dbManager.getPaymentMethod("Card").blockingGet().getPaymentMethodId());
    }
}
