/*
 * Declares the kitchen and assembling display operations as RxJava Completables: pushing config to
 * all displays, downloading their definitions, and sending one order.
 */
package io.prirerel.pos.ui.presentation.orders.interactors

import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable

interface KitchenDisplaySystemInteractor : BaseInteractor {

    fun sendConfigDataAllDisplaySystems(): Completable

    fun downloadDeliverySystems(): Completable

    fun sendOrder(order: Order): Completable

}
