/*
 * Runs order flows end to end through the interactors, against a PosServer on a free port and a
 * DBManagerImpl over Realm. setUp logs in and stores the tokens before registering the singletons,
 * so interactors built later with no arguments find an authenticated APIManager and the same store
 * the test reads. tearDown undoes the global changes in reverse order: the graph, the Rx hook, the
 * API address property, then the server.
 */
package io.prirerel.pos.domain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.briraren.mpos.dto.user.LoginRequest;
import com.briraren.mpos.dto.user.TokenDto;

import io.prirerel.pos.data.api.APIManager;
import io.prirerel.pos.data.api.AdminAPIFactory;
import io.prirerel.pos.data.api.MPosApiFactory;
import io.prirerel.pos.data.api.auth.AuthInfoProviderImpl;
import io.prirerel.pos.data.db.DBManager;
import io.prirerel.pos.data.db.DBManagerImpl;
import io.prirerel.pos.data.db.LocalStorage;
import io.prirerel.pos.data.db.LocalStorageImpl;
import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.data.db.entities.OrderDB;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.events.PrecheckPrintingEventDB;
import io.prirerel.pos.domain.data.CustomerHelper;
import io.prirerel.pos.domain.data.CustomerHelperImpl;
import io.prirerel.pos.domain.data.managers.OrderProcessingManager;
import io.prirerel.pos.domain.data.managers.OrderProcessingManagerImpl;
import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.entities.OrderOperations;
import io.prirerel.pos.ui.entities.Payment;
import io.prirerel.pos.ui.entities.PaymentInfo;
import io.prirerel.pos.ui.entities.PaymentMethod;
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractorImpl;
import io.prirerel.pos.ui.presentation.orders.interactors.PrintersInteractorImpl;
import io.prirerel.pos.ui.presentation.payment.interactors.PaymentInteractorImpl;
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder;
import io.reactivex.Single;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import posserver.PosServer;

