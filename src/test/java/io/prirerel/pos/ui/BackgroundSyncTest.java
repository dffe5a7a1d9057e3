/*
 * Opens the main screen signed in as the manager and starts the deltas listener with
 * StartApp.startDeltas, then changes data from outside the app over plain HTTP to the server. Each
 * test then waits until the screen shows the change, with no new login. One test also stops the
 * broker process to see the connection label appear, and starts the broker again in a finally
 * block.
 */
package io.prirerel.pos.ui;

import static io.prirerel.pos.ui.StartPathTest.find;
import static io.prirerel.pos.ui.StartPathTest.logIn;
import static io.prirerel.pos.ui.StartPathTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonParser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import io.prirerel.pos.R;
import io.prirerel.pos.StartApp;
import io.prirerel.pos.ui.presentation.main.MainActivity;
import posserver.PosServer;

/** Background sync: what changes on the backend reaches the main screen through the deltas broker, with no new login. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncTest {
    private PosServer server;

    @Before
    public void backend() {
        // a device of its own: the broker queues are named after it, and another run's app must not share them
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID,
                UUID.randomUUID().toString());
        // The device id is set before the server starts, so every call from the app carries the
        // new id.
        server = ScreensUi.startBackend();
    }

    @After
    public void stop() {
        ScreensUi.stop(server);
    }

    @Test
    public void aPriceChangedInTheAdminShowsOnTheNewOrderScreenAndTheOfflineLabelOnlyOnceTheBrokerStops() throws Exception {
        Activity screen = mainScreenWithDeltas();
        View root = screen.getWindow().getDecorView();
        waitFor(() -> find(root, "Espresso") && find(root, "2.50"));
        // Logs in as the admin web page does, with device "web", and reads the token from
        // response.data.token.
        String login = call("POST", "user/login", null, "{\"username\":\"manager\",\"password\":\"manager123\",\"device\":\"web\"}");
        String token = JsonParser.parseString(login).getAsJsonObject().getAsJsonObject("response")
                .getAsJsonObject("data").get("token").getAsString();
        // Sets product 1's price to 2.90; the screen showed 2.50 before and must update on its
        // own.
        call("PUT", "admin/inventory/product", token, "{\"data\":[{\"id\":1,\"price\":\"2.90\"}]}");
        waitFor(() -> find(root, "2.90"));
        TextView label = screen.findViewById(R.id.rabbitConnectionLabelView);
        // While the broker runs, the connection label stays hidden.
        assertEquals(View.GONE, label.getVisibility());
        // The restart sits in finally, so the broker runs again even when the label never shows
        // and waitFor fails the test.
        try {
            new ProcessBuilder("/usr/sbin/rabbitmqctl", "shutdown").inheritIO().start().waitFor(); // the broker stops
            waitFor(() -> label.getVisibility() == View.VISIBLE);
        } finally {
            new ProcessBuilder("bash", "tools/broker.sh").inheritIO().start().waitFor(); // the broker back for later tests
        }
        assertEquals("No internet connection", label.getText().toString());
    }

    @Test
    public void anOnlineOrderShowsUnderInProgressWithItsCount() throws Exception {
        Activity screen = mainScreenWithDeltas();
        // The in-progress tab is open before the order arrives, so its list must fill live.
        ScreensUi.tap(screen.findViewById(R.id.inProgressBottombarView));
        // An online order of two of product 1 with no token; at 2.50 each it shows as US$ 5.00,
        // and the status counter shows 1.
        call("POST", "online/order", null, "{\"selfServiceUserId\":7,\"selfServiceUserMobile\":\"+15550001\","
                + "\"orderItems\":[{\"productId\":1,\"quantity\":2}]}");
        ViewGroup statuses = screen.findViewById(R.id.inProgressOrdersViewGroup);
        RecyclerView orders = screen.findViewById(R.id.orderslistRecyclerView);
        waitFor(() -> orders.getChildCount() == 1);
        assertEquals("US$ 5.00", ((TextView) orders.getChildAt(0).findViewById(R.id.total)).getText().toString());
        assertEquals("1", ((TextView) statuses.getChildAt(0).findViewById(R.id.amountView)).getText().toString());
    }

    private Activity mainScreenWithDeltas() throws Exception {
        // The deltas listener is started only after the signed-in screen has been set up.
        Activity screen = Robolectric.buildActivity(MainActivity.class, logIn("manager", "manager123")).setup().get();
        StartApp.startDeltas();
        return screen;
    }

    /** A call to the backend from outside the app: its admin web page, or a customer's online order. */
    private String call(String method, String path, String token, String body) throws IOException {
        // Every call writes a body, so body must not be null. getInputStream throws IOException
        // when the server answers with an error status, failing the test.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        connection.setRequestMethod(method);
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) connection.setRequestProperty("token", token);
        connection.getOutputStream().write(body.getBytes(StandardCharsets.UTF_8));
        return new String(connection.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
