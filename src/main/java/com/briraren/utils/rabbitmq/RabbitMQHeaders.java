/*
 * Header names for delaying a message and for deduplication with a cache TTL.
 */
package com.briraren.utils.rabbitmq;

public class RabbitMQHeaders {

    public static final String X_DEDUPLICATION = "x-deduplication-header";
    public static final String X_DEDUPLICATION_TTL = "x-cache-ttl";
    /**
     * x-delay is the header that RabbitMQ's delayed-message exchange plugin reads, in
     * milliseconds.
     */
    public static final String X_DELAY = "x-delay";
}
