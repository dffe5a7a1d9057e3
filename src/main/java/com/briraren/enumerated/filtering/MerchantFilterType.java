/*
 * Enumerates merchant filter kinds; customer filtering is the only one.
 */
package com.briraren.enumerated.filtering;

public enum MerchantFilterType {
    CUSTOMER_FILTER
}
