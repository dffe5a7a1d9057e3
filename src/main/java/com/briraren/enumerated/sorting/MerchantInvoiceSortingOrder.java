/*
 * Names three invoice attributes usable as sort keys: amount and two dates.
 */
package com.briraren.enumerated.sorting;

public enum MerchantInvoiceSortingOrder {
    AMOUNT,
    PAID_DATE,
    ISSUED_DATE
}
