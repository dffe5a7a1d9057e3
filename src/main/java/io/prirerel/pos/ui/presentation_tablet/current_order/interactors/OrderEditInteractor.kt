/*
 * Contract for reading and replacing the order being edited and for reading the business type.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor

interface OrderEditInteractor: BaseInteractor {
    /**
     * True when an order is currently set for editing.
     */
    fun hasOrder(): Boolean
    fun getOrderUnderEditing(): Order?
    fun setOrderUnderEditing(order: Order?)
    fun getBusinessType(): String
}
