/*
 * Queue names; the merchant master and print entries are prefixes that end in a hyphen.
 */
package com.briraren.utils.rabbitmq;

public abstract class RabbitMQQueues {

    public static final String MERCHANT_MASTER_QUEUE_PREFIX = "merchant-master-queue-";

    public static final String MERCHANT_PRINT_QUEUE_PREFIX = "merchant-print-queue-";

    public static final String RERFUND_ORDER_SHAKE_TO_PAY_EVENT_QUEUE = "refund-order-shake2pay-event-queue";

    public static final String ADD_SHAKE_TO_PAY_EVENT_QUEUE = "add-shake2pay-event-queue";

    public static final String CHATBOT_ORDER_STATUS_UPDATE_EVENT_QUEUE = "chatbot-order-event-queue";

    public static final String CHATBOT_INFO_EVENT_QUEUE = "chatbot-info-event-queue";

    /**
     * The menu and stock refresh queues share their base names with the refresh routing keys.
     */
    public static final String MENU_REFRESH_EVENT_QUEUE = "menu-refresh-event-queue";

    public static final String STOCK_REFRESH_EVENT_QUEUE = "stock-refresh-event-queue";

}
