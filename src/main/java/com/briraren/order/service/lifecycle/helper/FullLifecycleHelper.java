/*
 * Drives an order and its items through the full kitchen flow: approval in NEW, in kitchen,
 * assembling, ready for deliver and delivered. applyAction first hands the action to
 * LifecycleHelperUtil.commonActions and switches on the action itself only when that returns null.
 * Each transition changes the given dto and its items in place and returns that same dto. An
 * item's first kitchen stage comes from its station (IN_KITCHEN when the station id is positive,
 * ASSEMBLING otherwise), and detectOrderStatus later folds the items' kitchen stages back into one
 * order status.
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

public class FullLifecycleHelper implements LifecycleHelper {
    /**
     * The shown LifecycleHelperUtil has no instance fields, so this helper carries no state
     * between calls.
     */
    private LifecycleHelperUtil util = new LifecycleHelperUtil();

    @Override
    public OrderStatus detectOrderStatus(OrderLifecycleStateDto dto) {
        OrderStatus orderStatus = dto.getOrderStatus();
        // Any status outside IN_KITCHEN, ASSEMBLING and READY_FOR_DELIVER, such as DELAYED or
        // DELIVERED, is returned as it is. Only a null status or a kitchen stage is recomputed
        // from the items.
        if (orderStatus != null && !util.isKitchenOperationStatus(orderStatus)) {
            return orderStatus;
        }
        //NOTE: algorithm:
        //1. collect the kitchen operation statuses of the items
        //2. if all collected statuses are the same, use this status as order status
        //3. otherwise,
        //     a) if any item is in kitchen, use in kitchen status
        //     b) if any item is assembling, use assembling for the whole order
        //     c) if any item is ready for deliver, use ready for deliver
        //     d) otherwise keep the current order status
        List<OrderItemLifecycleStateDto> items = dto.getItems();
        List<OrderItemStatus> list = util.filterKitchenOperationStatuses(items);
        OrderItemStatus status;
        // Items outside the kitchen stages are already filtered out, so [ASSEMBLING, ASSEMBLING,
        // DELIVERED] becomes [ASSEMBLING, ASSEMBLING], which has one distinct value and gives
        // ASSEMBLING. An empty list has zero distinct values and falls through to the checks
        // below.
        if (new HashSet<>(list).size() == 1) {
            status = list.get(0);
            return util.resolveOrderStatus(status);
        }
        // The earliest stage wins: [IN_KITCHEN, READY_FOR_DELIVER] gives IN_KITCHEN, and
        // [ASSEMBLING, READY_FOR_DELIVER] gives ASSEMBLING.
        if (util.hasItemInStatus(list, OrderItemStatus.IN_KITCHEN)) {
            return OrderStatus.IN_KITCHEN;
        }
        if (util.hasItemInStatus(list, OrderItemStatus.ASSEMBLING)) {
            return OrderStatus.ASSEMBLING;
        }
        if (util.hasItemInStatus(list, OrderItemStatus.READY_FOR_DELIVER)) {
            return OrderStatus.READY_FOR_DELIVER;
        }
        // Reached only when no item is in a kitchen stage, and then gives the dto's own status,
        // which may be null.
        return orderStatus;
    }

    @Override
    public OrderLifecycleStateDto applyAction(OrderAction action, OrderLifecycleStateDto dto) {
        // DECLINE, DELETE, REFUND, VOID, START_PAYMENT and DELIVER are resolved there, and any
        // other action gets null and continues below.
        OrderLifecycleStateDto commonResult = util.commonActions(action, dto);
        if (commonResult != null) {
            return commonResult;
        }
        switch (action) {
            case CREATE:
                // With post-paid confirmation enabled, a new order waits in NEW for approval
                // instead of starting the kitchen process.
                return dto.isPostPayedOrderConfirmationEnabled()
                        ? util.moveToApproval(dto) : moveToKitchen(dto);
            case SEND_TO_KITCHEN:
                return moveToKitchen(dto);
            case SEND_TO_ASSEMBLING:
                return moveToAssembling(dto);
            case MAKE_READY_FOR_DELIVER:
                return moveToReadyForDeliver(dto);
            case COMPLETE_PAYMENT:
                return dto.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(dto) : completeToKitchen(dto);
            case PAY_LP:
                // Null or ACTIVE items get their station-based status before the order-level move,
                // which may set item statuses again.
                initOrderItemState(dto);
                return dto.isPrePayedOrderConfirmationEnabled()
                        ? util.moveToApproval(dto) : moveToKitchen(dto);
            case PAY:
                initOrderItemState(dto);
                // A positive delay timestamp only parks the order in DELAYED and leaves the items
                // as they are. Otherwise pay acts only on an order that has no status yet.
                return dto.getDelayedForUtcTimestamp() > 0
                        ? util.delay(dto) : pay(dto);
            case HOLD:
                initOrderItemState(dto);
                return dto.getDelayedForUtcTimestamp() > 0
                        ? util.delay(dto) : moveToKitchen(dto);
            case PAY_HELD:
                initOrderItemState(dto);
                // PAY_HELD first initialises the items, while PAY_SELF delivers them as they are.
                // Both go through the lenient deliver below.
                return deliver(dto);
            case PAY_SELF:
                return deliver(dto);
            default:
                throw new BrirarenLifecycleException("Lifecycle action is not supported: " + action + " " + dto);
        }
    }

    private OrderLifecycleStateDto deliver(OrderLifecycleStateDto dto) {
        OrderStatus status = OrderStatus.DELIVERED;
        OrderItemStatus itemStatus = OrderItemStatus.DELIVERED;
        // Unlike the common DELIVER action, which throws on a disallowed status, this returns the
        // dto untouched unless the order status is null, READY_FOR_DELIVER or DELIVERED. For
        // example, an IN_KITCHEN order stays IN_KITCHEN after PAY_SELF.
        if (dto.getOrderStatus() != OrderStatus.READY_FOR_DELIVER
                && dto.getOrderStatus() != OrderStatus.DELIVERED
                && dto.getOrderStatus() != null) {
            return dto;
        }
        return util.move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToAssembling(OrderLifecycleStateDto dto) {
        OrderStatus status = OrderStatus.ASSEMBLING;
        OrderItemStatus itemStatus = OrderItemStatus.ASSEMBLING;
        // Only an IN_KITCHEN order, or an ASSEMBLING one repeating the action, passes. Any other
        // status throws.
        util.throwIfNot(dto.getOrderStatus() == OrderStatus.IN_KITCHEN
                || dto.getOrderStatus() == OrderStatus.ASSEMBLING, dto.getOrderStatus());
        return util.move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToReadyForDeliver(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.READY_FOR_DELIVER;
        itemStatus = OrderItemStatus.READY_FOR_DELIVER;
        // A NEW order may skip both kitchen stages, and READY_FOR_DELIVER is accepted so that the
        // action can be repeated.
        util.throwIfNot(dto.getOrderStatus() == OrderStatus.ASSEMBLING
                || dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.READY_FOR_DELIVER, dto.getOrderStatus());
        return util.move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto pay(OrderLifecycleStateDto dto) {
        // Only an order with no status yet starts the kitchen process. An order in any status is
        // returned unchanged, so a second PAY does not restart it.
        if (dto.getOrderStatus() == null) {
            return startKitchenProcess(dto, new Date().getTime());
        } else {
            return dto;
        }
    }

    private OrderLifecycleStateDto startKitchenProcess(OrderLifecycleStateDto dto, long time) {
        dto.setStatusUpdateTimestamp(time);
        //new order is being prepared (either delayed or immediate)
        if (dto.getDelayedForUtcTimestamp() > 0
                && (OrderStatus.NEW.equals(dto.getOrderStatus())
                || (!OrderStatus.DELAYED.equals(dto.getOrderStatus())
                && !dto.isPrePayedOrderConfirmationEnabled()))) {
            dto.setOrderStatus(OrderStatus.DELAYED);
            return dto;
        }
        // The order starts IN_KITCHEN if at least one item has a positive station id, and
        // ASSEMBLING otherwise. Each item is then set from its own station, so a mixed order holds
        // items in both statuses.
        if (util.hasItemLinkedToKitchen(dto)) {
            dto.setOrderStatus(OrderStatus.IN_KITCHEN);
        } else {
            dto.setOrderStatus(OrderStatus.ASSEMBLING);
        }
        dto.setStatusUpdateTimestamp(time);
        for (OrderItemLifecycleStateDto item : dto.getItems()) {
            setStatusWithRespectToKitchen(time, item);
        }
        return dto;
    }


    public void initOrderItemState(OrderLifecycleStateDto dto) {
        for (OrderItemLifecycleStateDto item : dto.getItems()) {
            // Items already in any other status keep it. Each item reads the clock separately, so
            // timestamps can differ by a few milliseconds.
            if (item.getOrderItemStatus() == null
                    || item.getOrderItemStatus().equals(OrderItemStatus.ACTIVE)) {
                setStatusWithRespectToKitchen(new Date().getTime(), item);
            }
        }
    }

    private void setStatusWithRespectToKitchen(long time, OrderItemLifecycleStateDto item) {
        OrderItemStatus orderItemStatus = getOrderItemStatusWithRespectToKitchen(item);
        item.setOrderItemStatus(orderItemStatus);
        item.setStatusUpdateTimestamp(time);
    }

    private OrderLifecycleStateDto moveToKitchen(OrderLifecycleStateDto dto) {
        long time = new Date().getTime();
        // Only statuses from before preparation pass. Any other status, such as IN_KITCHEN, throws
        // instead of restarting the kitchen process.
        if (dto.getOrderStatus() == null
                || dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.PENDING_PAYMENT
                || dto.getOrderStatus() == OrderStatus.PAYMENT_FAILED
                || dto.getOrderStatus() == OrderStatus.DELAYED) {
            return startKitchenProcess(dto, time);
        }
        throw new BrirarenLifecycleException("Expect [null | NEW | PENDING_PAYMENT | PAYMENT_FAILED | DELAYED ] status but not: "
                + dto.getOrderStatus());
    }

    private OrderLifecycleStateDto completeToKitchen(OrderLifecycleStateDto dto) {
        long time = new Date().getTime();
        // STUCK_AT_BANK stays stuck, and a failed or declined payment only gets a fresh timestamp.
        // Every other status goes through moveToKitchen's status check and may throw there.
        if (dto.getOrderStatus() == OrderStatus.STUCK_AT_BANK) {
            return util.moveToStuckAtBank(dto, time);
        } else if (dto.getOrderStatus() != OrderStatus.PAYMENT_FAILED
                && dto.getOrderStatus() != OrderStatus.PAYMENT_DECLINED) {
            return moveToKitchen(dto);
        } else {
            dto.setStatusUpdateTimestamp(time);
            return dto;
        }
    }

    @Override
    public OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto item) {
        // An item without a status advances like a NEW one, to IN_KITCHEN or ASSEMBLING depending
        // on its station.
        if (item.getOrderItemStatus() == null) {
            return getOrderItemStatusWithRespectToKitchen(item);
        }

        switch (item.getOrderItemStatus()) {
            case NEW:
                return getOrderItemStatusWithRespectToKitchen(item);
            case IN_KITCHEN:
                return OrderItemStatus.ASSEMBLING;
            case ASSEMBLING:
                return OrderItemStatus.READY_FOR_DELIVER;
            case READY_FOR_DELIVER:
                return OrderItemStatus.DELIVERED;
            // DELIVERED, killed and all other statuses have no next step and give null.
            default:
                return null;
        }
    }

    private OrderItemStatus getOrderItemStatusWithRespectToKitchen(OrderItemLifecycleStateDto item) {
        // Killed items (DELETED, REFUNDED, VOID) keep their status. Otherwise station 5 gives
        // IN_KITCHEN, and station 0 or a negative id gives ASSEMBLING.
        if (LifecycleHelperUtil.ORDER_ITEM_KILLED_STATUSES.contains(item.getOrderItemStatus())) {
            return item.getOrderItemStatus();
        }
        return item.getKitchenStationId() > 0 ? OrderItemStatus.IN_KITCHEN : OrderItemStatus.ASSEMBLING;
    }

    @Override
    public OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto item) {
        // Both later stages step back to the item's first kitchen stage. A READY_FOR_DELIVER item
        // with station 0 goes to ASSEMBLING, while an ASSEMBLING item with station 0 gets
        // ASSEMBLING itself. A null item status makes the switch throw NullPointerException.
        switch (item.getOrderItemStatus()) {
            case ASSEMBLING:
            case READY_FOR_DELIVER:
                return getOrderItemStatusWithRespectToKitchen(item);
            default:
                return null;
        }
    }

    @Override
    public OrderAction getActionForDesiredStatus(OrderStatus status) {
        // DELAYED shares SEND_TO_KITCHEN because moveToKitchen accepts a DELAYED order and
        // releases it. Statuses without a matching action give null.
        switch (status) {
            case DECLINED:
                return OrderAction.DECLINE;
            case DELAYED:
            case IN_KITCHEN:
                return OrderAction.SEND_TO_KITCHEN;
            case ASSEMBLING:
                return OrderAction.SEND_TO_ASSEMBLING;
            case READY_FOR_DELIVER:
                return OrderAction.MAKE_READY_FOR_DELIVER;
            case DELIVERED:
                return OrderAction.DELIVER;
            default:
                return null;
        }
    }
}
