/*
 * Runs the order lifecycle for orders whose items may pass through a kitchen: an item with a
 * kitchen station id above zero goes IN_KITCHEN, then READY_FOR_DELIVER, then DELIVERED.
 * applyAction lets LifecycleHelperUtil.commonActions handle the action first and otherwise
 * dispatches it. Several payment and hold actions call initOrderItemState beforehand, so items
 * without a status get one based on the kitchen. startKitchenProcess is the main transition: it
 * sets the order to DELAYED, IN_KITCHEN or READY_FOR_DELIVER and restamps the items.
 * detectOrderStatus works the order status out from item statuses when the stored one is missing
 * or is a kitchen-operation status.
 */
package com.briraren.order.service.lifecycle.helper;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderStatus;
import com.briraren.exception.BrirarenLifecycleException;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;

import java.util.Date;
import java.util.HashSet;
import java.util.List;

public class SimplifiedLifecycleHelper implements LifecycleHelper {

    private LifecycleHelperUtil util = new LifecycleHelperUtil();

    public OrderStatus detectOrderStatus(OrderLifecycleStateDto orderState) {
        final OrderStatus orderStatus = orderState.getOrderStatus();
        // A set status that is not a kitchen-operation status is trusted as stored; otherwise the
        // status is derived from the items.
        if (orderStatus != null && !util.isKitchenOperationStatus(orderStatus)) {
            return orderStatus;
        } else {
            final List<OrderItemLifecycleStateDto> items = orderState.getItems();
            final List<OrderItemStatus> distinctOrderItemStatuses = util.filterKitchenOperationStatuses(items);
            // The HashSet counts distinct statuses, so [IN_KITCHEN, IN_KITCHEN] counts as one and
            // is resolved through util.resolveOrderStatus. An empty list gives size zero and goes
            // to the checks below.
            if(new HashSet<>(distinctOrderItemStatuses).size() == 1) {
                final OrderItemStatus anyOrderItemStatus = distinctOrderItemStatuses.get(0);
                return util.resolveOrderStatus(anyOrderItemStatus);
            } else if (util.hasItemInStatus(distinctOrderItemStatuses, OrderItemStatus.IN_KITCHEN)) {
                return OrderStatus.IN_KITCHEN;
            } else if (util.hasItemInStatus(distinctOrderItemStatuses, OrderItemStatus.READY_FOR_DELIVER)) {
                return OrderStatus.READY_FOR_DELIVER;
            }
            // If neither status is found, the stored status is returned, which may be null.
            return orderStatus;
        }
    }

    public OrderLifecycleStateDto applyAction(OrderAction action, OrderLifecycleStateDto orderState) {

        OrderLifecycleStateDto commonStateDto = util.commonActions(action, orderState);
        if (commonStateDto != null) {
            return commonStateDto;
        }

        switch (action) {
            case CREATE:
                return orderState.isPostPayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : moveToKitchen(orderState);

            case SEND_TO_KITCHEN:
                return moveToKitchen(orderState);

            case PAY_LP:
                // Items are initialized before the branch, so they get statuses even when the
                // order goes to approval.
                initOrderItemState(orderState);
                return orderState.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : this.moveToKitchen(orderState);

            case COMPLETE_PAYMENT:
                // Items are not initialized here, but on the kitchen path startKitchenProcess
                // recalculates every item unless the order becomes DELAYED.
                return orderState.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(orderState)
                        : this.completeToKitchen(orderState);

            case HOLD:
                initOrderItemState(orderState);
                return orderState.getDelayedForUtcTimestamp() > 0L
                        ? util.delay(orderState)
                        : this.moveToKitchen(orderState);

            case PAY:
                initOrderItemState(orderState);
                // Without a positive delay, pay acts only when the order has no status yet.
                return orderState.getDelayedForUtcTimestamp() > 0L
                        ? util.delay(orderState)
                        : pay(orderState);

            case PAY_HELD:
                // PAY_HELD initializes items and then falls through to PAY_SELF, which delivers
                // without initializing them.
                initOrderItemState(orderState);
            case PAY_SELF:
                return deliver(orderState);
            case MAKE_READY_FOR_DELIVER:
                return moveToReadyForDeliver(orderState)
                        ;
            default:
                throw new BrirarenLifecycleException("Lifecycle action is not supported: " + action + " " + orderState);
        }
    }

