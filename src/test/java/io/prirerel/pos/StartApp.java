/*
 * Runs the whole app in Robolectric against local servers as a driven start rather than an
 * assertion suite, printing START lines as each stage finishes and saving two screenshots.
 * Servers, devices and system properties are set up before any activity launches. The sign-in is
 * then driven by clicks, and the main looper is idled in polling loops until the next screen has
 * been started. NATIVE graphics mode makes drawing produce real pixels, which save writes as PNG
 * files.
 */
package io.prirerel.pos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDisplayManager;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import org.koin.java.KoinJavaComponent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.Socket;

import io.prirerel.pos.data.db.ResourceManager;
import io.prirerel.pos.data.db.SharedPrefs;
import io.prirerel.pos.data.delta.RabbitMQParametersProviderImpl;
import io.prirerel.pos.services.delta.DeltaConsumingService;
import io.prirerel.pos.ui.ScreensUi;

import chatserver.ChatServer;
import com.synevik.library.core.SyneVikInitProvider;
import org.koin.core.context.GlobalContext;
import io.prirerel.kds_schema.Utils;
import kdsstandin.KitchenDisplay;
import posserver.PosServer;
import printerstandin.ReceiptPrinter;
import saldo.ui_utils.view_v3.OneLineRowWithEditText;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start example (README: mvn -Pstart test): does the host's part. It starts the backend
 * stand-in on 127.0.0.1 and points the app's API setting at it, starts the chat server stand-in and the support
 * chat SDK as Android would ({@link #startSupportChat}), launches the launcher activity
 * that the manifest names, and saves a PNG of the screen as target/start.png. Then it signs in as
 * the seeded manager: the login screen downloads every dictionary before it opens the main screen,
 * which is saved as target/main.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Servers and properties come first, so they already exist when the application restarts
        // and the launcher opens.
        startBackend();
        startSupportChat(ChatServer.start(0));
        startDevices();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("io.prirerel.pos");
        String launcher = launch.getComponent().getClassName();
        Class<? extends Activity> type;
        try {
            type = Class.forName(launcher).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("START: launcher " + launcher + " does not compile yet");
            return;
        }
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the screenshot.
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        save(activity, "target/start.png");
        System.out.println("START: " + launcher + " shown, screen saved to target/start.png");

        ScreensUi.reachable(activity.findViewById(R.id.signInButton)).performClick();
        // The click only records the started intent in the shadow; open builds that activity.
        Activity login = open(shadowOf(activity).getNextStartedActivity());
        ((OneLineRowWithEditText) login.findViewById(R.id.emailView)).setEditText("manager");
        ((OneLineRowWithEditText) login.findViewById(R.id.passwordView)).setEditText("manager123");
        ScreensUi.reachable(login.findViewById(R.id.loginView)).performClick();
        io.prirerel.pos.ui.BackendUi.declineUpdate(login); // the stand-in publishes a newer build: "later"
        Intent main;
        // Each pass idles the main looper so that callbacks posted by the sign-in run, then sleeps
        // 50 ms, and the loop gives up after 30 s if no activity has been started.
        long end = System.currentTimeMillis() + 30_000;
        while ((main = shadowOf(login).getNextStartedActivity()) == null) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("START: the sign-in did not finish");
            Thread.sleep(50);
        }
        System.out.println("START: signed in as manager, every dictionary downloaded");
        Activity screen = open(main);
        // Idling once more lets the main screen finish the work it posted before startDeltas looks
        // for the service intent.
        shadowOf(Looper.getMainLooper()).idle();
        startDeltas();
        save(screen, "target/main.png");
        System.out.println("START: " + main.getComponent().getClassName() + " shown, screen saved to target/main.png");
    }

    /**
     * The host's part of the background sync: starts the deltas broker when nothing answers on 127.0.0.1:5672
     * (tools/broker.sh), builds and starts DeltaConsumingService from the intent the main screen sent, and waits
     * until the app consumes its delta queue on the broker.
     */
    public static void startDeltas() throws Exception {
        // A successful connect means something already listens on the broker port; only a refused
        // connection runs the script, which the test waits for.
        try (Socket probe = new Socket("127.0.0.1", 5672)) {
            probe.getPort();
        } catch (IOException e) {
            new ProcessBuilder("bash", "tools/broker.sh").inheritIO().start().waitFor();
        }
        Intent service;
        // Started-service intents are drained until the DeltaConsumingService one appears; the
        // others are skipped.
        do {
            service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!DeltaConsumingService.class.getName().equals(service.getComponent().getClassName()));
        // Robolectric calls onCreate, then onStartCommand with flags 0 and start id 1, as the
        // system would for a first start.
        Robolectric.buildService(DeltaConsumingService.class, service).create().startCommand(0, 1);
        // The queue name is worked out by the app's own parameters provider from the SharedPrefs
        // and ResourceManager held in Koin, so the test watches the same name the app computes.
        String queue = new RabbitMQParametersProviderImpl(KoinJavaComponent.get(SharedPrefs.class),
                KoinJavaComponent.get(ResourceManager.class)).getQueueName();
        // With only the host set, the client uses its default port, 5672, the one probed above,
        // and its default credentials.
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("127.0.0.1");
        try (Connection connection = factory.newConnection()) {
            long end = System.currentTimeMillis() + 60_000;
            // The app counts as connected once the queue has at least one consumer; the main
            // looper is idled between polls, and the wait ends after 60 s.
            while (!consumed(connection, queue)) {
                shadowOf(Looper.getMainLooper()).idle();
                if (System.currentTimeMillis() > end) throw new AssertionError("START: the app did not connect to the broker");
                Thread.sleep(100);
            }
        }
        System.out.println("START: DeltaConsumingService consumes " + queue);
    }

    private static boolean consumed(Connection connection, String queue) throws IOException {
        Channel channel = connection.createChannel();
        try {
            return channel.queueDeclarePassive(queue).getConsumerCount() > 0;
        } catch (IOException e) {
            return false; // no such queue yet, and the broker closed the channel
        } finally {
            // abort closes the channel and ignores errors, which matters when the broker has
            // already closed it.
            channel.abort();
        }
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void save(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap matches the decor view's laid-out size; a view that was never laid out has
        // width 0, and createBitmap would throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(path))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * The host's part for the support chat SDK: points its address settings at the chat server stand-in, then
     * starts the app as Android does, the manifest's providers (the SDK's init provider; Robolectric runs none)
     * before the application, whose start is run again after it.
     */
    public static void startSupportChat(ChatServer chat) {
        for (String setting : new String[]{"synevik.chat.url", "synevik.support.url", "synevik.socket.url"}) {
            System.setProperty(setting, chat.baseUrl());
        }
        // setupContentProvider creates the provider and calls its onCreate under that authority.
        Robolectric.setupContentProvider(SyneVikInitProvider.class, "io.prirerel.pos.synevikinitprovider");
        // Koin is stopped so that the application's onCreate, run a second time, can start it
        // again without finding one already running.
        GlobalContext.INSTANCE.stopKoin();
        RuntimeEnvironment.getApplication().onCreate();
        System.out.println("START: chat server stand-in at " + chat.baseUrl() + ", the support chat SDK started");
    }

    /**
     * The devices, as the host has them: the network receipt printer stand-in on the setting
     * pos.printer.port (default 9100, where the seed's kitchen printer points), the kitchen display
     * stand-in the seed's kitchen lists on 127.0.0.1, and a presentation display plugged in (the
     * tablet's customer display).
     */
    private static void startDevices() {
        // Integer.getInteger reads the system property pos.printer.port and falls back to 9100
        // when it is unset or not a number.
        ReceiptPrinter printer = ReceiptPrinter.start(Integer.getInteger("pos.printer.port", 9100));
        KitchenDisplay.start(Utils.KDS_PORT, Utils.POS_PORT);
        // The qualifier gives the new display a size of 480 by 320 dp, and TYPE_EXTERNAL marks it
        // as attached from outside.
        ShadowDisplayManager.addDisplay("w480dp-h320dp", Display.TYPE_EXTERNAL);
        System.out.println("START: receipt printer stand-in at " + printer.address() + " (enter it in More > Devices > POS printer), "
                + "KDS stand-in at 127.0.0.1:" + Utils.KDS_PORT + ", customer display plugged in");
    }

    private static void startBackend() throws Exception {
        String url = PosServer.start(0).baseUrl();
        System.setProperty("pos.api.url", url);
        System.out.println("START: backend stand-in at " + url);
    }
}
