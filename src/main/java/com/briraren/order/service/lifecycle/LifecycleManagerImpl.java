/*
 * Puts an OrderManagement mode behind the LifecycleManager contract by picking one helper at
 * creation and forwarding every call to it. Instances come only from the static create methods,
 * because the constructor is private. The helper is fixed for the lifetime of the manager. The
 * manager's own work is limited to recording the applied action on the state before the helper
 * runs.
 */
package com.briraren.order.service.lifecycle;

import com.briraren.enumerated.OrderAction;
import com.briraren.enumerated.OrderItemStatus;
import com.briraren.enumerated.OrderManagement;
import com.briraren.enumerated.OrderStatus;
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto;
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto;
import com.briraren.order.service.lifecycle.helper.FullLifecycleHelper;
import com.briraren.order.service.lifecycle.helper.LifecycleHelper;
import com.briraren.order.service.lifecycle.helper.NoneLifecycleHelper;
import com.briraren.order.service.lifecycle.helper.SimplifiedLifecycleHelper;

public class LifecycleManagerImpl implements LifecycleManager {

    /**
     * The strategy chosen from the mode. Every interface method delegates to it.
     */
    private LifecycleHelper lifecycleHelper;

    private LifecycleManagerImpl(LifecycleHelper lifecycleHelper) {
        this.lifecycleHelper = lifecycleHelper;
    }

    public static LifecycleManagerImpl create(OrderManagement mode) {
        LifecycleHelper lifecycleHelper = createHelper(mode);
        return new LifecycleManagerImpl(lifecycleHelper);
    }

    /**
     * Enum.valueOf throws IllegalArgumentException for a name that matches no OrderManagement
     * constant, and NullPointerException for null.
     */
    public static LifecycleManagerImpl create(String mode) {
        LifecycleHelper lifecycleHelper = createHelper(OrderManagement.valueOf(mode));
        return new LifecycleManagerImpl(lifecycleHelper);
    }

    /**
     * FULL and SIMPLIFIED map to their own helpers, and any other constant falls back to
     * NoneLifecycleHelper. A null mode fails in the switch with NullPointerException.
     */
    private static LifecycleHelper createHelper(OrderManagement mode) {
        LifecycleHelper lifecycleHelper = null;
        switch (mode) {
            case FULL:
                lifecycleHelper = new FullLifecycleHelper();
                break;
            case SIMPLIFIED:
                lifecycleHelper = new SimplifiedLifecycleHelper();
                break;
            default:
                lifecycleHelper = new NoneLifecycleHelper();
                break;
        }
        return lifecycleHelper;
    }

    @Override
    public OrderLifecycleStateDto applyAction(OrderAction updateAction, OrderLifecycleStateDto state) {
        // The action is stored on the state first, so the helper and callers can see which action
        // produced the returned state.
        state.setAppliedAction(updateAction);
        return lifecycleHelper.applyAction(updateAction, state);
    }

    @Override
    public OrderLifecycleStateDto moveToStatus(OrderStatus status, OrderLifecycleStateDto state) {
        // The helper decides which action leads to the wanted status. When it returns null, the
        // state is returned untouched and no applied action is recorded.
        OrderAction action = lifecycleHelper.getActionForDesiredStatus(status);
        if (action == null) {
            return state;
        }
        state.setAppliedAction(action);
        return lifecycleHelper.applyAction(action, state);
    }

    @Override
    public OrderStatus detectOrderStatus(OrderLifecycleStateDto state) {
        return lifecycleHelper.detectOrderStatus(state);
    }

    @Override
    public OrderItemStatus nextOrderItemStatus(OrderItemLifecycleStateDto state) {
        return lifecycleHelper.nextOrderItemStatus(state);
    }

    @Override
    public OrderItemStatus previousOrderItemStatus(OrderItemLifecycleStateDto state) {
        return lifecycleHelper.previousOrderItemStatus(state);
    }

}
