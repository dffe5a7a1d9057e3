/*
 * Starts the auth core on the test application, where Play Billing cannot connect. The purchase
 * state is then polled for up to 30 seconds, idling the main looper every 20 ms so that posted
 * callbacks run. The state must settle to Free, and the billing client must not be ready.
 */
package saldo.auth;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import saldo.auth.entities.PurchaseState;
import saldo.auth.modules.PurchaseModule;

@RunWith(RobolectricTestRunner.class)
public class AuthModuleCoreTest {

    @Test
    public void coldBootWithoutPlayBillingLeavesTheAppUnpaid() throws InterruptedException {
        AuthModuleCore.INSTANCE.init(RuntimeEnvironment.getApplication());
        PurchaseModule purchases = PurchaseModule.Companion.getInstance();
        long end = System.currentTimeMillis() + 30_000;
        while (purchases.getPurchaseState() == null && System.currentTimeMillis() < end) {
            // Robolectric does not run the main looper's queued work on its own here, so idle()
            // drains it on each pass.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // If the timeout passed with the state still null, this assertion fails on the null
        // instead of the test hanging.
        assertSame(PurchaseState.Free.INSTANCE, purchases.getPurchaseState());
        assertFalse(purchases.getBillingClient().isReady());
    }
}
