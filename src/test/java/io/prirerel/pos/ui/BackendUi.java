/*
 * Holds the steps the backend-driven screen tests share. start and stop pair the server with the
 * admin API system property, so each test sets and clears it around one server. next and open
 * build the activity an intent names and run it up to the screen. await and awaitError subscribe
 * to an interactor's result and keep StartPathTest.waitFor polling until it arrives, failing or
 * returning the error as asked.
 */
package io.prirerel.pos.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.robolectric.Robolectric;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.update.UpdateDialog;
import io.reactivex.Completable;
import io.reactivex.Single;
import posserver.PosServer;

/** What the host does for the jobs that run against the backend stand-in: start it and the app's Koin, pass dialogs, wait. */
public final class BackendUi {

    private BackendUi() {
    }

    /** Starts the stand-in, points both API settings at it and starts the app's own Koin. */
    public static PosServer start() {
        PosServer server = ScreensUi.startBackend();
        System.setProperty("pos.admin.api.url", server.adminUrl()); // read when the app first asks Koin for its AdminAPI
        return server;
    }

    /**
     * Clearing the property after the server stops keeps a later test from being pointed at an
     * address nothing listens on.
     */
    public static void stop(PosServer server) {
        ScreensUi.stop(server);
        System.clearProperty("pos.admin.api.url");
    }

    /** The login first offers the build the stand-in publishes; "later" goes on with the login. */
    public static void declineUpdate(Activity login) {
        // The reference carries the found dialog out of the lambda; waitFor retries until the
        // fragment exists and its view is built, since the click needs the cancel view inside it.
        AtomicReference<DialogFragment> dialog = new AtomicReference<>();
        StartPathTest.waitFor(() -> {
            dialog.set((DialogFragment) ((FragmentActivity) login).getSupportFragmentManager()
                    .findFragmentByTag(UpdateDialog.class.getName()));
            return dialog.get() != null && dialog.get().getView() != null;
        });
        ScreensUi.reachable(dialog.get().requireView().findViewById(R.id.cancelView)).performClick();
    }

    /** The next activity the given one starts, built and shown. */
    public static Activity next(Activity from) {
        AtomicReference<Intent> next = new AtomicReference<>();
        // Polls until the activity has started another one and keeps that intent.
        StartPathTest.waitFor(() -> { next.set(shadowOf(from).getNextStartedActivity()); return next.get() != null; });
        return open(next.get());
    }

    public static Activity open(Intent intent) {
        // The activity class comes from the intent's component, and the activity is built with
        // that same intent and set up to the visible state.
        try {
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test as an assertion error.
            throw new AssertionError(e);
        }
    }

    /** Clicks a view the way a user does: the app takes no second click within its safe-click interval. */
    public static void click(Activity activity, int id) {
        // Two seconds of main looper time pass before each click, so a click soon after another is
        // not dropped by that interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreensUi.reachable(activity.findViewById(id)).performClick();
    }

    /** The result of an interactor call that delivers on the main thread. */
    public static <T> T await(Single<T> single) {
        // The wait ends when either reference is set; RxJava 2 never emits null from a Single, so
        // a null value means no result yet. An error is rethrown as AssertionError.
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(value::set, error::set);
        StartPathTest.waitFor(() -> value.get() != null || error.get() != null);
        if (error.get() != null) throw new AssertionError(error.get());
        return value.get();
    }

    /** The error an interactor call ends with, or null when it completes. */
    public static Throwable awaitError(Completable completable) {
        AtomicReference<Throwable> error = new AtomicReference<>();
        // The one-element array is a flag the lambdas can set; both completion and error set it,
        // so the wait ends either way.
        boolean[] done = new boolean[1];
        completable.subscribe(() -> done[0] = true, e -> { error.set(e); done[0] = true; });
        StartPathTest.waitFor(() -> done[0]);
        return error.get();
    }
}
