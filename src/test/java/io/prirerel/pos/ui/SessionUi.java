/*
 * Helpers shared by the session tests. logIn runs the login path through StartPathTest and hands
 * over the built main screen. opened follows started intents from one activity to the next, and
 * the view helpers search the view tree depth first for a shown TextView whose text matches
 * exactly. backend opens a fresh backend session for each call and sends one HTTP request with its
 * token.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import io.prirerel.pos.R;
import io.prirerel.pos.ui.presentation.editable_order.EditableOrderActivity;
import io.prirerel.pos.ui.presentation.payment.PaymentActivity;

/** The session jobs' steps: sign-in from the launcher, a cash sale, waiting for, finding and clicking views. */
public final class SessionUi {
    private SessionUi() {}

    /** Launcher > sign in > the main screen the login opens, built. */
    static <T extends Activity> T logIn(String user, String password, Class<T> main) {
        Activity login = StartPathTest.openLogin();
        StartPathTest.submit(login, user, password); // and "later" to the newer build the stand-in publishes
        // The main screen is reached through the login activity's started intents, not built
        // directly.
        return opened(login, main);
    }

    /** The next activity of that type that the given one started, built; others it started (the paywall) are passed over. */
    public static <T extends Activity> T opened(Activity from, Class<T> type) {
        // A one-slot array lets the polling lambda keep the intent it popped.
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes each intent it returns, so intents for other activity
        // types are dropped while polling, and the wanted one is kept for building.
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null
                && type.getName().equals(next[0].getComponent().getClassName()));
        // setup() takes the activity through create, start and resume before it is returned.
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }

    /** New order > Food > Croissant > Next > Checkout, then pays it in the payment screen (the method row left as it is unless the test changed it). */
    static PaymentActivity checkoutCroissant(Activity main) {
        click(main.getWindow().getDecorView(), "Food");
        click(main.getWindow().getDecorView(), "Croissant");
        ScreensUi.tap(main.findViewById(R.id.accentButtonView));
        Activity edit = opened(main, EditableOrderActivity.class);
        click(edit.getWindow().getDecorView(), "Checkout US$ 2.00");
        PaymentActivity pay = opened(edit, PaymentActivity.class);
        RecyclerView rows = pay.findViewById(R.id.paymentContentRecyclerView);
        // The method row is row 1 of the payment list; the list must hold it and be scrolled to it
        // before its clickable area exists.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        rows.scrollToPosition(1);
        waitFor(() -> pay.findViewById(R.id.paymentMethodChangeClickableAreaView) != null);
        return pay;
    }

    /**
     * Taps Payment, confirms, and returns once the payment screen finishes.
     */
    static void pay(PaymentActivity pay) {
        click(pay.getWindow().getDecorView(), "Payment");
        ScreensUi.reachable(pay.findViewById(R.id.nextPaymentConfirmationView)).performClick();
        waitFor(pay::isFinishing);
    }

    /** A call to the backend stand-in as another device signed in as that user, answering the response body. */
    static String backend(String method, String path, String user, String password, String body) {
        // Each call logs in again as a separate device and uses the token from that login's
        // response.data.token, so it never shares the app's session.
        String login = call("POST", "user/login", null,
                "{\"username\":\"" + user + "\",\"password\":\"" + password + "\",\"device\":\"another-device\"}");
        return call(method, path, JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonObject("data").get("token").getAsString(), body);
    }

    private static String call(String method, String path, String token, String body) {
        try {
            // The base URL comes from the pos.api.url system property, with the path appended as
            // is.
            HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("pos.api.url") + path).openConnection();
            c.setRequestMethod(method);
            c.setRequestProperty("Content-Type", "application/json");
            // Only the login request is sent without a token.
            if (token != null) c.setRequestProperty("token", token);
            if (body != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
            }
            // Status 400 and above is read from the error stream, so failing calls return their
            // body for the caller's assertions instead of throwing.
            try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            // I/O failures become AssertionError, so the test fails with the cause attached.
            throw new AssertionError(e);
        }
    }

    static View find(View view, String text) {
        // Hidden views are skipped and the whole text must match. Children are searched in order,
        // so the first match found depth first wins.
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Waits for a shown view with the text and clicks it (or its nearest clickable parent), after the app's click interval. */
    static void click(View root, String text) {
        View[] found = new View[1];
        // Waits for the view before clicking, because the screen may still be loading.
        waitFor(() -> (found[0] = find(root, text)) != null);
        // The two seconds of idle time pass the app's click interval, so the click below is not
        // dropped as a repeat.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ScreensUi.reachable(found[0]).performClick();
        // Idling afterwards runs the work the click posted.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertShown(View root, String text) {
        waitFor(() -> find(root, text) != null);
        // Read again after the wait, which shows the found view is a TextView with exactly that
        // text.
        assertEquals(text, ((TextView) find(root, text)).getText().toString());
    }
}
