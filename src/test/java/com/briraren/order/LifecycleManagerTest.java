/*
 * Checks LifecycleManagerImpl in FULL management mode. It covers how actions and status moves
 * change an order's status and its items' statuses in place, which transitions it refuses with
 * BrirarenLifecycleException, and how single items step forward and back. The DTOs are changed in
 * place, so each assertion reads the same objects after every call.
 */
package com.briraren.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderManagement;
import com.briraren.enumerated.OrderStatus;
import com.briraren.exception.BrirarenLifecycleException;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;
import com.briraren.order.service.lifecycle.LifecycleManager;
import com.briraren.order.service.lifecycle.LifecycleManagerImpl;

import org.junit.Test;

import java.util.Arrays;

public class LifecycleManagerTest {

    private final LifecycleManager manager = LifecycleManagerImpl.create(OrderManagement.FULL);

    private static OrderItemLifecycleStateDto item(long kitchenStationId, OrderItemStatus status) {
        return OrderItemLifecycleStateDto.builder().kitchenStationId(kitchenStationId).orderItemStatus(status).build();
    }

    @Test
    public void orderMovesThroughKitchenToDeliveredAndKilledItemsStayKilled() {
        // Soup at station 3 goes through the kitchen, and bread at station 0 skips straight to
        // assembling. The void item shows that killed items are left alone.
        OrderItemLifecycleStateDto soup = item(3, null);
        OrderItemLifecycleStateDto bread = item(0, null);
        OrderItemLifecycleStateDto voided = item(3, OrderItemStatus.VOID);
        OrderLifecycleStateDto order = OrderLifecycleStateDto.builder().items(Arrays.asList(soup, bread, voided)).build();

        // HOLD puts the order in the kitchen and records HOLD as the applied action, and each live
        // item moves with it according to its station.
        manager.applyAction(OrderAction.HOLD, order);
        assertEquals(OrderStatus.IN_KITCHEN, order.getOrderStatus());
        assertEquals(OrderAction.HOLD, order.getAppliedAction());
        assertEquals(OrderItemStatus.IN_KITCHEN, soup.getOrderItemStatus());
        assertEquals(OrderItemStatus.ASSEMBLING, bread.getOrderItemStatus());

        // From ASSEMBLING, the two actions carry the order and its items to DELIVERED, in that
        // order.
        manager.moveToStatus(OrderStatus.ASSEMBLING, order);
        manager.applyAction(OrderAction.MAKE_READY_FOR_DELIVER, order);
        manager.applyAction(OrderAction.DELIVER, order);
        assertEquals(OrderStatus.DELIVERED, order.getOrderStatus());
        assertEquals(OrderItemStatus.DELIVERED, soup.getOrderItemStatus());
        assertEquals(OrderItemStatus.VOID, voided.getOrderItemStatus());
    }

    @Test
    public void refusedTransitionsThrowAndLeaveTheStatus() {
        OrderLifecycleStateDto delivered = OrderLifecycleStateDto.builder().orderStatus(OrderStatus.DELIVERED).build();
        // A delivered order can be neither deleted nor sent back to the kitchen.
        assertThrows(BrirarenLifecycleException.class, () -> manager.applyAction(OrderAction.DELETE, delivered));
        assertThrows(BrirarenLifecycleException.class, () -> manager.applyAction(OrderAction.SEND_TO_KITCHEN, delivered));
        // The throw leaves the status unchanged.
        assertEquals(OrderStatus.DELIVERED, delivered.getOrderStatus());

        // an unpaid order is voided only from the listed statuses; a paid one always
        OrderLifecycleStateDto pending = OrderLifecycleStateDto.builder().orderStatus(OrderStatus.PENDING_PAYMENT).build();
        assertThrows(BrirarenLifecycleException.class, () -> manager.applyAction(OrderAction.VOID, pending));
        pending.setPaid(true);
        // The result of applyAction carries the new status, here VOID.
        assertEquals(OrderStatus.VOID, manager.applyAction(OrderAction.VOID, pending).getOrderStatus());
    }

    @Test
    public void itemStepsFollowTheKitchen() {
        assertEquals(OrderItemStatus.IN_KITCHEN, manager.nextOrderItemStatus(item(3, OrderItemStatus.NEW)));
        assertEquals(OrderItemStatus.ASSEMBLING, manager.nextOrderItemStatus(item(0, null)));
        // A station item goes from ASSEMBLING to READY_FOR_DELIVER, and DELIVERED is the last
        // status, with no next step.
        assertEquals(OrderItemStatus.READY_FOR_DELIVER, manager.nextOrderItemStatus(item(3, OrderItemStatus.ASSEMBLING)));
        assertNull(manager.nextOrderItemStatus(item(3, OrderItemStatus.DELIVERED)));
        // Stepping back from READY_FOR_DELIVER lands on IN_KITCHEN, not ASSEMBLING, and IN_KITCHEN
        // has no earlier step.
        assertEquals(OrderItemStatus.IN_KITCHEN, manager.previousOrderItemStatus(item(3, OrderItemStatus.READY_FOR_DELIVER)));
        assertNull(manager.previousOrderItemStatus(item(3, OrderItemStatus.IN_KITCHEN)));
    }
}
