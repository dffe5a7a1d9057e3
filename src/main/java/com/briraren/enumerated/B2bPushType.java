/*
 * Push kinds for the B2B side; OPEN_ORDERS_IN_PROGRESS is the only value.
 */
package com.briraren.enumerated;

public enum B2bPushType {
    OPEN_ORDERS_IN_PROGRESS,
    ;
}
