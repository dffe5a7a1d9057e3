/*
 * Contract for reading and replacing the order held for the editable order view, and for the
 * add-product error text.
 */
package io.prirerel.pos.ui.presentation.editable_order.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface EditableOrderInteractor : BaseInteractor {
    fun getOrder(): Single<Order>
    fun setOrder(order: Order?): Completable
    val addProductError: String
    fun hasOrder(): Boolean
}
