/*
 * Invoice payment methods; five plain constants with no attached data.
 */
package com.briraren.enumerated;

public enum InvoicePaymentMethod {
    IPAY88,
    WAYFORPAY,
    GKASH,
    STRIPE,
    INVOICE;
}
