/*
 * Declares how a set meal product is applied to an order and how the applicable meal is found,
 * both as Rx results.
 */
package io.prirerel.pos.domain.data.managers

import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single

interface SetMealApplyingManager {

    fun applyMealToTheOrder(order: Order, meal: ProductDB): Completable

    fun getApplicableMeal(order: Order): Single<ProductDB>
}
