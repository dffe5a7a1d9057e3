/*
 * Contract for one order lifecycle flow: apply an action to an order state, derive the order
 * status from its items, step one item forward or back, and name the action that reaches a given
 * order status.
 */
package com.briraren.order.service.lifecycle.helper;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderStatus;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;

public interface LifecycleHelper {

    OrderLifecycleStateDto applyAction(OrderAction action, OrderLifecycleStateDto dto);

    OrderStatus detectOrderStatus(OrderLifecycleStateDto dto);

    OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto item);

    OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto item);

    OrderAction getActionForDesiredStatus(OrderStatus status);
}