/** Hold, then pay a table's order through the interactors, against the backend stand-in and the local store. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class OrderProcessingTest {

    private PosServer server;
    private DBManager db;
    private APIManager api;

    @Before
    public void setUp() {
        // Port 0 lets the system pick a free port, and baseUrl reports the one chosen.
        server = PosServer.start(0);
        // Set before the APIs are built in the start block below.
        System.setProperty("pos.api.url", server.baseUrl());
        // Runs main-thread steps inline so blockingGet and blockingAwait return only when the work
        // is done.
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Realm.init(RuntimeEnvironment.getApplication());
        db = new DBManagerImpl();
        DomainKoin.start((module, prefs) -> {
            // The merchant must be stored before any API or manager is built; it sets no rounding
            // and no order lifecycle.
            prefs.save(SharedPrefs.Keys.KEY_MERCHANT.name(), "{\"id\":1,\"currency\":\"USD\",\"merchantConfiguration\":{\"roundingMode\":\"NO_ROUNDING\",\"orderLifecycle\":\"NONE\"}}");
            api = new APIManager(MPosApiFactory.Companion.getMPosAPI(prefs), AdminAPIFactory.Companion.getAdminAPI(prefs), prefs);
            // The login response's token goes to AuthInfoProviderImpl, so later requests from this
            // APIManager are authenticated.
            TokenDto token = api.postLogin(new LoginRequest("manager", "manager123", "pos-1", null))
                    .blockingGet().body().getResponse().getData();
            new AuthInfoProviderImpl(prefs).updateTokens(token);
            DomainKoin.single(module, Context.class, RuntimeEnvironment.getApplication());
            DomainKoin.single(module, APIManager.class, api);
            DomainKoin.single(module, DBManager.class, db);
            DomainKoin.single(module, LocalStorage.class, new LocalStorageImpl());
            DomainKoin.single(module, OrderProcessingManager.class, new OrderProcessingManagerImpl(prefs));
            DomainKoin.single(module, CustomerHelper.class, new CustomerHelperImpl());
        });
    }

    @After
    public void tearDown() {
        // The graph is stopped first, while the server it points at is still up.
        DomainKoin.stop();
        RxAndroidPlugins.reset();
        System.clearProperty("pos.api.url");
        server.stop();
    }

    @Test
    public void heldOrderIsStoredThenPaidAndCleared() {
        PaymentInteractorImpl payment = new PaymentInteractorImpl();
        // Payment methods are fetched into the local store first; the server lists Cash first.
        payment.downloadPaymentMethods().blockingAwait();
        assertEquals("Cash", payment.getPaymentMethods().blockingGet().get(0).getName());

        OrderItemDB espresso = new OrderItemDB();
        espresso.setProductId(1L);
        espresso.setOrderItemName("Espresso");
        espresso.setPrice("2.50");
        espresso.setDecimalQuantity("1.00");
        // An empty properties list, not null, for a line with no modifiers.
        espresso.setOrderItemProperties(new RealmList<>());
        Order order = new Order();
        order.setTableId(1L);
        order.addOrderItem(espresso);
        OrdersInteractorImpl orders = new OrdersInteractorImpl();

        // Holding sends the order to the server, which gives it a remote id, and keeps it locally
        // under table 1.
        Order held = orders.holdOrder(order, false).blockingGet();
        assertNotNull(held.getRemoteId());
        List<OrderDB> stored = db.getOrdersByTableId(1L).blockingGet();
        // Exactly one order is stored for the table, and it is the held one.
        assertEquals(Collections.singletonList(held.getUid()), uids(stored));
        assertEquals("Espresso", stored.get(0).getOrderItems().get(0).getOrderItemName());

        held.setPaymentInfos(new ArrayList<>(Collections.singletonList(new PaymentInfo(0, 0,
                Collections.singletonList(new Payment(PaymentMethod.Cash.getDisplayName(), "2.50"))))));
        // setOrder prepares the payment data, and the order paid below is the one it returns, not
        // held itself.
        payment.setOrder(held, null).blockingAwait();
        Order toPay = payment.getPayOrderData().blockingGet().getOrderToPay();
        orders.payHeldOrder(toPay, null).blockingAwait();
        assertEquals("DELIVERED", toPay.getOrderStatus());
        // Paying marks the order DELIVERED and clears table 1 in the local store.
        assertTrue(db.getOrdersByTableId(1L).blockingGet().isEmpty());
    }

    @Test
    public void deletingAHeldOrderWithUnsyncedChangesQueuesTheDeleteForTheSync() {
        OrderItemDB tea = new OrderItemDB();
        tea.setProductId(1L);
        tea.setOrderItemName("Tea");
        tea.setPrice("2.00");
        tea.setOrderItemProperties(new RealmList<>());
        Order order = new Order();
        order.setTableId(1L);
        order.addOrderItem(tea);
        OrdersInteractorImpl orders = new OrdersInteractorImpl();
        Order held = orders.holdOrder(order, false).blockingGet();
        // This pending local change stops the delete from simply dropping the order.
        held.addLocalOrderOperation(OrderOperations.UPDATE_HELD.name()); // edited while offline

        orders.deleteOrder(held).blockingAwait();

        List<OrderDB> unsynced = db.getUnsynchedOrders().blockingGet();
        assertEquals(1, unsynced.size());
        assertEquals(held.getUid(), unsynced.get(0).getUid());
        // The deleted order is still in the local store, now flagged for a delete action on the
        // next sync.
        assertTrue(new UnsyncedOrder(unsynced.get(0)).requiresDeleteAction());
    }

    @Test
    public void aPrecheckPrintedWhileEarlierOnesAreSentStaysForTheNextSend() {
        // Belongs to another order, uid "second".
        PrecheckPrintingEventDB printedMeanwhile = new PrecheckPrintingEventDB(2L, "second", "{}", 2L);
        // Another precheck is stored right after this send has read the stored events.
        DBManager racing = (DBManager) Proxy.newProxyInstance(DBManager.class.getClassLoader(), new Class<?>[]{DBManager.class}, (proxy, m, args) -> {
            Object answer = m.invoke(db, args);
            return m.getName().equals("getPrintingEvents")
                    ? ((Single<?>) answer).doOnSuccess(read -> db.addPrintingEvent(printedMeanwhile).blockingAwait()) : answer;
        });
        // The PrintersInteractorImpl built next gets the racing DBManager from this graph.
        DomainKoin.start((module, prefs) -> {
            DomainKoin.single(module, APIManager.class, api);
            DomainKoin.single(module, DBManager.class, racing);
        });

        new PrintersInteractorImpl().registerPrecheckPrinting(new Order()).blockingAwait();

        List<PrecheckPrintingEventDB> stored = db.getPrintingEvents().blockingGet();
        // Only the event stored after the read is left, so clearing after the send removed just
        // the events it had read.
        assertEquals(1, stored.size());
        assertEquals("second", stored.get(0).getOrderUid());
    }

    /**
     * Collects the uids in list order.
     */
    private static List<String> uids(List<OrderDB> orders) {
        List<String> uids = new ArrayList<>();
        for (OrderDB o : orders) uids.add(o.getUid());
        return uids;
    }
}
