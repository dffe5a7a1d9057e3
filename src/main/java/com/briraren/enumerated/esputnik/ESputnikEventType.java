/*
 * Enumerates four event types for a payment, an invoice being opened, marked paid or overdue.
 */
package com.briraren.enumerated.esputnik;

public enum ESputnikEventType {
    IM_STRIPE_PAYMENT, IM_INVOICE_OPENED, IM_INVOICE_MARK_PAID, IM_INVOICE_OVERDUE
}
