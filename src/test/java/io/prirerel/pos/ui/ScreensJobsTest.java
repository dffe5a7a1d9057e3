/*
 * Robolectric tests that drive the POS screens through taps and typed text, much as a finger
 * would, and then check the screen or the backend's reply. The flows covered are the shift float
 * dialog, entering an excise stamp and paying for it, recreating a screen while its dialog is
 * open, renaming a category, a cash sale on the tablet layout, and refusing a starting balance
 * that is not a number. Each test signs in through the ScreensUi or SessionUi helpers and finds
 * views by id or visible text. It polls with ScreensUi.waitFor until the app's background work
 * shows, and reads results back through backend(method, path, user, password, body), which returns
 * the reply as text.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.SessionUi.backend;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.categories_edit.CategoriesEditActivity;
import io.prirerel.pos.ui.presentation.dialog_categoryedit.CategoryEditDialog;
import io.prirerel.pos.ui.presentation.dialog_scanexcise.ScanExciseDialog;
import io.prirerel.pos.ui.presentation.dialog_shift_starting_balance.ShiftStartingBalanceDialog;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.products_edit.ProductsEditActivity;

/** Jobs on screens that gave their lists and controls no room, tapped from the launcher as a finger does. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {
    /**
     * As a JUnit ExternalResource rule, its before and after steps run around every test method in
     * this class; JUnit requires the annotated field to be public.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void theOwnerOfTwoMerchantsTapsDemoCafeStationAtLogin() {
        // The owner belongs to two merchants, so openMain also picks the named station at login.
        FragmentActivity main = ScreensUi.openMain("owner", "owner123", "Demo Cafe Station");
        // Demo Cafe Station keeps cashiers' shifts: its main screen asks for the shift's float with the station's note
        View shift = ScreensUi.dialog(main, ShiftStartingBalanceDialog.class);
        // Passes only once the dialog shows the float text exactly as written here, amount
        // included.
        ScreensUi.waitFor(() -> ScreensUi.find(shift, "Count the float: 100.00 in the drawer at the start of each shift") != null);
    }

    /**
     * The stamp typed into the dialog must appear in the sale the backend stores, so the assertion
     * reads the paid order's text rather than the screen.
     */
    @Test
    public void anExciseStampIsEnteredFromItsOrderRowAndPaidWithTheOrder() {
        // the back office marks Croissant as an excise good
        backend("PUT", "admin/inventory/product", "admin", "admin123", "{\"data\":[{\"id\":3,\"uktzet\":\"1905\"}]}");
        // Food and then Croissant put one croissant on the order; the accent button then opens the
        // editable order screen.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), "Food");
        ScreensUi.tap(main.getWindow().getDecorView(), "Croissant");
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        EditableOrderActivity edit = SessionUi.opened(main, EditableOrderActivity.class);
        View order = edit.getWindow().getDecorView();
        // The scan-excise control is found by its localized label, not by id.
        ScreensUi.tap(order, edit.getString(R.string.scan_excise));
        View dialog = ScreensUi.dialog(edit, ScanExciseDialog.class);
        ((EditText) dialog.findViewById(R.id.exciseEditText)).setText("EXC-0001");
        // Saving should close the dialog and mark the row, which the wait below watches for.
        ScreensUi.tap(dialog.findViewById(R.id.saveView));
        ScreensUi.waitFor(() -> ScreensUi.find(order, edit.getString(R.string.scanned_excise)) != null);
        // The label carries the total of one croissant; the returned text is what the assertion
        // searches for the stamp.
        String paid = ScreensUi.checkoutInCash(edit, "Checkout US$ 2.00");
        // Passing the whole reply as the message shows the stored order when the check fails.
        assertTrue(paid, paid.contains("\"exciseBarcodes\":\"EXC-0001\""));
    }

    /** The order screen turns (is recreated) while its excise dialog is open; the stamp saved in the dialog then shown goes on the row, and no copy is left open. */
    @Test
    public void anExciseStampSavedAfterTheOrderScreenTurnsGoesOnItsRow() {
        // The product is marked again here, because JUnit gives no order between test methods.
        backend("PUT", "admin/inventory/product", "admin", "admin123", "{\"data\":[{\"id\":3,\"uktzet\":\"1905\"}]}");
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), "Food");
        ScreensUi.tap(main.getWindow().getDecorView(), "Croissant");
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        // A one-element array lets the lambda store the intent, because a captured local must be
        // effectively final.
        android.content.Intent[] next = new android.content.Intent[1];
        ScreensUi.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        // The order screen is built from the captured intent instead of using SessionUi.opened, so
        // that the ActivityController can recreate it below.
        ActivityController<EditableOrderActivity> edit = Robolectric.buildActivity(EditableOrderActivity.class, next[0]).setup();
        ScreensUi.tap(edit.get().getWindow().getDecorView(), edit.get().getString(R.string.scan_excise));
        ScreensUi.dialog(edit.get(), ScanExciseDialog.class);
        // recreate runs the activity through destroy and create; the fragment manager restores the
        // open dialog fragment into the new instance.
        edit.recreate();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // the one on top
        ((EditText) dialog.findViewById(R.id.exciseEditText)).setText("EXC-0002");
        ScreensUi.tap(dialog.findViewById(R.id.saveView));
        ScreensUi.waitFor(() -> ScreensUi.find(edit.get().getWindow().getDecorView(), edit.get().getString(R.string.scanned_excise)) != null);
        // The lookup uses the dialog's class name as its tag; a null result means saving dismissed
        // the restored dialog.
        assertNull(edit.get().getSupportFragmentManager().findFragmentByTag(ScanExciseDialog.class.getName())); // no copy left that saves nowhere
    }

    /** Edit menu > Edit categories > Food: the screen turns while the category's dialog is open; Food is then renamed there. */
    @Test
    public void aCategoryIsRenamedAfterItsScreenTurnsWithItsDialogOpen() {
        // Options, then Edit menu, opens the product editor; its dots menu then opens Edit
        // categories.
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.findViewById(R.id.optionsDotsView));
        ScreensUi.tapOnScreen(main, main.getString(R.string.edit_menu));
        Activity menu = SessionUi.opened(main, ProductsEditActivity.class);
        ScreensUi.tap(menu.findViewById(R.id.dotsMenuView));
        ScreensUi.tapOnScreen(menu, menu.getString(R.string.edit_categories));
        android.content.Intent[] next = new android.content.Intent[1];
        // The same intent capture as the excise test, so the category screen can be recreated.
        ScreensUi.waitFor(() -> (next[0] = shadowOf(menu).getNextStartedActivity()) != null);
        ActivityController<CategoriesEditActivity> edit = Robolectric.buildActivity(CategoriesEditActivity.class, next[0]).setup();
        ScreensUi.tap(edit.get().getWindow().getDecorView(), "Food");
        // The dialog must be open before recreate, since that is the case under test.
        ScreensUi.dialog(edit.get(), CategoryEditDialog.class);
        edit.recreate();
        // After the screen turns, Food is tapped again on the new instance, and the dialog helper
        // returns the dialog that is then on screen.
        ScreensUi.tap(edit.get().getWindow().getDecorView(), "Food");
        View dialog = ScreensUi.dialog(edit.get(), CategoryEditDialog.class);
        ((EditText) dialog.findViewById(R.id.categoryNameView)).setText("Pastries");
        ScreensUi.tap(dialog.findViewById(R.id.okView));
        // Polls the category list until the new name arrives.
        ScreensUi.waitFor(() -> backend("GET", "inventory/category", "manager", "manager123", null).contains("Pastries"));
        // Food must be gone as well, so the category was renamed rather than a second one added.
        assertFalse(backend("GET", "inventory/category", "manager", "manager123", null).contains("Food"));
    }

    /**
     * The qualifiers pick the tablet resources (smallest width 600dp, landscape, 960 by 600dp);
     * native graphics gives real measuring and layout.
     */
    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aTabletOrderIsPaidInCashOnTheTablet() {
        // The tablet has its own MainActivity class, named in full because the phone class is
        // imported.
        FragmentActivity main = SessionUi.logIn("manager", "manager123", io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class);
        View root = main.getWindow().getDecorView();
        ScreensUi.tap(root, "Food");
        ScreensUi.waitFor(() -> ScreensUi.find(root, "Croissant") != null);
        // The tap goes to the photo in the same row as the Croissant label, found through the
        // label's parent.
        ScreensUi.tap(((View) ScreensUi.find(root, "Croissant").getParent()).findViewById(R.id.photo));
        // The checkout label is looked for only inside the right frame, and it shows the total of
        // one croissant.
        ScreensUi.tap(root.findViewById(R.id.rightFrame), "Checkout US$ 2.00");
        // the payment screen shows its rows (Cash, the merchant's first method) beside the keyboard on the right
        ScreensUi.waitFor(() -> {
            // Each poll advances the main looper by 100 ms before it checks for rows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // lets the list lay out its rows
            return root.findViewById(R.id.paymentContentRecyclerView) != null
                    && ((RecyclerView) root.findViewById(R.id.paymentContentRecyclerView)).getChildCount() > 0;
        });
        // Pay and then the confirmation complete the cash sale.
        ScreensUi.tap(root.findViewById(R.id.payView));
        ScreensUi.tap(root.findViewById(R.id.nextPaymentConfirmationView));
        String[] paid = new String[1];
        // Polls the first page of sale history until Croissant appears; the array keeps the last
        // reply for the assertion and its message.
        ScreensUi.waitFor(() -> (paid[0] = backend("POST", "order/sale-history", "manager", "manager123", "{\"page\":0}")).contains("Croissant"));
        assertTrue(paid[0], paid[0].contains("\"paymentMethod\":\"Cash\""));
    }

    /**
     * A lone "." is no number, so OK must leave the dialog open; "100" is then accepted and closes
     * it.
     */
    @Test
    public void aStartingBalanceThatIsNoNumberIsRefusedAndTheFloatTypedNextClosesTheDialog() {
        FragmentActivity main = ScreensUi.openMain("owner", "owner123", "Demo Cafe Station");
        View shift = ScreensUi.dialog(main, ShiftStartingBalanceDialog.class);
        EditText balance = shift.findViewById(R.id.startingBalanceView);
        balance.setText(".");
        ScreensUi.tap(shift.findViewById(R.id.okView));
        // Checked straight after the tap with no wait, so the refusal must happen on the tap
        // itself.
        assertTrue(shift.isShown());
        balance.setText("100");
        ScreensUi.tap(shift.findViewById(R.id.okView));
        // Closing may come after background work, so this waits instead of asserting at once.
        ScreensUi.waitFor(() -> !shift.isShown());
    }
}
