/*
 * Builds deduplication header values and holds a default TTL of 7000 ms.
 */
package com.briraren.utils.rabbitmq;

public class RabbitMQUtils {

    public static long DEDUPLICATION_TTL_MS = 7000;

    /**
     * Joins the value and the TTL with a hyphen, so "menu" and 7000 give "menu-7000".
     */
    public static String createDeduplicationHeader(String what, long ttlMs) {
        return what + "-" + ttlMs;
    }

}