    private OrderLifecycleStateDto deliver(OrderLifecycleStateDto orderState) {
        OrderStatus orderStatus = OrderStatus.DELIVERED;
        OrderItemStatus newItemStatus = OrderItemStatus.DELIVERED;
        // Unlike the other transitions, delivery from any other status quietly returns the order
        // unchanged instead of throwing.
        if (orderState.getOrderStatus() == OrderStatus.READY_FOR_DELIVER
                || orderState.getOrderStatus() == OrderStatus.DELIVERED
                || orderState.getOrderStatus() == null) {
            return util.move(orderState, orderStatus, newItemStatus);
        }
        return orderState;
    }

    private OrderLifecycleStateDto moveToReadyForDeliver(OrderLifecycleStateDto orderState) {
        OrderStatus orderStatus = OrderStatus.READY_FOR_DELIVER;
        OrderItemStatus newItemStatus = OrderItemStatus.READY_FOR_DELIVER;
        OrderStatus status = orderState.getOrderStatus();
        // A null status is rejected here, while moveToKitchen accepts it.
        util.throwIfNot(
                status == OrderStatus.IN_KITCHEN
                || status == OrderStatus.NEW
                ||  status == OrderStatus.READY_FOR_DELIVER,
                orderState.getOrderStatus());
        return util.move(orderState, orderStatus, newItemStatus);
    }

    /**
     * When there is no order status yet, starts the kitchen process;
     * otherwise leaves the order unchanged.
     */
    private OrderLifecycleStateDto pay(OrderLifecycleStateDto orderState) {
        if (orderState.getOrderStatus() == null) {
            return startKitchenProcess(orderState, new Date().getTime());
        } else {
            return orderState;
        }
    }

    /**
     * The timestamp is set first, so every outcome, including DELAYED, records it.
     */
    private OrderLifecycleStateDto startKitchenProcess(OrderLifecycleStateDto orderState, long ts) {
        orderState.setStatusUpdateTimestamp(ts);
        // For example, a null status with a positive delay and pre-paid confirmation off becomes
        // DELAYED. An already DELAYED order skips this branch and goes on to IN_KITCHEN or
        // READY_FOR_DELIVER.
        if (orderState.getDelayedForUtcTimestamp() > 0L
                && (OrderStatus.NEW.equals(orderState.getOrderStatus())
                || (!OrderStatus.DELAYED.equals(orderState.getOrderStatus())
                    && !orderState.isPrePayedOrderConfirmationEnabled()))) {
            orderState.setOrderStatus(OrderStatus.DELAYED);
            // Returning early skips the item loop, so a delayed order's items keep their current
            // statuses.
            return orderState;
        } else if (util.hasItemLinkedToKitchen(orderState)) {
            orderState.setOrderStatus(OrderStatus.IN_KITCHEN);
        } else {
            orderState.setOrderStatus(OrderStatus.READY_FOR_DELIVER);
        }
        final List<OrderItemLifecycleStateDto> items = orderState.getItems();
        // Every item is recalculated whatever its current status is, except killed statuses, which
        // getOrderItemStatusWithRespectToKitchen keeps.
        for (OrderItemLifecycleStateDto item : items) {
            setStatusWithRespectToKitchen(ts, item);
        }
        return orderState;
    }

    public void initOrderItemState(OrderLifecycleStateDto orderState) {
        final List<OrderItemLifecycleStateDto> items = orderState.getItems();
        for (OrderItemLifecycleStateDto item : items) {
            // hasn't been initialized yet
            if (item.getOrderItemStatus() == null || item.getOrderItemStatus().equals(OrderItemStatus.ACTIVE)) {
                // Each item gets its own timestamp from a separate clock read.
                setStatusWithRespectToKitchen(new Date().getTime(), item);
            }
        }
    }

