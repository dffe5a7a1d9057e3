package com.briraren.enumerated.sorting;

/**
 * Names three turnover figures, split by sales channel, usable as sort keys.
 */
public enum SalesKpiSortingOrder {
    SELF_SERVICE_TURNOVER,
    DELIVERY_TURNOVER,
    POS_TURNOVER
}
