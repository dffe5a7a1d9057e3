/*
 * States of an issued voucher, from NEW through USED, EXPIRED or DELETED.
 */
package com.briraren.enumerated;

public enum IssuedVoucherStatus {
    NEW,
    SENT,
    PARTIALLY_USED,
    USED,
    EXPIRED,
    DEACTIVATED,
    DELETED;
}
