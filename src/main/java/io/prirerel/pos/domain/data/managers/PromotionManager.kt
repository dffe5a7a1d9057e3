/*
 * Declares promotion operations on an order, each returned as an RxJava Single or Completable, so
 * nothing happens until the caller subscribes.
 */
package io.prirerel.pos.domain.data.managers

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single

interface PromotionManager {

    fun getApplicablePromos(promos: List<PromoDB>, order: Order): Single<List<PromoDB>>

    fun atLeastOnePromoCanBeApplied(promos: List<PromoDB>, order: Order): Single<Boolean>

    fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>>

    /**
     * pickedBonusProducts is nullable, so a caller can apply a promo without passing a list of
     * bonus order items.
     */
    fun applyPromo(
            promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable

    fun removePromo(order: Order): Completable
}
