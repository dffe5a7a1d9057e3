/*
 * Lists the serving modes for POS order DTOs. A separate enum of the same name lives in the
 * calculation package.
 */
package com.briraren.mpos.dto.order;

/**
 * How an order is served.
 */
public enum OrderType {
    DINE_IN,
    DELIVERY,
    TAKEAWAY
}
