/*
 * Declares the shared holder for the order that is waiting to be split by legal entity, and the
 * string resource for the message that explains the split.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors;

import io.prirerel.pos.ui.entities.Order;
import io.prirerel.pos.ui.presentation.base.BaseInteractor;

/**
 * Holds the order whose items belong to more than one legal entity between the screen that finds
 * it and the screen that splits it for payment. Declared with Java accessors because callers use
 * both the accessor and the property form.
 */
public interface OrdersByLegalInfoInteractor extends BaseInteractor {

    /**
     * The order still to be split, or null when there is none.
     */
    Order getBaseOrderToBeSplitByLegalInfo();

    /**
     * Null is accepted, and the implementation stores it as given, which leaves nothing to split.
     */
    void setBaseOrderToBeSplitByLegalInfo(Order order);

    /**
     * Drops the order, so nothing is left to split.
     */
    void clearOrder();

    /**
     * The message shown when an order has to be split because its items have different legal
     * entities.
     */
    int getOrderHaveToBeSplittedDueToDifferentLegalInfoIdsResourceId();
}
