package com.briraren.enumerated.sorting;

/**
 * Names eleven sale or order attributes usable as sort keys, from business-day number to remarks.
 */
public enum SalesSortingOrder {
    BUS_DAY_NUMBER,
    DISPLAY_NAME,
    TOTAL_PRICE,
    ORDER_TYPE,
    ORDER_STATUS,
    DELIVERED_DATE,
    CREATED_DATE,
    PAYMENT_INFOS_METHOD,
    REPORTED,
    CUSTOMER_FEEDBACK,
    REMARKS
}
