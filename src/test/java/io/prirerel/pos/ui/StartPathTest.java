/*
 * Drives the app's start with Robolectric: the welcome screen, the login form sent to the backend
 * that the rule runs, and the main screen the login starts, on phone and tablet. Other tests in
 * the package share its static helpers. logIn chains openLogin and submit, then polls with waitFor
 * until the login screen has started its next activity. waitFor drains the main looper on every
 * poll, so work that other threads post to it runs before the condition is read.
 */
package io.prirerel.pos.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.login.LoginActivity;
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

/** The start path: launcher, sign in against the backend stand-in, main screen (phone and tablet). */
@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    /**
     * ScreensUi.backend() starts this around each test, and every login below needs its manager
     * account.
     */
    @Rule
    public final ExternalResource backend = ScreensUi.backend();

    @Test
    public void theSeededUserReachesTheFirstTabWithItsCategoriesAndTheLauncherThenGoesStraightThere() {
        Intent main = logIn("manager", "manager123");
        assertEquals(io.prirerel.pos.ui.presentation.main.MainActivity.class.getName(), main.getComponent().getClassName());
        // The Intent logIn returns is the one the login screen started; it is built here into a
        // live activity so its content can be searched.
        Activity screen = Robolectric.buildActivity(io.prirerel.pos.ui.presentation.main.MainActivity.class, main).setup().get();
        View root = screen.getWindow().getDecorView();
        // The categories arrive asynchronously, so this is polled rather than asserted once.
        waitFor(() -> find(root, "Coffee") && find(root, "Food") && find(root, "Drinks"));
        // A second start through the welcome screen, now signed in, must go to the same component
        // the login chose.
        assertEquals(main.getComponent(), launch().getComponent());
    }

    @Test
    @Config(qualifiers = "sw600dp-w960dp-h600dp-land")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void onATabletTheLoginOpensTheTabletMainScreen() {
        Intent main = logIn("manager", "manager123");
        // The sw600dp landscape qualifier makes the login choose the presentation_tablet main
        // screen instead of the phone one.
        assertEquals(io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class.getName(), main.getComponent().getClassName());
        View root = Robolectric.buildActivity(io.prirerel.pos.ui.presentation_tablet.main.MainActivity.class, main).setup().get()
                .getWindow().getDecorView();
        waitFor(() -> find(root, "Coffee") && find(root, "Mary Manager"));
        // the black navigation column runs the screen's height, and the user's name on it has the unselected items' colour
        assertEquals(root.findViewById(android.R.id.content).getHeight(), ((View) root.findViewById(R.id.tablesView).getParent()).getHeight());
        assertEquals(root.getContext().getColor(R.color.text_bottomnavigation), ScreensUi.find(root, "Mary Manager").getCurrentTextColor());
    }

    @Test
    public void aWrongPasswordShowsTheBackendsErrorAndAnEmptyLoginIsRefused() {
        Activity login = openLogin();
        submit(login, "manager", "wrong");
        // The error toast appears only after the backend answers, so it is polled for.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Wrong username or password", toastText());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the button takes no second click sooner
        // A single space is a blank user name. submit skips declineUpdate for it, and the toast is
        // read at once without waiting.
        submit(login, " ", "manager123");
        assertEquals(login.getString(R.string.provide_email), toastText());
    }

    /**
     * Empties the application's queue of started activities first, so the intent returned is the
     * welcome screen's own and not one the main screen queued earlier.
     */
    private Intent launch() {
        // The main screen's paywall check may have started PaywallActivity meanwhile (real-time delay)
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(welcome).getNextStartedActivity();
    }

    /**
     * Clicks sign-in on a fresh welcome screen and builds the LoginActivity from the intent it
     * started, failing if any other screen was started.
     */
    static Activity openLogin() {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ScreensUi.reachable(welcome.findViewById(R.id.signInButton)).performClick();
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    static Intent logIn(String user, String password) {
        Activity login = openLogin();
        submit(login, user, password);
        Intent[] next = new Intent[1];
        // The one-element array carries the intent out of the lambda, which cannot assign a local;
        // polling stops at the first activity started.
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    static void submit(Activity login, String user, String password) {
        ((OneLineRowWithEditText) login.findViewById(R.id.emailView)).setEditText(user);
        ((OneLineRowWithEditText) login.findViewById(R.id.passwordView)).setEditText(password);
        ScreensUi.tap(login.findViewById(R.id.loginView));
        // BackendUi.declineUpdate is run only for non-blank names, the case in which the login
        // goes on past the form.
        if (!user.isBlank()) BackendUi.declineUpdate(login);
    }

    static String toastText() {
        // Reads the text view inside the toast's own layout; with no toast shown yet,
        // getLatestToast is null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toastTextView)).getText().toString();
    }

    static void waitFor(BooleanSupplier condition) {
        // Polls against the wall clock: each round idles the main looper, checks, then sleeps 50
        // ms. A condition never met fails with "timed out" after about 20 s, roughly 400 rounds.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            // An interrupt ends the wait as a test failure rather than being swallowed.
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    static boolean find(View view, String text) {
        // Depth-first search for a TextView whose whole text equals the string, so "Coffee" does
        // not match "Coffee beans".
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                if (find(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
