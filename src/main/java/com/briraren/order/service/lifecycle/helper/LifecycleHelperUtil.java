/*
 * Holds the status groups and transitions shared by lifecycle helpers. commonActions routes six
 * actions to private moveTo methods. Each of those checks the current order status with throwIfNot
 * and then calls move, which stamps the order and its non-killed items with one time and their new
 * statuses. The remaining public methods are small queries over statuses and item lists, which
 * FullLifecycleHelper combines when it detects an order status.
 */
package com.briraren.order.service.lifecycle.helper;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderStatus;
import com.briraren.exception.BrirarenLifecycleException;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class LifecycleHelperUtil {
    public static final List<OrderStatus> PAYMENT_NOT_SUCCESS_STATUSES = new LinkedList<OrderStatus>() {
        {
            add(OrderStatus.STUCK_AT_BANK);
            add(OrderStatus.PAYMENT_FAILED);
            add(OrderStatus.PENDING_PAYMENT);
            add(OrderStatus.PAYMENT_DECLINED);
        }
    };
    /**
     * Order statuses that detectOrderStatus recomputes from the items instead of returning as set.
     */
    public static final List<OrderStatus> ORDER_KITCHEN_OPERATION_STATUSES = new LinkedList<OrderStatus>() {
        {
            add(OrderStatus.IN_KITCHEN);
            add(OrderStatus.ASSEMBLING);
            add(OrderStatus.READY_FOR_DELIVER);
        }
    };

    /**
     * Item counterparts of the kitchen stages. filterKitchenOperationStatuses keeps only items in
     * these.
     */
    public static final List<OrderItemStatus> ORDER_ITEM_KITCHEN_OPERATION_STATUSES = new LinkedList<OrderItemStatus>() {
        {
            add(OrderItemStatus.IN_KITCHEN);
            add(OrderItemStatus.ASSEMBLING);
            add(OrderItemStatus.READY_FOR_DELIVER);
        }
    };

    /**
     * Terminal order statuses: the killed ones below plus DELIVERED and DECLINED.
     */
    public static final List<OrderStatus> ORDER_FLOW_COMPLETED_STATUSES = new LinkedList<OrderStatus>() {
        {
            add(OrderStatus.DELETED);
            add(OrderStatus.DELIVERED);
            add(OrderStatus.REFUNDED);
            add(OrderStatus.DECLINED);
            add(OrderStatus.VOID);
        }
    };
    public static final List<OrderStatus> ORDER_KILLED_STATUSES = new LinkedList<OrderStatus>() {
        {
            add(OrderStatus.DELETED);
            add(OrderStatus.REFUNDED);
            add(OrderStatus.VOID);
        }
    };

    /**
     * Item statuses that move never overwrites and that getOrderItemStatusWithRespectToKitchen
     * returns unchanged, so a voided item stays voided while the rest of the order advances.
     */
    public static final List<OrderItemStatus> ORDER_ITEM_KILLED_STATUSES = new LinkedList<OrderItemStatus>() {
        {
            add(OrderItemStatus.DELETED);
            add(OrderItemStatus.REFUNDED);
            add(OrderItemStatus.VOID);
        }
    };

    public static final List<OrderStatus> ORDER_EDIT_ALLOWED_STATUSES = new LinkedList<OrderStatus>() {
        {
            add(OrderStatus.NEW);
            add(OrderStatus.IN_KITCHEN);
            add(OrderStatus.ASSEMBLING);
            add(OrderStatus.READY_FOR_DELIVER);
        }
    };


    public OrderLifecycleStateDto commonActions(OrderAction action, OrderLifecycleStateDto dto) {
        // Every other action gives null, so the calling helper can go on to its own switch.
        switch (action) {
            case DECLINE:
                return moveToDecline(dto);
            case DELETE:
                return moveToDelete(dto);
            case REFUND:
                return moveToRefund(dto);
            case VOID:
                return moveToVoid(dto);
            case START_PAYMENT:
                return moveToPendingPayment(dto);
            case DELIVER:
                return moveToDelivered(dto);
            default:
                return null;
        }
    }

    private OrderLifecycleStateDto moveToDelivered(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.DELIVERED;
        itemStatus = OrderItemStatus.DELIVERED;
        // Anything outside these statuses throws. An ASSEMBLING order may be delivered directly,
        // skipping READY_FOR_DELIVER, and a DELIVERED order may be delivered again.
        throwIfNot(dto.getOrderStatus() == null
                || dto.getOrderStatus() == OrderStatus.READY_FOR_DELIVER
                || dto.getOrderStatus() == OrderStatus.DELIVERED
                || dto.getOrderStatus() == OrderStatus.ASSEMBLING, dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToDecline(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.DECLINED;
        itemStatus = OrderItemStatus.DECLINED;
        // Declining passes only before preparation (NEW, DELAYED), after a failed payment, or as a
        // repeat. A null status is rejected.
        throwIfNot(dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.DECLINED
                || dto.getOrderStatus() == OrderStatus.PAYMENT_FAILED
                || dto.getOrderStatus() == OrderStatus.DELAYED, dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    public OrderLifecycleStateDto delay(OrderLifecycleStateDto dto) {
        // Only the order changes; the items keep their statuses and timestamps.
        dto.setOrderStatus(OrderStatus.DELAYED);
        dto.setStatusUpdateTimestamp(new Date().getTime());
        return dto;
    }

    public OrderLifecycleStateDto moveToApproval(OrderLifecycleStateDto dto) {
        OrderStatus status = OrderStatus.NEW;
        OrderItemStatus itemStatus = OrderItemStatus.NEW;
        long time = new Date().getTime();
        // A payment stuck at the bank stays stuck, and a failed or declined payment keeps its
        // status with a fresh timestamp. Only null, NEW or PENDING_PAYMENT move to NEW, with every
        // non-killed item set to NEW.
        if (dto.getOrderStatus() == OrderStatus.STUCK_AT_BANK) {
            return moveToStuckAtBank(dto, time);
        } else if (dto.getOrderStatus() == OrderStatus.PAYMENT_FAILED
                || dto.getOrderStatus() == OrderStatus.PAYMENT_DECLINED) {
            dto.setStatusUpdateTimestamp(time);
            return dto;
        } else {
            //noinspection ConstantConditions
            throwIfNot(dto.getOrderStatus() == null
                    || dto.getOrderStatus() == OrderStatus.NEW
                    || dto.getOrderStatus() == OrderStatus.PENDING_PAYMENT, dto.getOrderStatus());
            return move(dto, status, itemStatus);
        }
    }

    private OrderLifecycleStateDto moveToVoid(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.VOID;
        itemStatus = OrderItemStatus.VOID;
        // Any listed status passes, and so does any status at all when dto.isPaid() returns true.
        // For example, a paid PENDING_PAYMENT order can be voided.
        throwIfNot(dto.getOrderStatus() == OrderStatus.DELIVERED
                || dto.getOrderStatus() == OrderStatus.IN_KITCHEN
                || dto.getOrderStatus() == OrderStatus.ASSEMBLING
                || dto.getOrderStatus() == OrderStatus.READY_FOR_DELIVER
                || dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.DELAYED
                || dto.getOrderStatus() == OrderStatus.VOID
                || dto.isPaid(), dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToPendingPayment(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.PENDING_PAYMENT;
        // Items go back to NEW while the order waits for payment. Only a null status or a repeated
        // PENDING_PAYMENT is accepted.
        itemStatus = OrderItemStatus.NEW;
        throwIfNot(dto.getOrderStatus() == null
                || dto.getOrderStatus() == OrderStatus.PENDING_PAYMENT, dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToRefund(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.REFUNDED;
        itemStatus = OrderItemStatus.REFUNDED;
        // Same rule as moveToVoid, except that REFUNDED instead of VOID is accepted as a repeat.
        throwIfNot(dto.getOrderStatus() == OrderStatus.DELIVERED
                || dto.getOrderStatus() == OrderStatus.IN_KITCHEN
                || dto.getOrderStatus() == OrderStatus.ASSEMBLING
                || dto.getOrderStatus() == OrderStatus.READY_FOR_DELIVER
                || dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.DELAYED
                || dto.getOrderStatus() == OrderStatus.REFUNDED
                || dto.isPaid(), dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    private OrderLifecycleStateDto moveToDelete(OrderLifecycleStateDto dto) {
        OrderStatus status;
        OrderItemStatus itemStatus;
        status = OrderStatus.DELETED;
        // The order becomes DELETED but its items become VOID. VOID is a killed item status, so
        // later moves leave these items alone.
        itemStatus = OrderItemStatus.VOID;
        throwIfNot(dto.getOrderStatus() == OrderStatus.IN_KITCHEN
                || dto.getOrderStatus() == OrderStatus.ASSEMBLING
                || dto.getOrderStatus() == OrderStatus.READY_FOR_DELIVER
                || dto.getOrderStatus() == OrderStatus.NEW
                || dto.getOrderStatus() == OrderStatus.DELAYED
                || dto.getOrderStatus() == OrderStatus.DELETED, dto.getOrderStatus());
        return move(dto, status, itemStatus);
    }

    public OrderLifecycleStateDto moveToStuckAtBank(OrderLifecycleStateDto dto, long time) {
        OrderStatus status = OrderStatus.STUCK_AT_BANK;
        OrderItemStatus itemStatus = OrderItemStatus.NEW;
        // No status is checked here. The timestamp set here is then replaced by move with a fresh
        // clock reading, and non-killed items return to NEW.
        dto.setStatusUpdateTimestamp(time);
        return move(dto, status, itemStatus);
    }

    public boolean hasItemInStatus(List<OrderItemStatus> list, OrderItemStatus status) {
        for (OrderItemStatus current : list) {
            // Enum constants are singletons, so == matches equals. An empty list gives false.
            if (current == status)
                return true;
        }
        return false;
    }

    public OrderStatus resolveOrderStatus(OrderItemStatus status) {
        // Anything outside the three kitchen stages maps to NEW. A null status makes the switch
        // throw NullPointerException.
        switch (status) {
            case IN_KITCHEN:
                return OrderStatus.IN_KITCHEN;
            case ASSEMBLING:
                return OrderStatus.ASSEMBLING;
            case READY_FOR_DELIVER:
                return OrderStatus.READY_FOR_DELIVER;
            default:
                return OrderStatus.NEW;
        }
    }

    /**
     * Throws BrirarenLifecycleException naming the current status, or "null" when there is none.
     */
    public void throwIfNot(boolean allowed, OrderStatus status) {
        if (!allowed) {
            throw new BrirarenLifecycleException("This operation is not allowed, status: "
                    + (status == null ? null : status.name()));
        }
    }

    public OrderLifecycleStateDto move(OrderLifecycleStateDto dto, OrderStatus status, OrderItemStatus itemStatus) {
        // One clock reading is shared by the order and every changed item, so their timestamps
        // match.
        long time = new Date().getTime();
        dto.setOrderStatus(status);
        dto.setStatusUpdateTimestamp(time);
        for (OrderItemLifecycleStateDto item : dto.getItems()) {
            // Killed items keep their status and timestamp. DECLINED and DELIVERED items are not
            // killed and are overwritten.
            if (!ORDER_ITEM_KILLED_STATUSES.contains(item.getOrderItemStatus())) {
                item.setOrderItemStatus(itemStatus);
                item.setStatusUpdateTimestamp(time);
            }
        }
        return dto;
    }

    public boolean hasItemLinkedToKitchen(OrderLifecycleStateDto dto) {
        for (OrderItemLifecycleStateDto item : dto.getItems()) {
            // A station id of zero or below counts as no station, the same test
            // getOrderItemStatusWithRespectToKitchen uses.
            if (item.getKitchenStationId() > 0) {
                return true;
            }
        }
        return false;
    }

    public boolean isKitchenOperationStatus(OrderStatus status) {
        // A null status is not in the list and gives false.
        return ORDER_KITCHEN_OPERATION_STATUSES.contains(status);
    }

    public List<OrderItemStatus> filterKitchenOperationStatuses(List<OrderItemLifecycleStateDto> items){
        // Keeps duplicates and item order, and detectOrderStatus collapses duplicates into a set
        // itself. Items with a null or non-kitchen status are dropped, so an order with no
        // kitchen-stage items gives an empty list.
        List<OrderItemStatus> result = new ArrayList<>();
        for (OrderItemLifecycleStateDto dto : items) {
            OrderItemStatus orderItemStatus = dto.getOrderItemStatus();
            if (ORDER_ITEM_KITCHEN_OPERATION_STATUSES.contains(orderItemStatus)){
                result.add(orderItemStatus);
            }
        }
        return result;
    }
}
