// Stands in for a kitchen display (KDS tablet): takes the orders and configs the POS sends over TCP, answers with item statuses.
package kdsstandin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.prirerel.kds_schema.DataTypeKDS;
import io.prirerel.kds_schema.Utils;
import io.prirerel.kds_schema.config.ConfigBase;
import io.prirerel.kds_schema.config.ConfigData;
import io.prirerel.kds_schema.order.OrderBase;
import io.prirerel.kds_schema.order.OrderKDS;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Listens on 127.0.0.1 (the POS sends to {@link Utils#KDS_PORT}); each connection carries one JSON
 * message, decoded with io.prirerel.kds_schema. The display keeps the latest copy of each order (by
 * uid) and the configs. {@link #answer} sends an order back with its items in a new status, as a
 * cook tapping the screen does, to the POS that sent it (its posIpAddress, or this machine); the
 * display shows what the POS sends back.
 */
public final class KitchenDisplay {

    private final Gson gson = new Gson();
    private final ServerSocket server;
    private final int posPort;
    private final Map<String, OrderKDS> orders = new LinkedHashMap<>();
    private final List<ConfigData> configs = new ArrayList<>();

    private KitchenDisplay(int port, int posPort) throws IOException {
        this.posPort = posPort;
        server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::accept, "kitchen-display-" + port);
        thread.setDaemon(true);
        thread.start();
    }

    /**
     * Listens on port of 127.0.0.1 and answers to posPort. Another run may hold the port for a
     * while: it is tried again for 90 seconds.
     */
    public static KitchenDisplay start(int port, int posPort) {
        long end = System.currentTimeMillis() + 90_000;
        while (true) {
            try {
                return new KitchenDisplay(port, posPort);
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) throw new IllegalStateException("KDS could not listen on port " + port, e);
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void stop() {
        try {
            server.close();
        } catch (IOException ignored) {
        }
    }

    public synchronized List<OrderKDS> orders() { return new ArrayList<>(orders.values()); }

    public synchronized List<ConfigData> configs() { return new ArrayList<>(configs); }

    /** Sets the kept order and every item of it to status (e.g. READY_FOR_DELIVER), as when the cook is done, and sends it to the POS. */
    public void answer(String orderUid, String status) throws IOException {
        OrderKDS order;
        synchronized (this) {
            order = orders.get(orderUid);
        }
        if (order == null) throw new IllegalArgumentException("no order " + orderUid + " on this display");
        JsonObject changed = gson.toJsonTree(order).getAsJsonObject();
        changed.addProperty("orderStatus", status);
        for (JsonElement item : changed.getAsJsonArray("orderItems")) item.getAsJsonObject().addProperty("status", status);
        JsonObject data = new JsonObject();
        data.add("order", changed);
        JsonObject message = new JsonObject();
        message.addProperty("type", DataTypeKDS.ORDER.name());
        message.add("data", data);
        String host = order.getPosIpAddress() == null || order.getPosIpAddress().isEmpty() ? "127.0.0.1" : order.getPosIpAddress();
        try (Socket socket = new Socket(host, posPort); OutputStream out = socket.getOutputStream()) {
            out.write(message.toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private void accept() {
        while (!server.isClosed()) {
            try (Socket client = server.accept()) {
                receive(new String(client.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
            } catch (Exception ignored) {
                // closed by stop(), or a message that is no KDS JSON
            }
        }
    }

    private synchronized void receive(String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        if (DataTypeKDS.ORDER.name().equals(message.get("type").getAsString())) {
            OrderKDS order = gson.fromJson(message, OrderBase.class).getData().getOrder();
            orders.put(order.getUid(), order);
        } else {
            configs.add(gson.fromJson(message, ConfigBase.class).getData());
        }
    }

    /** java -cp target/classes:&lt;gson jar&gt; kdsstandin.KitchenDisplay: listens on the KDS port, answers to the POS port. */
    public static void main(String[] args) throws InterruptedException {
        start(Utils.KDS_PORT, Utils.POS_PORT);
        System.out.println("KDS stand-in at 127.0.0.1:" + Utils.KDS_PORT);
        Thread.currentThread().join();
    }
}