    private void setStatusWithRespectToKitchen(long ts, OrderItemLifecycleStateDto item) {
        item.setOrderItemStatus(getOrderItemStatusWithRespectToKitchen(item));
        item.setStatusUpdateTimestamp(ts);
    }

    private OrderLifecycleStateDto moveToKitchen(OrderLifecycleStateDto orderState) {
        long ts = new Date().getTime();
        // Only these five starting statuses may enter the kitchen; any other throws, with the
        // whole state in the message.
        if (orderState.getOrderStatus() == null
                || orderState.getOrderStatus() == OrderStatus.NEW
                || orderState.getOrderStatus() == OrderStatus.PAYMENT_FAILED
                || orderState.getOrderStatus() == OrderStatus.PENDING_PAYMENT
                || orderState.getOrderStatus() == OrderStatus.DELAYED) {
            return startKitchenProcess(orderState, ts);
        } else {
            throw new BrirarenLifecycleException(
                    "Expect [null | NEW | PENDING_PAYMENT | PAYMENT_FAILED | DELAYED ] status but got: " + orderState
            );
        }
    }
    private OrderLifecycleStateDto completeToKitchen(OrderLifecycleStateDto orderState) {
        long ts = new Date().getTime();
        if (orderState.getOrderStatus() == OrderStatus.STUCK_AT_BANK) {
            return util.moveToStuckAtBank(orderState, ts);
        } else if (orderState.getOrderStatus() == OrderStatus.PAYMENT_FAILED
                || orderState.getOrderStatus() == OrderStatus.PAYMENT_DECLINED) {
            // A failed or declined payment keeps its status; only the timestamp moves.
            orderState.setStatusUpdateTimestamp(ts);
            return orderState;
        } else {
            return this.moveToKitchen(orderState);
        }
    }

    public OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto item) {
        // Null and NEW get a kitchen-based status; other statuses with no case, such as DELIVERED,
        // give null.
        if (item.getOrderItemStatus() == null) {
            return getOrderItemStatusWithRespectToKitchen(item);
        } else switch (item.getOrderItemStatus()) {
            case NEW:
                return getOrderItemStatusWithRespectToKitchen(item);
            case IN_KITCHEN:
                return OrderItemStatus.READY_FOR_DELIVER;
            case READY_FOR_DELIVER:
                return OrderItemStatus.DELIVERED;
            default:
                return null;
        }
    }

    private OrderItemStatus getOrderItemStatusWithRespectToKitchen(
            OrderItemLifecycleStateDto item) {
        // Killed statuses are kept as they are. Otherwise kitchenStationId 5 gives IN_KITCHEN and
        // 0 gives READY_FOR_DELIVER.
        if (LifecycleHelperUtil.ORDER_ITEM_KILLED_STATUSES.contains(item.getOrderItemStatus())) {
            return item.getOrderItemStatus();
        }
        return item.getKitchenStationId() > 0L
                ? OrderItemStatus.IN_KITCHEN
                : OrderItemStatus.READY_FOR_DELIVER;
    }

    @Override
    public OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto item) {
        // Only READY_FOR_DELIVER has a previous status, IN_KITCHEN, even for items without a
        // station; a null status throws NullPointerException from the switch.
        switch (item.getOrderItemStatus()) {
            case READY_FOR_DELIVER:
                return OrderItemStatus.IN_KITCHEN;
            default:
                return null;
        }
    }

    public OrderAction getActionForDesiredStatus(OrderStatus desiredOrderStatus) {
        // Both DELAYED and IN_KITCHEN map to SEND_TO_KITCHEN; unlisted statuses give null.
        switch (desiredOrderStatus) {
            case DECLINED:
                return OrderAction.DECLINE;
            case DELAYED:
                return OrderAction.SEND_TO_KITCHEN;
            case DELIVERED:
                return OrderAction.DELIVER;
            case READY_FOR_DELIVER:
                return OrderAction.MAKE_READY_FOR_DELIVER;
            case IN_KITCHEN:
                return OrderAction.SEND_TO_KITCHEN;
            default:
                return null;
        }
    }
}
