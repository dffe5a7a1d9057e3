/*
 * Gives the lifecycle manager one order item's uid, status, kitchen station and last status-change
 * time.
 */
package com.briraren.order.dto.lifecycle;

import com.briraren.enumerated.OrderItemStatus;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

/**
 * One order item's status for the lifecycle manager; a kitchen station id above zero sends the item
 * to that kitchen.
 */
@Getter
@Setter
@ToString
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class OrderItemLifecycleStateDto {

    private String uid;
    private OrderItemStatus orderItemStatus;
    /**
     * This is primitive, so the default 0 is not above zero and leaves the item out of any
     * kitchen.
     */
    private long kitchenStationId;
    /**
     * This is primitive, so an unset time reads as 0.
     */
    private long statusUpdateTimestamp;
}
