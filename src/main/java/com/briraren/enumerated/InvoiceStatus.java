/*
 * Six invoice states, NEW through STUCK_AT_BANK, with no attached data.
 */
package com.briraren.enumerated;

public enum InvoiceStatus {
    NEW,
    PAID,
    DELETED,
    FAILED,
    PAYMENT_DECLINED,
    STUCK_AT_BANK;
}
