/*
 * Runs the signed-in manager's jobs against a local PosServer, both through the screens and
 * straight through the app's interactors taken from Koin. logIn starts the server and opens the
 * screen the login leads to, and stop shuts the server after each test. Screen tests walk the app
 * by visible captions with PrintingUi and ScreensUi. Interactor tests build a one-item order with
 * paid and wait on the reactive result with BackendUi.await or awaitError. They then read back
 * what the backend holds.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.briraren.mpos.dto.order.tips.OrderTipsDto;
import com.briraren.mpos.dto.report.XReportResponse;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.java.KoinJavaComponent;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import io.prirerel.pos.data.api.APIManager;
import io.prirerel.pos.data.db.UtilsKt;
import io.prirerel.pos.data.db.entities.OrderItemDB;
import io.prirerel.pos.data.db.entities.OfflineUserDB;
import io.prirerel.pos.ui.entities.Customer;
import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.entities.Payment;
import io.prirerel.pos.ui.entities.PaymentInfo;
import io.prirerel.pos.ui.entities.PaymentMethod;
import io.prirerel.pos.ui.entities.Voucher;
import io.prirerel.pos.ui.presentation.customer.interactors.CustomerInteractor;
import io.prirerel.pos.ui.presentation.dashboard.DashboardActivity;
import io.prirerel.pos.ui.presentation.dialog_payment_successful.PaymentSuccessfulDialog;
import io.prirerel.pos.ui.presentation.order_history.interactors.ReportsInteractor;
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor;
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor;
import io.prirerel.pos.ui.presentation.products_edit.StopListActivity;
import io.prirerel.pos.ui.presentation.review.ReviewDialog;
import io.prirerel.pos.ui.presentation.voucher.interactors.VoucherInteractor;
import io.realm.RealmList;
import posserver.PosServer;

/** Jobs of the signed-in manager against the backend stand-in: voucher, loyalty, dashboard, stop list, delivery, tips. */
@RunWith(RobolectricTestRunner.class)
public class BackendJobsTest {
    private PosServer server;
    /**
     * The screen the login opens; screen tests start from it and open each later activity from the
     * one before.
     */
    private Activity main;

    @Before
    public void logIn() {
        // The server has to run before the login, which calls it.
        server = BackendUi.start();
        main = BackendUi.open(StartPathTest.logIn("manager", "manager123"));
    }

    @After
    public void stop() {
        BackendUi.stop(server);
    }

