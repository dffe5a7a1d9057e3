/*
 * Holds RabbitMQ exchange names as string constants; the two merchant prefixes end in a hyphen and
 * are not complete names on their own.
 */
package com.briraren.utils.rabbitmq;

public abstract class RabbitMQExchanges {

    public static final String MERCHANT_EXCHANGE_PREFIX = "merchant-exchange-";

    public static final String MERCHANT_MASTER_EXCHANGE_PREFIX = "merchant-master-exchange-";

    public static final String SELF_SERVICE_EXCHANGE = "self-service-exchange";

    public static final String OPC_MERCHANT_EXCHANGE = "opc-merchant-exchange";

    public static final String OPC_ORDER_EXCHANGE = "opc-order-exchange";

    /**
     * The delay and deduplication exchanges come in menu and stock pairs, which match the menu and
     * stock refresh queues and routing keys.
     */
    public static final String MENU_REFRESH_DELAY_EXCHANGE = "menu-refresh-delay-exchange";

    /**
     * The chatbot has both a delayed exchange and a plain one.
     */
    public static final String CHATBOT_EXCHANGE_DELAYED = "chatbot-exchange-delayed";

    public static final String CHATBOT_EXCHANGE = "chatbot-exchange";

    public static final String MENU_REFRESH_DEDUPLICATION_EXCHANGE = "menu-refresh-deduplication-exchange";

    public static final String STOCK_REFRESH_DELAY_EXCHANGE = "stock-refresh-delay-exchange";

    public static final String STOCK_REFRESH_DEDUPLICATION_EXCHANGE = "stock-refresh-deduplication-exchange";

}
