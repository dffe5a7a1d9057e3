package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.assertShown;
import static io.prirerel.pos.ui.SessionUi.backend;
import static io.prirerel.pos.ui.SessionUi.opened;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.prirerel.pos.R;
import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.data.delta.DeltasManager;
import io.prirerel.pos.StartApp;
import io.prirerel.pos.di.KoinStarter;
import io.prirerel.pos.services.delta.DeltaConsumingService;
import io.prirerel.pos.ui.presentation.dialog_confirm_delayed_order.ConfirmDelayedOrderDialog;
import io.prirerel.pos.ui.presentation.dialog_guests.GuestsDialog;
import io.prirerel.pos.ui.presentation.dialog_ordertype.OrderTypeDialog;
import io.prirerel.pos.ui.presentation.dialog_payments.PaymentsDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedActivity;
import io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity;
import io.prirerel.pos.ui.presentation.unsynchedorders.UnsyncedOrdersActivity;
import io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.UnsyncedDetailedActivity;
import posserver.PosServer;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

/**
 * The buttons under an order's items, a paid order's Refund and an unsynced order's Sync, tapped from the launcher.
 * An order's detail under In progress, its info rows and its "Paid" label.
 * A delivery order's next delivery status from its detail.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    @Rule
    public final ScreensUi.Backend backend = ScreensUi.backend();

    @Test
    public void aPaidOrderIsRefundedFromItsDetailByTheManagersPinAfterAWrongPinIsRefused() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        OrderDetailedActivity detail = paidOrderDetail(main); // the order is read: before that, Refund has no order to refund
        ScreensUi.tap(detail.getWindow().getDecorView(), detail.getString(R.string.refund_button));
        View dialog = ScreensUi.dialog(detail, OrderRefundDialog.class);
        OneLineRowWithEditText pin = dialog.findViewById(R.id.securityKeyView);
        // 9999 is not the manager's PIN; tapping deleteView submits it.
        pin.setEditText("9999");
        ScreensUi.tap(dialog.findViewById(R.id.deleteView));
        waitFor(() -> detail.getString(R.string.wrong_pin).equals(StartPathTest.toastText()));
        // The sale history still lists the Croissant with no REFUNDED status, so the refused PIN
        // changed nothing; the text also serves as the failure message.
        String refused = sales();
        assertTrue(refused, refused.contains("Croissant") && !refused.contains("REFUNDED"));
        // 1111 is accepted, and the test polls the backend until the order's status reads
        // REFUNDED.
        pin.setEditText("1111");
        ScreensUi.tap(dialog.findViewById(R.id.deleteView));
        waitFor(() -> sales().contains("\"orderStatus\":\"REFUNDED\""));
    }

    @Test
    public void aPaidOrderStaysPaidInItsDetailAfterTheSameOrderIsCreatedFromIt() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        OrderDetailedActivity detail = paidOrderDetail(main);
        // The All list that paidOrderDetail left open on the main screen, taken before the detail
        // closes.
        RecyclerView orders = main.findViewById(R.id.ordersRecyclerView);
        ScreensUi.tap(detail.findViewById(R.id.optionsView));
        // Creating the same order from the options dialog closes the detail, which the next wait
        // checks.
        SessionUi.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), detail.getString(R.string.create_same_order));
        waitFor(detail::isFinishing);
        // The list's first row is opened again, and its detail must still show Refund, so the
        // order is still paid.
        ScreensUi.tap(orders.getChildAt(0));
        OrderDetailedActivity again = opened(main, OrderDetailedActivity.class);
        RecyclerView rows = again.findViewById(R.id.orderItemsRecyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        assertTrue(again.findViewById(R.id.orderRefundButton).isShown());
    }

    @Test
    public void anOrderPaidWhileTheBackendIsUnreachableIsSentByItsSyncOnceTheBackendIsBack() throws IOException {
        // Created before login so that the app's API clients are built for the forwarder's
        // address.
        Link link = new Link(backend.server().port());
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        // With the link down, the payment cannot reach the backend, so the order is kept as
        // unsynced.
        link.down();
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.unsynched_orders));
        Activity list = opened(main, UnsyncedOrdersActivity.class);
        RecyclerView orders = list.findViewById(R.id.ordersRecyclerView);
        // Exactly one unsynced row is expected: the order just paid.
        waitFor(() -> orders.getChildCount() == 1);
        ScreensUi.tap(orders.getChildAt(0));
        Activity detail = opened(list, UnsyncedDetailedActivity.class);
        RecyclerView items = detail.findViewById(R.id.orderItemsRecyclerView);
        waitFor(() -> items.getChildCount() > 0); // the order is read: before that, Sync has nothing to send
        // The link is back before Sync is tapped, so the send can succeed, and the detail closes
        // once it is done.
        link.up();
        ScreensUi.tap(detail.findViewById(R.id.syncView));
        waitFor(detail::isFinishing);
        // The backend now has the Croissant sale, so the sync really delivered it.
        assertTrue(sales().contains("Croissant"));
    }

    @Test
    public void aStartCommandWhileTheBackgroundSyncOfAnOfflineOrderDownloadsStartsNoSecondDownload() throws IOException {
        // a device of its own: its broker queue is named after it, and another run's app must not share it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString());
        Link link = new Link(backend.server().port());
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        // The order is paid while the backend is unreachable, and it waits for the background sync
        // once the link is back up.
        link.down();
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        link.up();
        // Start id 1 begins the background sync: the offline order is sent, then the download
        // starts.
        ServiceController<DeltaConsumingService> service = Robolectric.buildService(DeltaConsumingService.class).create().startCommand(0, 1);
        SharedPrefs prefs = KoinJavaComponent.get(SharedPrefs.class);
        // The last auto-sync timestamp turning positive is the point at which the download is
        // under way.
        waitFor(() -> prefs.getLong(SharedPrefs.Keys.KEY_LAST_AUTO_SYNC_TIMESTAMP.name()) > 0); // the order is sent, the download begins
        service.startCommand(0, 2); // the main screen starts the service again
        // There is no event to wait for here, so the test polls for 3 seconds to let any second
        // download start and log.
        long settled = System.currentTimeMillis() + 3_000;
        waitFor(() -> System.currentTimeMillis() > settled);
        // the presenter logs each download's end as it goes on to the delta connection
        assertEquals(1, ShadowLog.getLogsForTag("asdlkasjdlkajd").stream().filter(l -> l.msg.startsWith("initRabbit")).count());
        assertTrue(sales().contains("Croissant"));
        ((DeltasManager) KoinJavaComponent.get(DeltasManager.class)).stopConnection(); // its consumer thread must not outlive the test
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aHeldDineInOrdersDetailShowsNoEmptyRowsAndItsItemOnTheFirstScreen() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        FragmentActivity edit = croissantOrderWithItsTypeOpened(main);
        View type = ScreensUi.dialog(edit, OrderTypeDialog.class);
        // Dine-in is chosen and confirmed before the order is held.
        ScreensUi.tap(type.findViewById(R.id.dineinViewGroup));
        ScreensUi.tap(type.findViewById(R.id.checkView));
        ScreensUi.tap(edit.findViewById(R.id.greyButtonView)); // To kitchen: held
        waitFor(edit::isFinishing);
        // The held order's detail opened from the In progress tab; its first row is its info row.
        RecyclerView rows = inProgressDetail(main).findViewById(R.id.orderRecyclerView);
        assertShown(rows.getChildAt(0), main.getString(R.string.eat_in));
        // None of these fields has a value for a held dine-in order, so none of them may be shown.
        for (int empty : new int[] {R.id.customerName, R.id.riderValueView, R.id.deliveryStatusView, R.id.distanceIcon, R.id.remarksValueView}) {
            assertFalse(rows.getChildAt(0).findViewById(empty).isShown());
        }
        assertTrue(rows.getChildCount() > 1 && rows.getChildAt(1).getBottom() <= rows.getHeight()); // the item row, whole
    }

    @Test
    public void aPaidOrdersPaidLabelInItsDetailOpensItsPayments() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        FragmentActivity detail = inProgressDetail(main);
        // Tapping the Paid label must open the payments dialog, which lists the Cash payment made
        // above.
        ScreensUi.tap(detail.getWindow().getDecorView(), detail.getString(R.string.paid));
        assertShown(ScreensUi.dialog(detail, PaymentsDialog.class), "Cash");
    }

    @Test
    public void aDeliveryOrdersMarkAsAvailableInItsDetailMovesItToTheNextDeliveryStatus() throws Exception {
        // a device of its own: its broker queue is named after it, and another run's app must not share it
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString());
        // A delivery order in status NEW is created on the backend before login, so the app gets
        // it through the deltas.
        backend("POST", "online/order", "manager", "manager123", "{\"selfServiceUserId\":7,\"orderType\":\"DELIVERY\","
                + "\"deliveryStatus\":\"NEW\",\"deliveryInfo\":\"1 Main St\",\"orderItems\":[{\"productId\":1,\"quantity\":1}]}");
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        // Opens the delta connection, through which the online order reaches the In progress list.
        StartApp.startDeltas();
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        RecyclerView orders = main.findViewById(R.id.orderslistRecyclerView);
        waitFor(() -> orders.getChildCount() == 1);
        ScreensUi.tap(orders.getChildAt(0));
        FragmentActivity detail = opened(main, PendingOrderActivity.class);
        // Tapping Mark as Available sends the change, and the test polls the backend's
        // self-service orders until one reads AVAILABLE.
        ScreensUi.tap(detail.getWindow().getDecorView(), "Mark as Available");
        waitFor(() -> backend("GET", "order/self-service", "manager", "manager123", null).contains("\"deliveryStatus\":\"AVAILABLE\""));
        // The detail then offers the next step, Mark as Active, and the list row reads Available.
        assertShown(detail.getWindow().getDecorView(), "Mark as Active");
        assertShown(orders.getChildAt(0), "Available");
        DeltasManager deltas = KoinJavaComponent.get(DeltasManager.class);
        deltas.stopConnection(); // its consumer thread must not outlive the test
    }

    /** A croissant paid, and its order opened from the All list, its rows read. */
    private static OrderDetailedActivity paidOrderDetail(MainActivity main) {
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        // The All tab is where the paid order is listed.
        ScreensUi.tap(main.getWindow().getDecorView(), "All");
        RecyclerView orders = main.findViewById(R.id.ordersRecyclerView);
        // The just-paid order is expected to be the only row.
        waitFor(() -> orders.getChildCount() == 1);
        ScreensUi.tap(orders.getChildAt(0));
        OrderDetailedActivity detail = opened(main, OrderDetailedActivity.class);
        RecyclerView items = detail.findViewById(R.id.orderItemsRecyclerView);
        // The helper returns only once the items have loaded, since the detail's buttons act on
        // the order that was read.
        waitFor(() -> items.getChildCount() > 0);
        return detail;
    }

    /** In progress > its "In progress" tab > the first order: its detail, once the order shows. */
    private static FragmentActivity inProgressDetail(MainActivity main) {
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        // Picks the In progress tab inside the In progress screen.
        ScreensUi.tap(main.findViewById(R.id.inProgressOrdersViewGroup), main.getString(R.string.orders_in_progress));
        RecyclerView orders = main.findViewById(R.id.orderslistRecyclerView);
        waitFor(() -> orders.getChildCount() == 1);
        ScreensUi.tap(orders.getChildAt(0));
        FragmentActivity detail = opened(main, PendingOrderActivity.class);
        RecyclerView rows = detail.findViewById(R.id.orderRecyclerView);
        // Returns only after the detail's rows are filled, so callers can read them straight away.
        waitFor(() -> rows.getChildCount() > 0);
        return detail;
    }

    /**
     * Page 0 of the backend's sale history as raw JSON, which the tests search by substring.
     */
    private static String sales() {
        return backend("POST", "order/sale-history", "manager", "manager123", "{\"page\":0}");
    }

    /** The network between the app and the backend stand-in: a forwarder on a port of its own that the test takes down and brings back. */
    private static final class Link {
        private final int backendPort;
        /**
         * Every connection on both sides is kept, so down() can cut live links as well as new
         * ones; a copy-on-write list lets the accept threads add to it while down() walks it.
         */
        private final List<Socket> open = new CopyOnWriteArrayList<>();
        /**
         * Replaced by up() with a new socket bound to the same port.
         */
        private ServerSocket listener;

        Link(int backendPort) throws IOException {
            this.backendPort = backendPort;
            // Port 0 lets the system choose a free port; the socket has a backlog of 50 and
            // listens on loopback only.
            listener = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
            accept(listener);
            // Sends the app's API base through the forwarder's port before Koin is restarted
            // below.
            System.setProperty("pos.api.url", "http://127.0.0.1:" + listener.getLocalPort() + PosServer.API_PATH);
            GlobalContext.INSTANCE.stopKoin(); // the app's API clients are built anew for this address
            KoinStarter.INSTANCE.start(RuntimeEnvironment.getApplication());
        }

        /**
         * Closing the listener makes its accept thread's accept() throw, which ends that loop;
         * closing each socket ends its copy threads, so the app sees the backend vanish.
         */
        void down() throws IOException {
            listener.close();
            for (Socket socket : open) socket.close();
        }

        void up() throws IOException {
            // Binds the same port number again, so the address already given to the app stays
            // valid.
            listener = new ServerSocket(listener.getLocalPort(), 50, InetAddress.getLoopbackAddress());
            accept(listener);
        }

        /**
         * For each app connection, opens a connection to the backend and starts two threads, one
         * copying each direction; each thread closes both sockets when its direction ends.
         */
        private void accept(ServerSocket on) {
            run(() -> {
                while (true) {
                    Socket app = on.accept(), server = new Socket(InetAddress.getLoopbackAddress(), backendPort);
                    open.add(app);
                    open.add(server);
                    run(() -> { try (app; server) { app.getInputStream().transferTo(server.getOutputStream()); } });
                    run(() -> { try (app; server) { server.getInputStream().transferTo(app.getOutputStream()); } });
                }
            });
        }

        /**
         * Daemon threads do not hold the JVM open, and an IOException is the expected end once
         * sockets are closed.
         */
        private void run(Step step) {
            Thread thread = new Thread(() -> {
                try {
                    step.run();
                } catch (IOException closed) {
                    // the link was taken down
                }
            });
            thread.setDaemon(true);
            thread.start();
        }

        /**
         * Like Runnable, but it may throw IOException, so the lambdas can do socket I/O directly.
         */
        private interface Step {
            void run() throws IOException;
        }
    }

    @Test
    public void theGuestsOfAnOrderStayWhenItsTypeIsConfirmedAgainUnchanged() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        FragmentActivity edit = croissantOrderWithItsTypeOpened(main);
        View type = ScreensUi.dialog(edit, OrderTypeDialog.class);
        // Opens the guests dialog from the order type dialog; two taps on add bring the amount to
        // the 3 checked at the end.
        ScreensUi.tap(type.findViewById(R.id.guestsAmountView));
        View guests = ScreensUi.dialog(edit, GuestsDialog.class);
        ScreensUi.tap(guests.findViewById(R.id.addView));
        ScreensUi.tap(guests.findViewById(R.id.addView));
        ScreensUi.tap(guests.findViewById(R.id.confirmView));
        // Confirms the type with its guests, then reopens it and confirms it again with nothing
        // changed.
        ScreensUi.tap(type.findViewById(R.id.checkView));
        ScreensUi.tap(edit.getWindow().getDecorView(), edit.getString(R.string.takeaway));
        ScreensUi.tap(ScreensUi.dialog(edit, OrderTypeDialog.class).findViewById(R.id.checkView));
        ScreensUi.tap(edit.getWindow().getDecorView(), edit.getString(R.string.takeaway));
        // When the dialog is opened a third time, the guests amount must still read 3.
        assertTrue(ScreensUi.find(ScreensUi.dialog(edit, OrderTypeDialog.class).findViewById(R.id.guestsAmountView), "3") != null);
    }

    /** The order's screen turns (is recreated) while a delayed order's cooking time is asked; the time confirmed then is set on the order's type. */
    @Test
    public void theCookingTimeConfirmedAfterTheOrderScreenTurnsIsSetOnTheDelayedOrder() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        SessionUi.click(main.getWindow().getDecorView(), "Food");
        SessionUi.click(main.getWindow().getDecorView(), "Croissant");
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        // The editing screen is built by hand from the intent that the main screen started, so the
        // test holds its controller and can recreate it.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        ActivityController<EditableOrderActivity> edit = Robolectric.buildActivity(EditableOrderActivity.class, next[0]).setup();
        ScreensUi.tap(edit.get().getWindow().getDecorView(), edit.get().getString(R.string.takeaway));
        // Asks for a delayed order; the OK below confirms the picker, which leads to the
        // cooking-time confirmation.
        ScreensUi.tap(ScreensUi.dialog(edit.get(), OrderTypeDialog.class).findViewById(R.id.delayedOrderView));
        ScreensUi.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "OK"); // the date and time picker, at now
        ScreensUi.dialog(edit.get(), ConfirmDelayedOrderDialog.class);
        // Recreates the screen while the confirmation dialog is open, and the restored dialog is
        // looked up again.
        edit.recreate();
        View confirm = ScreensUi.dialog(edit.get(), ConfirmDelayedOrderDialog.class);
        View type = FragmentManager.findFragment(confirm).getParentFragment().getView(); // the order type dialog that asked
        ScreensUi.tap(confirm.findViewById(R.id.confirmView));
        // The order type dialog must now show the delayed time, so the confirmation reached it
        // after the screen was recreated.
        waitFor(() -> type.findViewById(R.id.delayedOrderTimeView).isShown());
    }

    /** A paid order's detail turns (is recreated) while its payments are shown: one payments dialog is left, and it lists Cash. */
    @Test
    public void aPaidOrdersPaymentsAreListedOnceAfterItsDetailTurns() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        ScreensUi.tap(main.findViewById(R.id.inProgressOrdersViewGroup), main.getString(R.string.orders_in_progress));
        RecyclerView orders = main.findViewById(R.id.orderslistRecyclerView);
        waitFor(() -> orders.getChildCount() == 1);
        ScreensUi.tap(orders.getChildAt(0));
        Intent[] next = new Intent[1];
        // Polls until the started intent is the one for PendingOrderActivity, passing over intents
        // for other screens.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null && next[0].getComponent().getClassName().equals(PendingOrderActivity.class.getName()));
        ActivityController<PendingOrderActivity> detail = Robolectric.buildActivity(PendingOrderActivity.class, next[0]).setup();
        ScreensUi.tap(detail.get().getWindow().getDecorView(), detail.get().getString(R.string.paid));
        ScreensUi.dialog(detail.get(), PaymentsDialog.class);
        // After the detail is recreated, the payments dialogs among the child fragments of its
        // fragments are counted: exactly one must be left.
        detail.recreate();
        waitFor(() -> detail.get().getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(PaymentsDialog.class::isInstance).count() == 1);
        assertShown(ScreensUi.dialog(detail.get(), PaymentsDialog.class), "Cash");
    }

    /** Puts a Croissant in a new order and taps its type (Takeaway) on the order's editing screen. */
    private static FragmentActivity croissantOrderWithItsTypeOpened(MainActivity main) {
        SessionUi.click(main.getWindow().getDecorView(), "Food");
        SessionUi.click(main.getWindow().getDecorView(), "Croissant");
        // The accent button opens the editing screen for the new order.
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        FragmentActivity edit = opened(main, EditableOrderActivity.class);
        ScreensUi.tap(edit.getWindow().getDecorView(), edit.getString(R.string.takeaway));
        return edit;
    }
}
