package io.prirerel.pos.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.welcome.WelcomeActivity;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

/** What the printing tests do as a user: sign in, open what the app started, find and click views by their text. */
public final class PrintingUi {

    private PrintingUi() {
    }

    /** Signs in from the launcher; answers the intent of the main screen the login started. */
    public static Intent logIn(String user, String password) {
        Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        welcome.findViewById(R.id.signInButton).performClick();
        Activity login = open(shadowOf(welcome).getNextStartedActivity());
        ((OneLineRowWithEditText) login.findViewById(R.id.emailView)).setEditText(user);
        ((OneLineRowWithEditText) login.findViewById(R.id.passwordView)).setEditText(password);
        login.findViewById(R.id.loginView).performClick();
        BackendUi.declineUpdate(login); // the stand-in publishes a newer build: "later"
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        return next[0];
    }

    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the screen from activity started last, past the paywall (billing stays unpaid here). */
    public static Activity next(Activity from) {
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (!intent.getComponent().getClassName().endsWith("PaywallActivity")) next[0] = intent;
            }
            return next[0] != null;
        });
        return open(next[0]);
    }

    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the app takes no second click sooner
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
    }

    /** The first shown view whose text is text, or null. */
    public static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && text.contentEquals(shown((TextView) view))) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for the text on the activity's screen (its window or a dialog's) and clicks it, or the nearest clickable parent. */
    public static void click(Activity activity, String text) {
        View target = await(activity, text);
        while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
        tap(target);
    }

    /** Types text into the field that shows hint. */
    public static void enter(Activity activity, String hint, String text) {
        ((TextView) await(activity, hint)).setText(text);
    }

    /** Scrolls the list until a row shows text, as a user does on a small screen. */
    public static void scrollTo(Activity activity, int listId, String text) {
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                if (find(list, text) != null) return true;
            }
            return false;
        });
    }

    /** Waits for the text on screen; fails with what the screen shows. */
    public static View await(Activity activity, String text) {
        View[] found = new View[1];
        try {
            waitFor(() -> (found[0] = findOnScreen(activity, text)) != null);
        } catch (AssertionError e) {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            StringBuilder shown = new StringBuilder("'" + text + "' is not on screen:\n");
            for (String name : windows.getViewRootNames()) shown.append(dump(windows.getRootView(name), ""));
            throw new AssertionError(shown.toString());
        }
        return found[0];
    }

    public static View findOnScreen(Activity activity, String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        for (int i = names.length - 1; i >= 0; i--) { // the newest window (a dialog) first
            View found = find(windows.getRootView(names[i]), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text, or the hint where there is none. */
    public static CharSequence shown(TextView view) {
        return view.getText().length() == 0 && view.getHint() != null ? view.getHint() : view.getText();
    }

    public static String dump(View view, String indent) {
        StringBuilder out = new StringBuilder(indent + view.getClass().getSimpleName()
                + (view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "")
                + (view instanceof TextView ? " '" + shown((TextView) view) + "'" : "")
                + (view.getVisibility() != View.VISIBLE ? " (hidden)" : "") + "\n");
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(dump(((ViewGroup) view).getChildAt(i), indent + " "));
        }
        return out.toString();
    }
}
