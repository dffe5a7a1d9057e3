/*
 * Robolectric tests of flows that need a signed-in user: paying and reading X reports, payment
 * method and rounding settings, a tax with a fraction, saving a product, order history, online
 * orders sent to the kitchen, merging a table's orders, the lock screen's PIN, USB scanner setup,
 * creating a team member, deleting a held half unit, and paging the X report list. Most tests sign
 * in with SessionUi.logIn, then move through screens with click, tap, opened and waitFor. Results
 * are checked on the screen or through backend(method, path, user, password, body), whose text
 * reply the assertions search. Some tests seed data first by posting held orders built by
 * order(...) or by submitting X reports, and only then sign in, so that the data is there when the
 * app downloads it.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.assertShown;
import static io.prirerel.pos.ui.SessionUi.backend;
import static io.prirerel.pos.ui.SessionUi.click;
import static io.prirerel.pos.ui.SessionUi.opened;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.usb.IUsbSerialReader;
import android.hardware.usb.UsbConfiguration;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.devices.DevicesActivity;
import io.prirerel.pos.ui.presentation.dialog_devicesetup.DeviceSetupDialog;
import io.prirerel.pos.ui.presentation.lock.LockActivity;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.order_history.order_detailed.OrderDetailedActivity;
import io.prirerel.pos.ui.presentation.payment.PaymentActivity;
import io.prirerel.pos.ui.presentation.payment_method.WriteDownPaymentMethodDialog;
import io.prirerel.pos.ui.presentation.dialog_product_createquick.ProductCreateQuickDialog;
import io.prirerel.pos.ui.presentation.product.ProductActivity;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditActivity;
import io.prirerel.pos.ui.presentation.pending_order.PendingOrderActivity;
import io.prirerel.pos.ui.presentation.restaurant_edit.RestaurantEditActivity;
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.PaymentMethodsActivity;
import io.prirerel.pos.ui.presentation.user.UserActivity;
import io.prirerel.pos.ui.presentation.users.UsersActivity;
import io.prirerel.pos.ui.presentation.x_report.XReportActivity;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

/** The jobs that rest on the signed-in session, from the launcher against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SessionJobsTest {
    /**
     * A JUnit ExternalResource rule whose before and after steps wrap each test; the field must be
     * public.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void theXReportAfterLoginShowsTheSignedInUsersSalePaidByTheMethodPickedInTheDialog() {
        // checkoutCroissant returns the payment screen for one croissant; its method-change area
        // is then tapped through the view reachable returns.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        PaymentActivity pay = SessionUi.checkoutCroissant(main);
        ScreensUi.reachable(pay.findViewById(R.id.paymentMethodChangeClickableAreaView)).performClick();
        DialogFragment[] picker = new DialogFragment[1];
        // The method picker is a DialogFragment in the child fragment manager of the payment
        // screen's first fragment; the first one found is kept, or null, and the poll repeats
        // until one appears.
        waitFor(() -> (picker[0] = (DialogFragment) ((FragmentActivity) pay).getSupportFragmentManager().getFragments().get(0)
                .getChildFragmentManager().getFragments().stream().filter(f -> f instanceof DialogFragment).findFirst().orElse(null)) != null);
        View methods = picker[0].getDialog().getWindow().getDecorView();
        assertShown(methods, "Select payment method");
        assertShown(methods, "Cash");
        // Picking VISA should close the picker and set the method that pay then uses.
        click(methods, "VISA");
        SessionUi.pay(pay);

        // The menu tab leads to the X report for the current shift.
        click(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        click(main.getWindow().getDecorView(), main.getString(R.string.x_report));
        Activity report = opened(main, XReportActivity.class);
        // The report shows the single 2.00 sale in its own currency format, with no space after
        // the symbol.
        assertShown(report.getWindow().getDecorView(), "US$2.00");
        // Report 1 over the API must name the method picked in the dialog.
        assertTrue(backend("GET", "report/1/x", "manager", "manager123", null).contains("VISA"));
    }

    /**
     * Demo Cafe's write-off method, picked from the payment screen's "Write down", pays the whole order.
     * It stays after Voucher is ticked in the restaurant settings (which offer no write-down method); the
     * app keeps the methods it offers until the next sign-in downloads the merchant's.
     * The form scrolls to "Add payment method"; the second method's bubble is tapped away, and "25 cents" picked
     * after a rounding mode, each bubble with room.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anOrderWrittenDownIsPaidByTheWriteDownMethod() {
        // Admin opens the restaurant settings from the menu tab; adding a payment method opens the
        // method picker screen.
        MainActivity main = SessionUi.logIn("admin", "admin123", MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.restaurant_settings));
        Activity settings = opened(main, RestaurantEditActivity.class);
        ScreensUi.tap(settings.findViewById(R.id.addPaymentMethod));
        Activity picker = opened(settings, PaymentMethodsActivity.class);
        // Voucher is scrolled into view before it is tapped.
        ScreensUi.scrollTo(picker.getWindow().getDecorView(), "Voucher");
        ScreensUi.tap(picker.getWindow().getDecorView(), "Voucher");
        ScreensUi.tap(picker.findViewById(R.id.backArrowView));
        // Robolectric does not return a finished activity's result by itself, so the picker's
        // result code is handed to settings along with the picker's intent and no data.
        shadowOf(settings).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), null); // the host hands the result back
        assertShown(settings.getWindow().getDecorView(), "Voucher");
        // The second row of the methods group is the VISA entry; tapping its bubble removes VISA,
        // which the backend check below expects.
        ScreensUi.tap(((ViewGroup) settings.findViewById(R.id.paymentMethodsViewGroup)).getChildAt(1), "VISA");
        // Rounding up is chosen first, and then its step of 25 cents, which the backend stores as
        // roundingValue 25.
        ScreensUi.tap(settings.findViewById(R.id.roundingView));
        ScreensUi.tapOnScreen(settings, settings.getString(R.string.rounding_up));
        ScreensUi.tap(settings.findViewById(R.id.roundingToViewGroup), "25 cents");
        // Going back saves the settings and finishes the screen, and the wait holds until it has
        // finished.
        ScreensUi.tap(settings.findViewById(R.id.backArrowView));
        waitFor(settings::isFinishing);
        String merchant = backend("GET", "merchant/info", "admin", "admin123", null);
        // Voucher added, VISA gone and Write down still offered, all in one merchant reply.
        assertTrue(merchant, merchant.contains("\"Voucher\"") && !merchant.contains("VISA") && merchant.contains("\"Write down\"")
                && merchant.contains("\"roundingValue\":25"));
        // Log out and sign in again so that the app downloads the merchant's methods anew.
        ScreensUi.scrollTo(main.getWindow().getDecorView(), main.getString(R.string.logout));
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.logout));
        ScreensUi.tapOnScreen(main, main.getString(R.string.yes));
        Activity login = opened(main, LoginActivity.class);
        StartPathTest.submit(login, "admin", "admin123");
        main = opened(login, MainActivity.class);
        PaymentActivity pay = SessionUi.checkoutCroissant(main);
        // Write down on the payment screen opens a dialog listing write-down methods, and the
        // method is tapped inside its list.
        ScreensUi.tap(pay.getWindow().getDecorView(), "Write down");
        View methods = ScreensUi.dialog(pay, WriteDownPaymentMethodDialog.class);
        ScreensUi.tap(methods.findViewById(R.id.paymentMethodsRecyclerView), "Write down");
        waitFor(pay::isFinishing);
        // The sale lands in X report 3, the admin's shift, under the write-down method.
        assertTrue(backend("GET", "report/3/x", "admin", "admin123", null).contains("Write down"));
    }

    /** More > Restaurant settings: a tax of seven and a half percent, typed and saved, reaches the backend as 7.5 %. */
    @Test
    public void aTaxWithHalfAPercentIsSavedWithItsHalf() {
        MainActivity main = SessionUi.logIn("admin", "admin123", MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        ScreensUi.tap(main.getWindow().getDecorView(), main.getString(R.string.restaurant_settings));
        Activity settings = opened(main, RestaurantEditActivity.class);
        EditText tax = settings.findViewById(R.id.taxView).findViewById(R.id.etPercentage);
        waitFor(() -> tax.getText().length() > 0); // the merchant shown
        // The field gets focus and one pass of waitFor before the text changes, as typing after a
        // tap would.
        tax.requestFocus();
        waitFor(() -> true);
        tax.setText("7.5");
        ScreensUi.tap(settings.findViewById(R.id.backArrowView));
        waitFor(settings::isFinishing);
        String merchant = backend("GET", "merchant/info", "admin", "admin123", null);
        // Captures the quoted turnoverTax value from the merchant reply.
        java.util.regex.Matcher saved = java.util.regex.Pattern.compile("\"turnoverTax\":\"([^\"]*)\"").matcher(merchant);
        // 7.5 percent is stored as the fraction 0.075; compareTo ignores scale, so "0.0750" passes
        // as well.
        assertTrue(merchant, saved.find() && new java.math.BigDecimal(saved.group(1)).compareTo(new java.math.BigDecimal("0.075")) == 0);
    }

    /** Options > Edit menu > Latte > the detailed product screen > Save keeps Latte's compulsory flag at the backend. */
    @Test
    public void latteSavedFromItsDetailedScreenStaysCompulsory() {
        // Options, then Edit menu, opens the product list; tapping Latte opens the quick dialog,
        // whose expand control leads to the detailed product screen.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.findViewById(R.id.optionsDotsView));
        ScreensUi.tapOnScreen(main, main.getString(R.string.edit_menu));
        Activity edit = opened(main, ProductsEditActivity.class);
        ScreensUi.tap(edit.getWindow().getDecorView(), "Latte");
        ScreensUi.tap(ScreensUi.dialog((FragmentActivity) edit, ProductCreateQuickDialog.class).findViewById(R.id.expandView));
        Activity product = opened(edit, ProductActivity.class);
        // The save label is read from main's resources, which hold the same strings as the product
        // screen's.
        ScreensUi.tap(product.getWindow().getDecorView(), main.getString(R.string.save));
        // The wait ends once Latte's record carries updatedDate, taken here as the sign that the
        // save reached the backend.
        waitFor(() -> latte().contains("updatedDate"));
        assertTrue(latte(), latte().contains("\"compulsory\":true"));
    }

    /**
     * Parses the product list reply down to response.data.items and returns the first item named
     * Latte as JSON text, or an empty string when none is; a missing level in that path makes the
     * chain throw.
     */
    private static String latte() {
        for (com.google.gson.JsonElement p : com.google.gson.JsonParser.parseString(backend("GET", "inventory/product/list", "manager", "manager123", null))
                .getAsJsonObject().getAsJsonObject("response").getAsJsonObject("data").getAsJsonArray("items")) {
            if ("Latte".equals(p.getAsJsonObject().get("name").getAsString())) return p.toString();
        }
        return "";
    }

    @Test
    public void historyListsThePaidOrderAndOpensItsDetail() {
        // One croissant is paid first, so history holds exactly one order.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        SessionUi.pay(SessionUi.checkoutCroissant(main));
        // The in-progress tab with the All filter lists every order, and the paid one must be the
        // single row.
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        ScreensUi.tap(main.getWindow().getDecorView(), "All");
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.ordersRecyclerView)).getChildCount() == 1);
        ScreensUi.tap(((RecyclerView) main.findViewById(R.id.ordersRecyclerView)).getChildAt(0));
        Activity detail = opened(main, OrderDetailedActivity.class);
        ScreensUi.scrollTo(detail.getWindow().getDecorView(), "1 x Croissant (US$ 2.00)"); // below the order's info, over its buttons
        assertShown(detail.getWindow().getDecorView(), "1 x Croissant (US$ 2.00)");
        // The detail screen stays open after it is scrolled and read.
        assertTrue(!detail.isFinishing());
    }

    /** Online orders (placed through the online shop, here the stand-in's API) are downloaded at login, sent to the kitchen from their detail, and found under In progress. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onlineOrdersDownloadedAtLoginAreNewAndTheOneSentToTheKitchenIsFoundUnderInProgress() {
        // Three held orders, each with a self-service user id and one Espresso (product 1, 2.50),
        // are posted before login so the login download finds them.
        for (int i = 0; i < 3; i++) backend("POST", "order/hold", "manager", "manager123", order("\"selfServiceUserId\":7", "Espresso", 1, "2.50"));
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.findViewById(R.id.inProgressBottombarView));
        ViewGroup tabs = main.findViewById(R.id.inProgressOrdersViewGroup);
        // Waits for all four tabs, the first showing a count of 3 for the three new orders.
        waitFor(() -> tabs.getChildCount() == 4 && SessionUi.find(tabs.getChildAt(0), "3") != null);
        assertTabsWhole(tabs);
        RecyclerView list = main.findViewById(R.id.orderslistRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
        ScreensUi.tap(list.getChildAt(0));
        Activity detail = opened(main, PendingOrderActivity.class);
        assertShown(detail.getWindow().getDecorView(), main.getString(R.string.to_kitchen));
        // The accent button on the new order's detail sends it to the kitchen, and the
        // self-service list must then show IN_KITCHEN.
        ScreensUi.tap(detail.findViewById(R.id.accentButton));
        waitFor(() -> backend("GET", "order/self-service", "manager", "manager123", null).contains("IN_KITCHEN"));
        ScreensUi.tap(tabs, main.getString(R.string.orders_in_progress));
        assertTabsWhole(tabs);
        RecyclerView inProgress = main.findViewById(R.id.orderslistRecyclerView);
        // After the switch, the in-progress tab must list only the order just sent.
        waitFor(() -> inProgress.getChildCount() == 1);
        ScreensUi.tap(inProgress.getChildAt(0));
        Activity sent = opened(main, PendingOrderActivity.class);
        assertShown(sent.getWindow().getDecorView(), "Assembling");
        // Back returns to the main screen so the delivery tab can be checked as well.
        sent.onBackPressed();
        ScreensUi.tap(tabs, main.getString(R.string.orders_for_delivery));
        assertTabsWhole(tabs);
    }

    /** Issues 45 and 48: each tab's count and status read whole, on one line that fits its height, and the tab has room in the window to be tapped. */
    private static void assertTabsWhole(ViewGroup tabs) {
        // Reused for every tab's window position.
        int[] at = new int[2];
        for (int i = 0; i < tabs.getChildCount(); i++) {
            View tab = tabs.getChildAt(i);
            for (int id : new int[] {R.id.amountView, R.id.orderStatusTextView}) {
                TextView line = tab.findViewById(id);
                assertTrue(line.getText() + "", line.getLayout().getLineEnd(0) == line.length() && line.getLayout().getHeight() <= line.getHeight());
            }
            tab.getLocationInWindow(at);
            // The tab must itself take a tap at its spot, and its left and right edges must lie
            // within the root view's width.
            assertTrue("tab " + i + " at " + at[0] + ", " + tab.getWidth() + " px", ScreensUi.reachable(tab) == tab && at[0] >= 0 && at[0] + tab.getWidth() <= tab.getRootView().getWidth());
        }
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void twoOrdersOfATableAreMerged() {
        // Two held orders for table 1: Croissant (product 3 at 2.00) and Still water (product 4 at
        // 1.50).
        backend("POST", "order/hold", "cashier", "cashier123", order("\"tableId\":1", "Croissant", 3, "2.00"));
        backend("POST", "order/hold", "cashier", "cashier123", order("\"tableId\":1", "Still water", 4, "1.50"));
        io.prirerel.pos.ui.presentation_tablet.main.MainActivity main =
                SessionUi.logIn("manager", "manager123", io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class);
        View screen = main.getWindow().getDecorView();
        ScreensUi.reachable(main.findViewById(R.id.tablesView)).performClick();
        // The table shows "bills 2"; choosing "1 of 2" opens one of the two orders.
        click(screen, "bills 2");
        waitFor(() -> main.findViewById(R.id.optionsView) != null && main.findViewById(R.id.optionsView).isShown());
        click(screen, "1 of 2");
        // the options answer once the order is read (its items show)
        waitFor(() -> ScreensUi.find(main.findViewById(R.id.leftFrame), "Croissant") != null || ScreensUi.find(main.findViewById(R.id.leftFrame), "Still water") != null);
        // Opening options before the order's items show would get no answer, hence the wait just
        // above.
        ScreensUi.reachable(main.findViewById(R.id.optionsView)).performClick();
        Dialog options = ShadowDialog.getLatestDialog();
        RecyclerView items = options.findViewById(com.afollestad.materialdialogs.R.id.md_recyclerview_content);
        // Scrolls the options list to its last entry so the merge entry is laid out before it is
        // clicked.
        items.scrollToPosition(items.getAdapter().getItemCount() - 1);
        click(options.getWindow().getDecorView(), main.getString(R.string.order_merge));
        // Both orders are picked by their prices, and merge then joins them.
        click(screen, "US$ 2.00");
        click(screen, "US$ 1.50");
        click(screen, main.getString(R.string.order_merge));
        // The table now holds one bill, and the backend's tables reply must list both items with
        // capacityUsed 1.
        assertShown(screen, "bills 1");
        String tables = backend("GET", "merchant/table", "manager", "manager123", null);
        assertTrue(tables, tables.contains("Croissant") && tables.contains("Still water") && tables.contains("\"capacityUsed\":1"));
    }

    @Test
    @Config(qualifiers = "sw600dp-land")
    public void theLockScreenSwitchesToTheCashierByTheirPinAndRefusesAWrongOne() {
        io.prirerel.pos.ui.presentation_tablet.main.MainActivity main =
                SessionUi.logIn("manager", "manager123", io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class);
        // The lock control opens the lock screen, whose user list starts with the manager and the
        // add entry.
        ScreensUi.reachable(main.findViewById(R.id.lockView)).performClick();
        Activity lock = opened(main, LockActivity.class);
        RecyclerView users = lock.findViewById(R.id.usersRecyclerView);
        waitFor(() -> users.getChildCount() == 2); // the signed-in manager and "+"
        // Index 1 is the add entry, which opens a dialog listing users to add.
        ScreensUi.reachable(users.getChildAt(1)).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.afollestad.materialdialogs.MaterialDialog);
        // The cashier is picked by the label the dialog shows.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "cashier. Carl Cashier");
        waitFor(() -> users.getChildCount() == 3); // picked (the lock screen adds them off the main thread): their password view
        // The first time on this device the cashier's password lets them set up their PIN.
        ((EditText) lock.findViewById(R.id.passwordEditText)).setText("cashier123");
        ScreensUi.tap(lock.findViewById(R.id.unlockButton)); // the PIN pad it shows is laid out before a finger reaches it
        // 222 sets the PIN, and 111 fails to confirm it, so the wrong-PIN toast shows and the lock
        // screen stays open.
        press(lock, R.id.btn2, R.id.btn2, R.id.btn2);
        press(lock, R.id.btn1, R.id.btn1, R.id.btn1);
        assertEquals(lock.getString(R.string.wrong_pin), StartPathTest.toastText());
        assertTrue(!lock.isFinishing());
        // 222 again matches the PIN set first, which unlocks and finishes the lock screen.
        press(lock, R.id.btn2, R.id.btn2, R.id.btn2);
        waitFor(lock::isFinishing);
        // The lock screen's result code is passed back to main by hand, as no host delivers it
        // here.
        shadowOf(main).receiveResult(new Intent(main, LockActivity.class), shadowOf(lock).getResultCode(), null);
        // Main then shows the cashier now signed in.
        assertShown(main.getWindow().getDecorView(), "Carl Cashier");
    }

    /** A USB device offered for the barcode scanner answers its tap on the devices screen (picking one by name is not built yet, and the app says so). */
    @Test
    public void aUsbDeviceOfferedForTheBarcodeScannerAnswersItsTap() {
        // Registers one USB device with Robolectric's UsbManager shadow before login, so the
        // devices screen can list it; the numbers and strings are passed straight to
        // UsbDevice.Builder.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(UsbManager.class)).addOrUpdateUsbDevice(new UsbDevice.Builder("/dev/bus/usb/001/002",
                0x0c2e, 0x0b61, 0, 0, 0, "Honeywell", "Barcode Reader", "1.0", new UsbConfiguration[0], "1", false, false, false, false, false).build(new IUsbSerialReader.Stub() {
                    @Override
                    public String getSerial(String packageName) {
                        return "1";
                    }
                }), true);
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        // Built directly from an intent instead of being reached through the menu.
        FragmentActivity devices = Robolectric.buildActivity(DevicesActivity.class, new Intent(main, DevicesActivity.class)).setup().get(); // the menu offers it to licensed users
        RecyclerView rows = devices.findViewById(R.id.recyclerView);
        waitFor(() -> rows.getChildCount() > 0);
        for (int i = 0; i < rows.getChildCount(); i++) { // a device not set up shows its name as a hint
            TextView title = rows.getChildAt(i).findViewById(R.id.titleView);
            // Taps each row whose hint is the localized scanner name.
            if (title != null && devices.getString(R.string.scanner).contentEquals(title.getHint())) ScreensUi.tap(title);
        }
        // The setup dialog lists the USB device by its product name, and picking it shows the
        // "under dev" toast.
        ScreensUi.tap(ScreensUi.dialog(devices, DeviceSetupDialog.class), "Barcode Reader");
        assertEquals("under dev", StartPathTest.toastText());
    }

    @Test
    public void aNewTeamMemberIsCreatedWithThePasswordEntered() {
        // The menu tab leads to Team, where the new-user control opens an empty user form.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        click(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        click(main.getWindow().getDecorView(), main.getString(R.string.team));
        Activity team = opened(main, UsersActivity.class);
        ScreensUi.reachable(team.findViewById(R.id.newUserView)).performClick();
        Activity user = opened(team, UserActivity.class);
        ((OneLineRowWithEditText) user.findViewById(R.id.firstNameView)).setEditText("Wanda");
        ((OneLineRowWithEditText) user.findViewById(R.id.lastNameView)).setEditText("Waiter");
        ((OneLineRowWithEditText) user.findViewById(R.id.emailView)).setEditText("wanda@demo.example");
        ((OneLineRowWithEditText) user.findViewById(R.id.passwordView)).setEditText("wanda123");
        // Create saves the form and closes it; the wait holds until the form finishes.
        click(user.getWindow().getDecorView(), user.getString(R.string.create));
        waitFor(user::isFinishing);
        // Reading the user list with the new member's own email and password shows that the
        // password typed was the one stored.
        assertTrue(backend("GET", "admin/user/list", "wanda@demo.example", "wanda123", null).contains("Wanda"));
    }

    /**
     * Taps each key in order, then gives waitFor one pass before the next call.
     */
    private static void press(Activity lock, int... keys) {
        for (int key : keys) ScreensUi.tap(lock.findViewById(key)); // a PIN set shows a new pad, laid out before the next key
        waitFor(() -> true);
    }

    /** An order as the backend stores one: the fields every order it sends carries, and one item. */
    private static String order(String extra, String product, long productId, String price) {
        // Wraps one order in a data array; extra is placed first as it stands, so it must be a
        // valid "key":value pair. Each item gets a random uid, so repeated posts stay distinct;
        // for example, order("\"tableId\":1", "Croissant", 3, "2.00") holds one croissant at 2.00
        // for table 1.
        return "{\"data\":[{" + extra + ",\"orderType\":\"TAKEAWAY\",\"guestsNumber\":1,\"serviceFee\":\"0\",\"turnoverTax\":\"0\","
                + "\"discountPercent\":\"0\",\"discountAmount\":\"0\",\"paymentInfos\":[],\"orderItems\":[{\"uid\":\"" + java.util.UUID.randomUUID()
                + "\",\"productId\":" + productId + ",\"orderItemName\":\"" + product + "\",\"price\":\"" + price
                + "\",\"decimalQuantity\":\"1\",\"discountPercent\":\"0\",\"discountAmount\":\"0\",\"orderItemProperties\":[]}]}]}";
    }

    /** Tablet: the minus on the only item of a table's held order, half a unit, asks to delete the held order instead of closing the order. */
    @Test
    @Config(qualifiers = "sw600dp-land")
    public void removingTheHalfUnitLeftOnAHeldOrderAsksToDeleteTheHeldOrder() {
        // The replace depends on the exact text order() writes for the quantity, turning 1 into
        // 0.5.
        backend("POST", "order/hold", "cashier", "cashier123", order("\"tableId\":1", "Croissant", 3, "2.00").replace("\"decimalQuantity\":\"1\"", "\"decimalQuantity\":\"0.5\""));
        io.prirerel.pos.ui.presentation_tablet.main.MainActivity main =
                SessionUi.logIn("manager", "manager123", io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class);
        View screen = main.getWindow().getDecorView();
        ScreensUi.reachable(main.findViewById(R.id.tablesView)).performClick();
        click(screen, "bills 1");
        // Edit is tapped only once it shows and the held order's item is in the left frame.
        waitFor(() -> main.findViewById(R.id.editView) != null && main.findViewById(R.id.editView).isShown()
                && ScreensUi.find(main.findViewById(R.id.leftFrame), "Croissant") != null);
        ScreensUi.tap(main.findViewById(R.id.editView));
        View panel = main.findViewById(R.id.rightFrame);
        waitFor(() -> ScreensUi.find(panel, "Croissant") != null && panel.findViewById(R.id.removeView) != null);
        // The minus on the only item, and then the dialog opened must be OrderRefundDialog.
        ScreensUi.tap(panel.findViewById(R.id.removeView));
        ScreensUi.dialog(main, io.prirerel.pos.ui.presentation.order_history.order_refund.OrderRefundDialog.class);
    }

    /** Nineteen closed shifts and the running one fill one page of X reports: scrolled to its end, the list loads no page again. */
    @Test
    public void theXReportListScrolledToItsEndShowsEachShiftOnce() {
        // Nineteen submissions close nineteen shifts of report 1, and with the running one that
        // makes 20 rows.
        for (int i = 0; i < 19; i++) backend("POST", "report/x/submit?id=1", "manager", "manager123", null);
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        click(main.getWindow().getDecorView(), main.getString(R.string.bottommenu_menu));
        click(main.getWindow().getDecorView(), main.getString(R.string.x_report));
        Activity report = opened(main, XReportActivity.class);
        RecyclerView list = report.findViewById(R.id.reportsRecyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        // Scrolling to the last row three times, with two seconds of looper time after each, gives
        // paging three chances to load more.
        for (int i = 0; i < 3; i++) {
            list.scrollToPosition(19);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        }
        // Still 20 rows, so no row was added twice.
        assertEquals(20, list.getAdapter().getItemCount());
    }
}
