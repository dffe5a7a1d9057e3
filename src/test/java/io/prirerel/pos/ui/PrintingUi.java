/*
 * Drives screens by the text a user reads, searching every window Robolectric tracks through
 * WindowManagerGlobal, so text in dialogs is found as well as text in activity windows. await
 * polls findOnScreen through waitFor and, if the wait fails, replaces the error with a dump of
 * every window's view tree. click, enter and setUpPosPrinter build on await, and tap lands on the
 * nearest clickable view through ScreensUi.reachable and then runs the main looper forward. next
 * opens the activity the app started last.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

/** What the printing tests do as a user: open what the app started, find and click views by their text. */
public final class PrintingUi {

    private PrintingUi() {
    }

    /** Opens the screen from activity started last, past the paywall (billing stays unpaid here). */
    public static Activity next(Activity from) {
        // A one-element array lets the lambda store the intent across polls.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            Intent intent;
            // Each poll drains the whole queue and keeps the last intent that is not the paywall,
            // so a queue of [order screen, paywall] yields the order screen. An intent found on an
            // earlier poll stays if later polls add none.
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (!intent.getComponent().getClassName().endsWith("PaywallActivity")) next[0] = intent;
            }
            return next[0] != null;
        });
        return BackendUi.open(next[0]);
    }

    public static void tap(View view) {
        // reachable climbs to the nearest clickable parent and fails the test if that view has
        // zero width or height.
        ScreensUi.reachable(view).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)); // the app takes no second click sooner
    }

    /** The first shown view whose text is text, or null. */
    public static View find(View view, String text) {
        // A hidden view ends the search of its whole subtree, so a matching child under a GONE
        // parent is never returned.
        if (view.getVisibility() != View.VISIBLE) return null;
        // The match is exact, and it runs on shown(), so an empty field matches its hint; "Next"
        // does not match "Next US$ 3.50".
        if (view instanceof TextView && text.contentEquals(shown((TextView) view))) return view;
        if (view instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** New order: Food > Croissant, Drinks > Still water. */
    public static void addCroissantAndStillWater(Activity main) {
        // The order matters: each category is opened before the item under it is clicked.
        for (String text : new String[]{"Food", "Croissant", "Drinks", "Still water"}) click(main, text);
    }

    /** With the main screen's menu open: Devices > POS printer at the printer stand-in's address, Save, legacy models, OK. */
    public static void setUpPosPrinter(Activity main, printerstandin.ReceiptPrinter printer) {
        click(main, "Devices");
        // Devices opens its own activity, so the following clicks search that one.
        Activity devices = next(main);
        click(devices, "POS printer");
        // The field is found by its hint, which only works while it is still empty.
        enter(devices, "IP address (host or host:port)", printer.address());
        click(devices, "Save");
        click(devices, "Support legacy models");
        click(devices, "OK");
    }

    /** Waits for the text on the activity's screen (its window or a dialog's) and clicks it, or the nearest clickable parent. */
    public static void click(Activity activity, String text) {
        // The view is the text's own, and tap moves up to whatever parent takes the click.
        tap(await(activity, text));
    }

    /** Types text into the field that shows hint. */
    public static void enter(Activity activity, String hint, String text) {
        ((TextView) await(activity, hint)).setText(text);
    }

    /** Scrolls the list until a row shows text, as a user does on a small screen. */
    public static void scrollTo(Activity activity, int listId, String text) {
        // getAdapter() is read on every poll, so the adapter must be set before the first poll.
        RecyclerView list = activity.findViewById(listId);
        waitFor(() -> {
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                // scrollToPosition only asks for a layout, so the list is measured and laid out at
                // its current size to bind the row for position i now.
                list.scrollToPosition(i);
                list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                // find sees only the rows bound as child views, which is why each position is laid
                // out before it is searched.
                if (find(list, text) != null) return true;
            }
            return false;
        });
    }

    /** Waits for the text on screen; fails with what the screen shows. */
    public static View await(Activity activity, String text) {
        // Holds the view the lambda finds, since waitFor returns no value.
        View[] found = new View[1];
        try {
            waitFor(() -> (found[0] = findOnScreen(activity, text)) != null);
        } catch (AssertionError e) {
            WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
            StringBuilder shown = new StringBuilder("'" + text + "' is not on screen:\n");
            // Every window is dumped, dialogs included, in WindowManagerGlobal's order.
            for (String name : windows.getViewRootNames()) shown.append(dump(windows.getRootView(name), ""));
            throw new AssertionError(shown.toString());
        }
        return found[0];
    }

    public static View findOnScreen(Activity activity, String text) {
        WindowManagerGlobal windows = WindowManagerGlobal.getInstance();
        String[] names = windows.getViewRootNames();
        // The first match wins, so text shown in a dialog hides the same text on the window
        // beneath it.
        for (int i = names.length - 1; i >= 0; i--) { // the newest window (a dialog) first
            View found = find(windows.getRootView(names[i]), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The text, or the hint where there is none. */
    public static CharSequence shown(TextView view) {
        // An empty field with hint "IP address (host or host:port)" reports the hint; once text is
        // set, the hint no longer counts.
        return view.getText().length() == 0 && view.getHint() != null ? view.getHint() : view.getText();
    }

    public static String dump(View view, String indent) {
        // One line per view: indent, class name, "#entry" only for ids above zero (View.NO_ID is
        // -1), the shown text in quotes and "(hidden)" when not VISIBLE; each level adds one
        // space.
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
