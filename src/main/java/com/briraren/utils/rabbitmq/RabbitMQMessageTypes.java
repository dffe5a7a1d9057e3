/*
 * Message type names, where each constant's value equals its own name.
 */
package com.briraren.utils.rabbitmq;

public abstract class RabbitMQMessageTypes {

    public static final String SEND_MESSAGE_TO_CUSTOMER = "SEND_MESSAGE_TO_CUSTOMER";

    public static final String VOUCHERS_ASSIGN = "VOUCHERS_ASSIGN";

}
