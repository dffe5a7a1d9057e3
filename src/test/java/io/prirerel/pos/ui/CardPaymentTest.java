/*
 * Pays for a croissant by card. Each test starts a local gateway, points the app's gateway
 * settings at it through system properties and switches on the NFC feature. The EmvCard shadow
 * then lets a test present a card to the payment screen. checkoutByVisa walks to the card payment.
 * The result is checked both in the gateway's transaction list and on the screen, and an approved
 * payment also in the backend's X report.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import io.prirerel.pos.ui.presentation.payment.PaymentActivity;
import io.prirerel.pos.ui.presentation.payment_method.PaymentMethodDialog;
import soldeliagateway.SoldeliaGateway;

/** Paying by card on a device with NFC and no payment terminal, a card tapped on the payment screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = EmvCard.class)
public class CardPaymentTest {
    /**
     * Runs the backend around each test.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();
    /**
     * The setting names line up by index with the values startGateway sets, and stopGateway clears
     * all of them.
     */
    private final String[] settings = {"soldelia.url", "soldelia.app.id", "soldelia.app.token", "soldelia.service.id", "soldelia.point"};
    private SoldeliaGateway gateway;

    @Before
    public void startGateway() {
        gateway = SoldeliaGateway.start(0);
        // The first value is the address the started gateway reports, so the app calls this test's
        // gateway.
        String[] values = {gateway.url(), "41", "pos-app-token", "demo-cafe", "till-1"};
        for (int i = 0; i < settings.length; i++) System.setProperty(settings[i], values[i]);
        // Makes the device report NFC, which the card tap needs.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_NFC, true);
    }

    @After
    public void stopGateway() {
        gateway.stop();
        for (String setting : settings) System.clearProperty(setting);
    }

    @Test
    public void aTappedCardPaysTheOrderAtTheGatewayAndTheBackend() {
        PaymentActivity pay = checkoutByVisa();
        // Expiry 12/39 is in the future, so the gateway approves 2.00 and records only the first
        // six and last four digits of the number.
        EmvCard.tap(pay, "4111111111111111", "12/39");
        waitFor(() -> pay.findViewById(R.id.confirmedPayment).isShown());
        SoldeliaGateway.Transaction paid = gateway.transactions().get(0);
        assertEquals("approved 2.00 411111******1111 12/39 demo-cafe till-1",
                String.join(" ", paid.status, paid.amount, paid.card, paid.expiry, paid.serviceId, paid.point));
        ScreensUi.tap(pay.findViewById(R.id.nextPaymentConfirmationView));
        waitFor(pay::isFinishing);
        // After the confirmation is closed, the backend's X report must list the payment as VISA.
        assertTrue(SessionUi.backend("GET", "report/1/x", "manager", "manager123", null).contains("VISA"));
    }

    @Test
    public void aCardTheGatewayRefusesLeavesThePaymentUnconfirmedWithItsError() {
        PaymentActivity pay = checkoutByVisa();
        // Expiry 01/20 has passed, so the gateway declines; the toast shows its error and the
        // screen keeps asking for a card.
        EmvCard.tap(pay, "4111111111111111", "01/20");
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Card expired or expiry date invalid", StartPathTest.toastText());
        assertEquals("declined", gateway.transactions().get(0).status);
        assertFalse(pay.findViewById(R.id.confirmedPayment).isShown());
        assertTrue(pay.findViewById(R.id.scanTheCard).isShown());
    }

    /** Launcher > sign in > Food > Croissant > Next > Checkout > the payment's method > VISA > Payment. */
    private static PaymentActivity checkoutByVisa() {
        MainActivity main = SessionUi.logIn("manager", "manager123", MainActivity.class);
        ScreensUi.tap(main.getWindow().getDecorView(), "Food");
        ScreensUi.tap(main.getWindow().getDecorView(), "Croissant");
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        Activity edit = SessionUi.opened(main, EditableOrderActivity.class);
        // The checkout caption shows the 2.00 total that the gateway later records.
        ScreensUi.tap(edit.getWindow().getDecorView(), "Checkout US$ 2.00");
        PaymentActivity pay = SessionUi.opened(edit, PaymentActivity.class);
        ScreensUi.scrollTo(pay.getWindow().getDecorView(), "Cash");
        ScreensUi.tap(pay.getWindow().getDecorView(), "Cash"); // the payment's method: tapped to change it
        ScreensUi.tap(ScreensUi.dialog(pay, PaymentMethodDialog.class), "VISA");
        ScreensUi.tap(pay.getWindow().getDecorView(), "Payment");
        return pay;
    }
}
