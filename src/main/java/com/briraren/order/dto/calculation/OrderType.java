/*
 * Lists the serving modes as the calculation and lifecycle DTOs use them.
 */
package com.briraren.order.dto.calculation;

/**
 * Order type as the price calculation sees it; only DINE_IN is charged the service fee.
 */
public enum OrderType {
    DINE_IN,
    DELIVERY,
    TAKEAWAY
}
