/*
 * Steps the screen tests share. startBackend and stop bracket each test with a PosServer on a free
 * port and a Koin started for the current application, and the Backend rule runs them around every
 * test. openMain signs in from the launcher through StartPathTest. find and tap locate views by
 * exact text and tap only views that have room, then run the main looper two seconds ahead. dialog
 * finds a DialogFragment in any nested fragment manager and returns its view once created.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import org.junit.rules.ExternalResource;
import org.koin.core.context.GlobalContext;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.prirerel.pos.di.KoinStarter;
import posserver.PosServer;

/** Steps the screens' tests share: the backend stand-in, signing in from the launcher, finding and tapping views. */
public final class ScreensUi {
    private ScreensUi() {}

    /** Starts the stand-in, points the API setting at it and starts the app's own Koin. */
    public static PosServer startBackend() {
        // Port 0 gives any free port; baseUrl() carries the port it got.
        PosServer server = PosServer.start(0);
        // Must be set before KoinStarter runs, since the started Koin keeps the address it read.
        System.setProperty("pos.api.url", server.baseUrl());
        // A Koin left by an earlier test holds that test's application and API address.
        GlobalContext.INSTANCE.stopKoin();
        // Starts Koin for this test's application object, not the one an earlier test had.
        KoinStarter.INSTANCE.start(RuntimeEnvironment.getApplication());
        return server;
    }

    public static void stop(PosServer server) {
        // The API property is left set, and the next startBackend overwrites it.
        server.stop();
        GlobalContext.INSTANCE.stopKoin();
    }

    /** The stand-in and the app's Koin around each test of a class: {@code @Rule public final ExternalResource backend = ScreensUi.backend();} */
    public static Backend backend() {
        return new Backend();
    }

    /**
     * server is null until before() runs, so server() is only meaningful inside a test.
     */
    public static final class Backend extends ExternalResource {
        private PosServer server;

        public PosServer server() {
            return server;
        }

        @Override
        protected void before() {
            server = startBackend();
        }

        @Override
        protected void after() {
            stop(server);
        }
    }

    /** Signs in as the seeded manager from the launcher and opens the main screen the login starts. */
    public static FragmentActivity openMain() {
        // logIn gives the intent for the main screen, which BackendUi.open starts.
        return (FragmentActivity) BackendUi.open(StartPathTest.logIn("manager", "manager123"));
    }

    /** Signs in from the launcher as a user who works for several merchants, picks the merchant and opens the main screen. */
    public static FragmentActivity openMain(String user, String password, String merchant) {
        Activity login = StartPathTest.openLogin();
        StartPathTest.submit(login, user, password);
        // The merchant is picked by the text of its row on the login screen, then confirmed with
        // Next.
        tap(login.getWindow().getDecorView(), merchant);
        tap(login.getWindow().getDecorView(), "Next");
        return (FragmentActivity) BackendUi.next(login);
    }

    public static void waitFor(BooleanSupplier condition) {
        // Delegates so the screen tests share one wait.
        StartPathTest.waitFor(condition);
    }

    /** The shown view whose text is the given one, or null. */
    public static TextView find(View view, String text) {
        // Unlike PrintingUi.find, this compares only the text, never the hint, and returns the
        // TextView itself.
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a view with the text under the root, taps it (or the row holding it), and lets the tap's work and the click interval pass. */
    public static void tap(View root, String text) {
        // The view is looked up again after the wait, because waitFor returns no value.
        waitFor(() -> find(root, text) != null);
        tap(find(root, text));
    }

    /** Scrolls the lists under the root down, as a finger would, until a view with the text shows. */
    public static void scrollTo(View root, String text) {
        // scrollDown always returns false, so each poll either finds the text or scrolls once
        // more; the wait ends only on a find or when waitFor gives up.
        waitFor(() -> find(root, text) != null || scrollDown(root));
    }

    private static boolean scrollDown(View view) {
        // A RecyclerView that can still scroll down is scrolled and not searched further, while
        // the loop below still visits its siblings, so every scrollable list under the root moves
        // on each poll.
        if (view instanceof androidx.recyclerview.widget.RecyclerView && view.canScrollVertically(1)) {
            // Half a height per step keeps rows from being skipped: a list 800 px tall moves 400
            // px per poll.
            view.scrollBy(0, view.getHeight() / 2);
            return false;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) scrollDown(((ViewGroup) view).getChildAt(i));
        }
        return false;
    }

    /** Waits for a view with the text in the activity's windows (a dialog's first) and taps it. */
    public static void tapOnScreen(android.app.Activity activity, String text) {
        // Uses PrintingUi.await, which searches the newest window first and dumps the screens on
        // failure.
        tap(PrintingUi.await(activity, text));
    }

    /** From the order's screen: its Checkout (the total shown), paid in cash on the payment screen; answers the stand-in's sale history. */
    public static String checkoutInCash(Activity edit, String checkout) {
        tap(edit.getWindow().getDecorView(), checkout);
        io.prirerel.pos.ui.presentation.payment.PaymentActivity pay = SessionUi.opened(edit, io.prirerel.pos.ui.presentation.payment.PaymentActivity.class);
        androidx.recyclerview.widget.RecyclerView rows = pay.findViewById(io.prirerel.pos.R.id.paymentContentRecyclerView);
        // Waits until the payment list holds at least two rows before paying.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        tap(pay.findViewById(io.prirerel.pos.R.id.payView));
        tap(pay.findViewById(io.prirerel.pos.R.id.nextPaymentConfirmationView));
        // The payment activity finishing marks the payment as done before the sale history is
        // read.
        waitFor(pay::isFinishing);
        return SessionUi.backend("POST", "order/sale-history", "manager", "manager123", "{\"page\":0}");
    }

    public static void tap(View view) {
        reachable(view).performClick();
        // Two seconds is the interval the app needs before it takes a second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Where a finger lands on the view: it or its nearest clickable parent, refused when laid out with no room. */
    public static View reachable(View view) {
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        // Zero width or height means the view was never laid out or was given no room, which a
        // finger could not tap.
        assertTrue("not laid out with room to tap: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        return view;
    }

    /** The view of the dialog shown under the tag (the class name), searched through every fragment manager. */
    public static View dialog(FragmentActivity activity, Class<? extends DialogFragment> type) {
        DialogFragment[] found = new DialogFragment[1];
        // The fragment must be added and its view created, so a dialog that is still being set up
        // keeps the wait going.
        waitFor(() -> (found[0] = search(activity.getSupportFragmentManager(), type)) != null && found[0].getView() != null);
        return found[0].getView();
    }

    private static DialogFragment search(FragmentManager manager, Class<? extends DialogFragment> type) {
        for (Fragment fragment : manager.getFragments()) {
            // Depth-first: each fragment is checked, then its child managers, before the next
            // fragment.
            if (type.isInstance(fragment) && fragment.isAdded()) return type.cast(fragment);
            DialogFragment child = search(fragment.getChildFragmentManager(), type);
            if (child != null) return child;
        }
        return null;
    }
}
