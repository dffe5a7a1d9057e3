/*
 * Three B2C push kinds: order status update, gift, or free text.
 */
package com.briraren.enumerated;

public enum B2cPushType {
    ORDER_STATUS_UPDATE,
    GIFT,
    FREE_TEXT,
    ;
}