    @Test
    public void aVoucherCodeShowsWhatIsLeftOnItAndAnUnknownCodeIsRefused() {
        // Puts one croissant on the order; the accent button then starts the order screen, which
        // next builds.
        for (String text : new String[]{"Food", "Croissant"}) ScreensUi.tap(PrintingUi.await(main, text));
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        Activity order = PrintingUi.next(main);
        ScreensUi.tap(PrintingUi.await(order, "Discounts"));
        ScreensUi.tap(PrintingUi.await(order, "Add voucher"));
        EditText code = (EditText) PrintingUi.await(order, "Voucher");
        // This code belongs to a voucher the server holds with 10.00 left, as the next lookup
        // shows.
        code.setText("12345678901234");
        ScreensUi.tap(code.getRootView().findViewById(R.id.applyView)); // looks the code up
        // The found voucher's rest is kept as a view so the check after the refused code can see
        // that it is hidden again.
        View left = PrintingUi.await(order, main.getString(R.string.available) + " 10.00");

        // An unknown code must be refused with a toast naming it, and the earlier voucher's type
        // and rest must not stay on screen.
        code.setText("99999999999999");
        ScreensUi.tap(code.getRootView().findViewById(R.id.applyView));
        StartPathTest.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Voucher 99999999999999 not found", StartPathTest.toastText());
        assertTrue("the found voucher's type and rest are hidden", !left.isShown() && !code.getRootView().findViewById(R.id.typeView).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderPaidPartByTheGiftVoucherAndPartInCashLeavesTheVoucherItsRest() {
        for (String text : new String[]{"Food", "Croissant", "Drinks"}) ScreensUi.tap(PrintingUi.await(main, text));
        // A croissant and seven still waters make the 12.50 the Next caption shows; the voucher's
        // 10.00 then leaves 12.50 - 10.00 = 2.50 for cash.
        for (int i = 0; i < 7; i++) ScreensUi.tap(PrintingUi.await(main, "Still water"));
        ScreensUi.tap(PrintingUi.await(main, "Next US$ 12.50"));
        Activity order = PrintingUi.next(main);
        ScreensUi.tap(PrintingUi.await(order, "Discounts"));
        ScreensUi.tap(PrintingUi.await(order, "Add voucher"));
        ((EditText) PrintingUi.await(order, "Voucher")).setText("12345678901234");
        ScreensUi.tap(PrintingUi.await(order, "Apply")); // looks the code up
        TextView apply = PrintingUi.await(order, main.getString(R.string.available) + " 10.00").getRootView().findViewById(R.id.applyView);
        // The found voucher's apply button must show its whole caption before it is tapped.
        assertWhole(apply);
        ScreensUi.tap(apply);
        ScreensUi.tap(PrintingUi.await(order, "Gift card").getRootView().findViewById(R.id.checkView));
        // Checkout still shows the full 12.50; the split between voucher and cash appears on the
        // payment screen.
        ScreensUi.tap(PrintingUi.await(order, "Checkout US$ 12.50"));
        Activity payment = PrintingUi.next(order);
        View rows = payment.getWindow().getDecorView();
        // Both payment rows must be reachable by scrolling, 2.50 in cash and 10.00 on the voucher,
        // and the voucher's row must not be squeezed to zero height.
        ScreensUi.scrollTo(rows, "2.50"); // the cash row takes what the voucher leaves
        ScreensUi.scrollTo(rows, "10.00");
        assertTrue("the voucher's row has room", ScreensUi.find(rows, "10.00").getHeight() > 0);
        ScreensUi.tap(PrintingUi.await(payment, "Payment"));
        ScreensUi.tap(PrintingUi.await(payment, "Confirm"));

        APIManager api = KoinJavaComponent.get(APIManager.class);
        // Waits until the server reports 0.00 left on the voucher, all of its 10.00 having gone to
        // this order.
        StartPathTest.waitFor(() -> "0.00".equals(api.getVoucher("12345678901234").blockingGet().body().getResponse().getData().getFaceValueLeftover()));
        // the host hands the results back; the first sale's success dialog, once tapped, asks for a rating
        for (Activity[] done : new Activity[][] {{payment, order}, {order, main}}) {
            // Each pair waits for the child activity to finish, then hands its result code and
            // intent to the activity that started it: payment to order, then order to main.
            StartPathTest.waitFor(done[0]::isFinishing);
            shadowOf(done[1]).receiveResult(done[0].getIntent(), shadowOf(done[0]).getResultCode(), shadowOf(done[0]).getResultIntent());
        }
        ScreensUi.tap(ScreensUi.dialog((FragmentActivity) main, PaymentSuccessfulDialog.class).findViewById(R.id.mainView));
        View review = ScreensUi.dialog((FragmentActivity) main, ReviewDialog.class);
        // The rating bar must be at least 256 dp wide; multiplying by density turns dp into the
        // pixels getWidth reports, e.g. 512 px at density 2.
        assertTrue("the rating bar spans a wide window", review.findViewById(R.id.ratingView).getWidth() >= 256 * main.getResources().getDisplayMetrics().density);
        assertWhole(review.findViewById(R.id.askLaterView));
        assertWhole(review.findViewById(R.id.submitView));
    }

    /** The button has the height of its caption and shows all of it within its window. */
    private static void assertWhole(TextView button) {
        // The caption height is the laid-out text plus total top and bottom padding. The button
        // passes only when its visible rectangle on screen equals its full size and its height is
        // at least the caption's. The failure message gives both sizes.
        Rect shown = new Rect();
        int caption = button.getLayout().getHeight() + button.getTotalPaddingTop() + button.getTotalPaddingBottom();
        boolean whole = button.getGlobalVisibleRect(shown) && shown.width() == button.getWidth() && shown.height() == button.getHeight();
        assertTrue(button + " cut: " + shown + " of " + caption + " px", whole && button.getHeight() >= caption);
    }

    @Test
    public void theDashboardTotalsTheTwoOrdersPaidToday() {
        // Two paid orders, 2.50 × 2 = 5.00 and 3.20 × 1 = 3.20, sum to the 8.20 the dashboard must
        // show.
        OrdersInteractor orders = KoinJavaComponent.get(OrdersInteractor.class);
        // awaitError returns null when the call completes, so assertNull means the backend took
        // the payment.
        assertNull(BackendUi.awaitError(orders.payOrder(paid(1L, "Espresso", "2.50", "2.00"), null)));
        assertNull(BackendUi.awaitError(orders.payOrder(paid(2L, "Latte", "3.20", "1.00"), null)));

        View root = Robolectric.buildActivity(DashboardActivity.class).setup().get().getWindow().getDecorView();
        // The dashboard is expected to show the USD symbol straight before the amount, with no
        // space.
        String currency = UtilsKt.getCurrencySymbol("USD");
        StartPathTest.waitFor(() -> StartPathTest.find(root, currency + "8.20"));
    }

    @Test
    public void aProductTappedOnTheStopListLeavesThePosMenu() {
        // The stop list fills its rows from the server after it opens, so the test waits for the
        // Espresso row.
        View root = Robolectric.buildActivity(StopListActivity.class).setup().get().getWindow().getDecorView();
        StartPathTest.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the lists lay out their rows
            return row(root, "Espresso") != null;
        });
        ScreensUi.reachable(row(root, "Espresso")).performClick();
        ProductsInteractor products = KoinJavaComponent.get(ProductsInteractor.class);
        // Tapping Espresso, product 1, must turn off its POS setting on the server; product 2, not
        // tapped, must stay on.
        StartPathTest.waitFor(() -> !BackendUi.await(products.getProductSettings(1L)).isPosEnabled());
        assertTrue(BackendUi.await(products.getProductSettings(2L)).isPosEnabled());
    }

