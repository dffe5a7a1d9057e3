/*
 * Declares the promotion operations on an order: finding which promos fit it, applying one or all
 * of them, removing a promo, and listing the products a promo selector covers. Each method returns
 * an RxJava Single or Completable, so results and failures reach the caller through the stream.
 */
package io.prirerel.pos.domain.data.managers.promo

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.managers.promo.entities.PromoApplicationResult
import io.prirerel.pos.domain.data.managers.promo.entities.PromoCanBeApplied
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single

interface PromotionManager {
    /**
     * Emits a PromoCanBeApplied whose promo is null when no promo fits the order.
     */
    fun getPromoThatCanBeApplied(promos: List<PromoDB>, order: Order): Single<PromoCanBeApplied>
    fun getApplicablePromos(promos: List<PromoDB>, order: Order): Single<List<PromoDB>>
    fun atLeastOnePromoCanBeApplied(promos: List<PromoDB>, order: Order): Single<Boolean>
    fun applyAllPossiblePromos(promos: List<PromoDB>, order: Order): Single<PromoApplicationResult>
    /**
     * pickedBonusProducts is nullable, so a promo can be applied without naming any bonus items.
     */
    fun applyPromo(promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable
    fun removePromo(order: Order): Completable
    fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>>
}
