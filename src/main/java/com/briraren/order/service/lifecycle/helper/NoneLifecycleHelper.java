/*
 * Runs the order lifecycle for orders with no kitchen stage, where orders and items go straight to
 * READY_FOR_DELIVER and then DELIVERED. applyAction first passes the action to the shared
 * LifecycleHelperUtil.commonActions, and only a null result lets the local switch choose a
 * transition. Each transition checks the current status with util.throwIfNot, then hands off to
 * util.move or changes the same DTO in place and returns it. detectOrderStatus does not look at
 * the state and reports a fixed status.
 */
package com.briraren.order.service.lifecycle.helper;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderStatus;
import com.briraren.exception.BrirarenLifecycleException;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;

import java.util.Date;

public class NoneLifecycleHelper implements LifecycleHelper {

    private LifecycleHelperUtil util = new LifecycleHelperUtil();

    @Override
    public OrderStatus detectOrderStatus(OrderLifecycleStateDto orderState) {
        // The stored status and the items are ignored, so even a DELIVERED order is reported as
        // READY_FOR_DELIVER.
        return OrderStatus.READY_FOR_DELIVER;
    }

    public OrderLifecycleStateDto applyAction(OrderAction action, OrderLifecycleStateDto orderState) {

        // A non-null result means commonActions has handled the action, and the switch below is
        // skipped.
        OrderLifecycleStateDto commonStateDto = util.commonActions(action, orderState);
        if (commonStateDto != null) {
            return commonStateDto;
        }

        switch (action) {
            case CREATE:
                // Approval is entered only when post-paid confirmation is on; otherwise the order
                // goes directly toward READY_FOR_DELIVER.
                return orderState.isPostPayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : moveToReadyForDeliver(orderState);
            case COMPLETE_PAYMENT:
                // Unlike PAY_LP, this goes through completeToReadyForDeliver, which also handles
                // the bank-stuck and failed-payment states instead of throwing on them.
                return orderState.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : this.completeToReadyForDeliver(orderState)
                        ;
            case PAY_LP:
                return orderState.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : this.moveToReadyForDeliver(orderState)
                        ;
            case PAY:
                // Only a strictly positive delay timestamp delays; zero or a negative value
                // delivers at once.
                return orderState.getDelayedForUtcTimestamp() > 0L
                        ? util.delay(orderState)
                        : deliver(orderState);
            case HOLD:
                return orderState.getDelayedForUtcTimestamp() > 0L
                        ? util.delay(orderState)
                        : moveToReadyForDeliver(orderState)
                        ;
            // These two actions deliver whatever the delay timestamp is.
            case PAY_HELD:
            case PAY_SELF:
                return deliver(orderState);
            case MAKE_READY_FOR_DELIVER:
            // With no kitchen stage, sending to the kitchen means the same as making the order
            // ready.
            case SEND_TO_KITCHEN:
                return moveToReadyForDeliver(orderState)
                        ;
            default:
                // This is reached by any action that commonActions did not handle and that has no
                // case above.
                throw new BrirarenLifecycleException("Lifecycle action is not supported: " + action + " " + orderState);
        }
    }

    private OrderLifecycleStateDto moveToReadyForDeliver(OrderLifecycleStateDto orderState) {
        OrderStatus orderStatus = OrderStatus.READY_FOR_DELIVER;
        OrderItemStatus newItemStatus = OrderItemStatus.READY_FOR_DELIVER;
        // Only null, PENDING_PAYMENT, NEW, DELAYED and PAYMENT_FAILED may move forward; any other
        // current status is passed to throwIfNot for rejection.
        util.throwIfNot(
                orderState.getOrderStatus() == null
                || orderState.getOrderStatus() == OrderStatus.PENDING_PAYMENT
                || orderState.getOrderStatus() == OrderStatus.NEW
                || orderState.getOrderStatus() == OrderStatus.DELAYED
                || orderState.getOrderStatus() == OrderStatus.PAYMENT_FAILED,
                orderState.getOrderStatus());
        if (orderState.getDelayedForUtcTimestamp() > 0L) {
            // When a delay is set, NEW always becomes DELAYED, and other statuses do so only if
            // they are not already DELAYED and pre-paid confirmation is off. For example, an order
            // already DELAYED falls through to util.move and becomes READY_FOR_DELIVER, so a
            // second call releases it.
            if (OrderStatus.NEW.equals(orderState.getOrderStatus())
            || (!OrderStatus.DELAYED.equals(orderState.getOrderStatus()) && !orderState.isPrePayedOrderConfirmationEnabled())) {
                // Only the timestamp and the order status change on this path; item statuses are
                // left as they were.
                orderState.setStatusUpdateTimestamp(new Date().getTime());
                orderState.setOrderStatus(OrderStatus.DELAYED);
                return orderState;
            }
        }
        return util.move(orderState, orderStatus, newItemStatus);
    }
    private OrderLifecycleStateDto completeToReadyForDeliver(
            OrderLifecycleStateDto orderState) {
        if (orderState.getOrderStatus() == OrderStatus.STUCK_AT_BANK) {
            return util.moveToStuckAtBank(orderState, new Date().getTime());
        } else if (orderState.getOrderStatus() == OrderStatus.PAYMENT_FAILED || orderState.getOrderStatus() == OrderStatus.PAYMENT_DECLINED) {
            // A failed or declined payment keeps its status; only the update timestamp is
            // refreshed.
            orderState.setStatusUpdateTimestamp(new Date().getTime());
            return orderState;
        } else {
            return this.moveToReadyForDeliver(orderState);
        }
    }

    private OrderLifecycleStateDto deliver(OrderLifecycleStateDto orderState) {
        OrderStatus orderStatus = OrderStatus.DELIVERED;
        OrderItemStatus newItemStatus = OrderItemStatus.DELIVERED;
        OrderStatus status = orderState.getOrderStatus();
        // Delivery is allowed only from null, READY_FOR_DELIVER or DELIVERED, so delivering twice
        // is accepted.
        util.throwIfNot(
                status == null
                || status == OrderStatus.READY_FOR_DELIVER
                ||  status == OrderStatus.DELIVERED,
                orderState.getOrderStatus());
        return util.move(orderState, orderStatus, newItemStatus);
    }

    public OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto orderItemState) {
        // Items move from null to READY_FOR_DELIVER to DELIVERED; any other status, DELIVERED
        // included, is returned unchanged.
        if (orderItemState.getOrderItemStatus() == null) {
            return OrderItemStatus.READY_FOR_DELIVER;
        } else if (orderItemState.getOrderItemStatus() == OrderItemStatus.READY_FOR_DELIVER) {
            return OrderItemStatus.DELIVERED;
        }
        return orderItemState.getOrderItemStatus();
    }

    @Override
    public OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto orderItemState) {
        // No item stage comes before another here, so the current status is returned.
        return orderItemState.getOrderItemStatus();
    }

    public OrderAction getActionForDesiredStatus(OrderStatus desiredOrderStatus) {
        // Both DELAYED and IN_KITCHEN map to MAKE_READY_FOR_DELIVER; unlisted statuses give null,
        // and a null argument throws NullPointerException from the switch.
        switch (desiredOrderStatus) {
            case DECLINED:
                return OrderAction.DECLINE;
            case DELAYED:
                return OrderAction.MAKE_READY_FOR_DELIVER;
            case DELIVERED:
                return OrderAction.DELIVER;
            case READY_FOR_DELIVER:
                return OrderAction.MAKE_READY_FOR_DELIVER;
            case IN_KITCHEN:
                return OrderAction.MAKE_READY_FOR_DELIVER;
            default:
                return null;
        }
    }
}
