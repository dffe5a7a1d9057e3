// Stands in for the POS backend's delta publisher: pushes each change of the backend stand-in's state to the POS devices
// through the RabbitMQ broker (settings pos.rabbitmq.host/username/password/vhost, as the app reads them).
package posserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.rabbitmq.client.AMQP;
import com.rabbitmq.client.BuiltinExchangeType;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Declares what the app binds (exchange merchant-&lt;id&gt;; per device the queue merchant-print-&lt;id&gt;-&lt;device&gt;;
 * for the master device exchange merchant-master-&lt;id&gt; and queue merchant-master-print-&lt;id&gt;) and publishes a
 * delta with its MessageType name in the AMQP type property and the JSON body the app's parser reads. Without a
 * reachable broker nothing is published and the backend goes on answering.
 */
final class PosDeltas {

    private static final String PRINT_KEY = "merchant-print-event", MASTER_PRINT_KEY = "merchant-master-print-event";
    /** Admin writes that change the menu; POST admin/inventory/product/settings/merchant only reads. */
    private static final Pattern MENU_EDIT = Pattern.compile("admin/(menu|inventory/(?!product/settings/merchant$).+)");

    private final long merchantId;
    private Connection connection;
    private Channel channel;

    PosDeltas(long merchantId) {
        this.merchantId = merchantId;
    }

    /** After a call that succeeded: an admin edit of the menu tells every device to download it again. */
    void afterCall(String method, String path) {
        if (!"GET".equals(method) && MENU_EDIT.matcher(path).matches()) {
            publish("merchant-" + merchantId, "", "UPDATE_MERCHANT_MENU", new JsonPrimitive(merchantId));
        }
    }

    /** A device signed in: its print queue, which the app only binds, is there before the app connects. */
    synchronized void device(String device) {
        try {
            Channel c = channel();
            if (c != null) c.queueDeclare("merchant-print-" + merchantId + "-" + device, false, false, true, null);
        } catch (Exception e) {
            lost(e);
        }
    }

    /** A new online order goes to every device's list, and to the printers: the master device's alone when one is set. */
    void onlineOrder(JsonObject order, JsonObject masterDevice) {
        publish("merchant-" + merchantId, "", "TAKEAWAY_ORDER_LIST", PosData.list(Stream.of(order)));
        if (masterDevice == null) {
            publish("merchant-" + merchantId, PRINT_KEY, "PRINT_ONLINE_ORDER", order);
        } else {
            publish("merchant-master-" + merchantId, MASTER_PRINT_KEY, "PRINT_MASTER_ONLINE_ORDER",
                    PosData.json("masterDevice", masterDevice.get("device"), "orderResponse", order));
        }
    }

    /** An order's status changed (UpdateOrderStatusDto). */
    void orderStatus(JsonObject order) {
        publish("merchant-" + merchantId, "", "UPDATE_ORDER_STATUS", PosData.json("id", order.get("id"),
                "status", order.get("orderStatus"), "orderStatusUpdatedTimestamp", order.get("orderStatusUpdatedTimestamp"),
                "selfServiceUserId", order.get("selfServiceUserId"), "userId", order.get("userId"),
                "lastActionUsername", order.get("lastActionUsername")));
    }

    /** An order's delivery status or rider changed (DeliveryUpdateDto). */
    void orderDelivery(JsonObject order) {
        publish("merchant-" + merchantId, "", "UPDATE_ORDER_DELIVERY", PosData.json("orderId", order.get("id"),
                "deliveryFeeAmount", order.get("deliveryFeeAmount"), "deliveryStatus", order.get("deliveryStatus"),
                "deliveryService", order.get("deliveryService"), "deliveryOrderId", order.get("deliveryOrderId"),
                "deliveryServiceInfo", order.get("deliveryServiceInfo"), "deliveryRiderName", order.get("deliveryRiderName"),
                "deliveryRiderUsername", order.get("deliveryRiderUsername")));
    }

    synchronized void close() {
        try {
            if (connection != null && connection.isOpen()) connection.close();
        } catch (Exception ignored) {
            // the broker is gone already
        }
        connection = null;
        channel = null;
    }

    private synchronized void publish(String exchange, String key, String type, JsonElement body) {
        try {
            Channel c = channel();
            if (c == null) return;
            AMQP.BasicProperties properties = new AMQP.BasicProperties.Builder().type(type).contentType("application/json").build();
            c.basicPublish(exchange, key, properties, body.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            lost(e);
        }
    }

    /** The open channel, connecting (and declaring the merchant's exchanges) first when there is none. */
    private Channel channel() throws Exception {
        if (channel != null && channel.isOpen()) return channel;
        close();
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost(System.getProperty("pos.rabbitmq.host", "127.0.0.1"));
        factory.setUsername(System.getProperty("pos.rabbitmq.username", "guest"));
        factory.setPassword(System.getProperty("pos.rabbitmq.password", "guest"));
        factory.setVirtualHost(System.getProperty("pos.rabbitmq.vhost", "/"));
        try {
            connection = factory.newConnection("posserver");
        } catch (java.net.ConnectException e) {
            return null;
        }
        channel = connection.createChannel();
        channel.exchangeDeclare("merchant-" + merchantId, BuiltinExchangeType.DIRECT);
        channel.exchangeDeclare("merchant-master-" + merchantId, BuiltinExchangeType.DIRECT);
        channel.queueDeclare("merchant-master-print-" + merchantId, false, false, true, null);
        return channel;
    }

    private void lost(Exception e) {
        System.out.println("posserver: delta not published: " + e);
        close();
    }
}
