/*
 * Holds one order's state for the lifecycle manager: status, type, table, payment and confirmation
 * settings, delay time, the last applied action, and its items. It uses the calculation package's
 * OrderType.
 */
package com.briraren.order.dto.lifecycle;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderStatus;
import com.briraren.order.dto.calculation.OrderType;

import java.util.ArrayList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * Order state the lifecycle manager reads and moves: the order status, its items and the settings
 * that decide which transitions are allowed.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderLifecycleStateDto {

    private String uid;
    private OrderStatus orderStatus;
    private OrderType orderType;
    /**
     * This is a primitive long, so an order without a table carries 0.
     */
    private long tableId;
    /**
     * Lombok drops the "is" prefix on a boolean field, so the generated accessors are isPaid() and
     * setPaid().
     */
    private boolean isPaid;
    private boolean prePayedOrderConfirmationEnabled;
    private boolean postPayedOrderConfirmationEnabled;
    /**
     * This is primitive, so 0 when the order is not delayed.
     */
    private long delayedForUtcTimestamp;
    private long statusUpdateTimestamp;
    /**
     * This may be null when no action has been applied yet.
     */
    private OrderAction appliedAction;
    /**
     * A builder that never sets items gets its own empty list instead of null.
     */
    @Builder.Default
    private List<OrderItemLifecycleStateDto> items = new ArrayList<>();
}
