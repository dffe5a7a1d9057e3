/*
 * Defines one sort key, SALES_QUANTITY, as the only choice here.
 */
package com.briraren.enumerated.sorting;

public enum PromoSalesSortingOrder {
    SALES_QUANTITY
}
