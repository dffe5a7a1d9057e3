/*
 * Contract for moving an order and its items through lifecycle states, by applying actions,
 * targeting statuses or reading the current status back from a state object.
 */
package com.briraren.order.service.lifecycle;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderStatus;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;

public interface LifecycleManager {

    // update order status based on new state and apply new status
    OrderLifecycleStateDto applyAction(OrderAction updateAction, OrderLifecycleStateDto state);

    /**
     * Reaches a status by choosing and applying an action that leads to it, instead of setting the
     * status directly.
     */
    OrderLifecycleStateDto moveToStatus(OrderStatus status, OrderLifecycleStateDto state);
    
    OrderStatus detectOrderStatus(OrderLifecycleStateDto state);

    OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto state);
    
    OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto state);

}
