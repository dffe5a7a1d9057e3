/*
 * Helpers for the support chat tests. start brings up a ChatServer and starts the app's support
 * SDK against it, and stop undoes both, so every start needs a matching stop in the same test.
 * openSupport and click drive the screens through the main looper. texts collects the visible
 * strings so they can be compared with what the server holds.
 */
package io.prirerel.pos.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import org.robolectric.RuntimeEnvironment;

import chatserver.ChatServer;
import com.synevik.library.core.SyneVik;
import io.prirerel.pos.StartApp;

/** What the host does for the support chat: the chat server stand-in, and the app's start as Android orders it. */
public final class SupportChatUi {
    private SupportChatUi() {
    }

    /** The chat stand-in, and the app started as Android does (the SDK set up by its init provider). */
    public static ChatServer start() {
        // The server exists before StartApp.startSupportChat is handed it.
        ChatServer chatServer = ChatServer.start(0);
        StartApp.startSupportChat(chatServer);
        // Waits up to waitFor's 20 s for the SDK to report ready.
        StartPathTest.waitFor(() -> SyneVik.getState().isReady());
        return chatServer;
    }

    /**
     * Each test is a new start of the app with a new application, but the JVM is one: the SDK that the test set
     * up (for its application and stand-in) is let go, as the next process would not hold it, and its Koin,
     * whose modules would hand their instances on, is closed.
     */
    public static void stop(ChatServer chatServer) {
        // The order is the server, then the SDK's Koin app, then the static sdk field set to null
        // by reflection, so the next start builds a new SDK instead of finding this one.
        chatServer.stop();
        SyneVik.INSTANCE.getKoinApp().close();
        try {
            Field sdk = SyneVik.class.getDeclaredField("sdk");
            sdk.setAccessible(true);
            sdk.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A renamed or missing field fails the test at once.
            throw new AssertionError(e);
        }
    }

    /** The support screen the support icon opens (the SDK starts it from the application). */
    public static Activity openSupport(Activity main) {
        click(main.findViewById(io.prirerel.pos.R.id.supportView));
        Intent[] next = new Intent[1];
        // The SDK starts the support activity from the application, so the application's
        // started-activity queue is polled, not main's.
        StartPathTest.waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return BackendUi.open(next[0]);
    }

    /** Clicks as a user does: the app takes no second click within its safe-click interval. */
    public static void click(View view) {
        // Moving the looper clock on 2 s lets the safe-click interval pass after any earlier
        // click; the idle afterwards runs what the click posted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreensUi.reachable(view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the views under root, in screen order. */
    public static void texts(View view, List<String> into) {
        // INVISIBLE and GONE views are skipped along with all their children, and empty TextViews
        // add nothing.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        }
    }
}
