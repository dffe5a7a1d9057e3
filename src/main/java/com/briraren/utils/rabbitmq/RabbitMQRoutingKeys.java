/*
 * Routing key parts; the merchant and self-service user keys end in a hyphen, and the separator is
 * the dot that topic exchanges split words on.
 */
package com.briraren.utils.rabbitmq;

public abstract class RabbitMQRoutingKeys {

    public static final String MERCHANT_ROUTING_KEY = "merchant-";

    public static final String SELF_SERVICE_USER_ROUTING_KEY = "self-service-user-";

    public static final String ROUTING_KEY_SEPARATOR = ".";

    public static final String MERCHANT_PRINT_EVENT = "merchant-print-event";

    public static final String MERCHANT_MASTER_PRINT_EVENT = "merchant-master-print-event";

    /**
     * Each key from here on equals a queue name in RabbitMQQueues without its -queue ending, e.g.
     * menu-refresh-event and menu-refresh-event-queue.
     */
    public static final String REFUND_ORDER_SHAKE_TO_PAY_EVENT = "refund-order-shake2pay-event";

    public static final String ADD_SHAKE_TO_PAY_SUPPORT_EVENT = "add-shake2pay-event";

    public static final String CHATBOT_ORDER_STATUS_UPDATE_EVENT = "chatbot-order-event";

    public static final String MENU_REFRESH_EVENT = "menu-refresh-event";

    public static final String STOCK_REFRESH_EVENT = "stock-refresh-event";

    public static final String CHATBOT_INFO_EVENT = "chatbot-info-event";

}