    @Test
    public void aPaidOrderOfACustomerEarnsCashbackAndIssuesTheVoucherItsTotalTriggers() {
        // A 3.20 Latte seven times, 22.40 in all, paid for customer 1.
        Order order = paid(2L, "Latte", "3.20", "7.00");
        Customer greta = new Customer();
        greta.setId(1L);
        order.setPickedCustomer(greta);
        OrdersInteractor orders = KoinJavaComponent.get(OrdersInteractor.class);
        assertNull(BackendUi.awaitError(orders.payOrder(order, null)));

        VoucherInteractor vouchers = KoinJavaComponent.get(VoucherInteractor.class);
        // For this paid total the server must issue one voucher of 5.00 and leave customer 1 with
        // 3.12 loyalty points.
        List<Voucher> issued = BackendUi.await(vouchers.issueVouchersForOrder(order));
        assertEquals("5.00", issued.get(0).getFaceValue());
        CustomerInteractor customers = KoinJavaComponent.get(CustomerInteractor.class);
        assertEquals("3.12", BackendUi.await(customers.getAvailableLoyaltyPointsForCustomer(1L)));
    }

    @Test
    public void aHeldOrderIsEatenInGetsTheDaysFirstNumberAndItsRiderAndDeliveryCancellationAreKept() {
        OrdersInteractor orders = KoinJavaComponent.get(OrdersInteractor.class);
        // The held order comes back dine-in with business day number 1, the first number of the
        // day.
        Order held = BackendUi.await(orders.holdOrder(paid(1L, "Espresso", "2.50", "1.00"), false));
        assertEquals("DINE_IN", held.getOrderType());
        assertEquals(Long.valueOf(1), held.getBusinessDayNumber());

        // The rider is sent by id and name; the stored order later reports its first and last name
        // joined by a space.
        OfflineUserDB rider = new OfflineUserDB();
        rider.setId(2L);
        rider.setUsername("cashier");
        rider.setFirstName("Carl");
        rider.setLastName("Cashier");
        // Both calls address the order by its remote id, while the read-back finds it by its local
        // uid.
        assertNull(BackendUi.awaitError(orders.assignRider(held.getRemoteId(), rider)));
        assertNull(BackendUi.awaitError(orders.cancelDeliveryService(held.getRemoteId())));
        Order stored = BackendUi.await(orders.getOrderByUid(held.getUid(), false));
        assertEquals("Carl Cashier", stored.getDeliveryRiderName());
        assertEquals("CANCELED", stored.getDeliveryStatus());
    }

    @Test
    public void tipsOnAPaidOrderCountInTheRunningShiftWhichTheXReportListsOnce() {
        Order order = paid(1L, "Espresso", "2.50", "1.00");
        OrdersInteractor orders = KoinJavaComponent.get(OrdersInteractor.class);
        assertNull(BackendUi.awaitError(orders.payOrder(order, null)));
        ReportsInteractor reports = KoinJavaComponent.get(ReportsInteractor.class);
        // Tips of 1.50 in cash are saved by the order's uid once the order is paid.
        assertNull(BackendUi.awaitError(reports.saveTips(new OrderTipsDto(order.getUid(), "1.50", "Cash"))));

        // The running X report carries the tips in its details JSON, while the list of X reports
        // for the span from 0 to now stays empty.
        XReportResponse running = BackendUi.await(reports.generateXReport());
        assertTrue(running.getDetailsJson().contains("\"totalTips\":\"1.50\""));
        assertTrue(BackendUi.await(reports.getXReports(0, System.currentTimeMillis(), 0, 20)).isEmpty());
    }

    /**
     * Builds a one-item order and pays it with one cash payment of its whole total; getTotal is
     * read after the item is added, so for 2.50 × 2.00 the cash amount is the total of 5.00.
     */
    private static Order paid(long productId, String name, String price, String quantity) {
        OrderItemDB item = new OrderItemDB();
        item.setProductId(productId);
        item.setOrderItemName(name);
        item.setPrice(price);
        item.setDecimalQuantity(quantity);
        item.setOrderItemProperties(new RealmList<>());
        Order order = new Order();
        order.addOrderItem(item);
        order.setPaymentInfos(new ArrayList<>(Collections.singletonList(new PaymentInfo(0, 0,
                Collections.singletonList(new Payment(PaymentMethod.Cash.getDisplayName(), order.getTotal().toString()))))));
        return order;
    }

    /** The list row (a direct child of a list) that shows this text. */
    private static View row(View view, String text) {
        // Searches depth first: a child whose parent is a RecyclerView and that shows the text
        // anywhere inside is the row; otherwise the search goes down into the child. It returns
        // the first match, or null when none is found.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (view instanceof androidx.recyclerview.widget.RecyclerView && StartPathTest.find(child, text)) return child;
                View found = row(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
