/*
 * Declares the operations the promotions screen relies on: checking which promotions fit an order,
 * applying or removing them, and loading promotion and product lists. Most return an RxJava Single
 * or Completable, so results and errors reach callers through those streams. Five return nothing
 * and two return an Int.
 */
package io.prirerel.pos.ui.presentation.promos.interactors

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.managers.promo.entities.PromoApplicationResult
import io.prirerel.pos.domain.data.managers.promo.entities.PromoCanBeApplied
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface PromosInteractor : BaseInteractor {
    fun getPromoThatCanBeApplied(order: Order): Single<PromoCanBeApplied>
    /**
     * Completes with no value, so success or failure is all the caller learns.
     */
    fun applyPromo(promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable
    fun applyAllPossiblePromos(order: Order): Single<PromoApplicationResult>
    fun removeAllPromos(order: Order)
    fun removeAllPromosWithoutServerValidation(order: Order)
    fun removePromo(order: Order): Completable
    fun getPromoCantBeReappliedError(): Int
    fun getTooManyItemsForAutoPromo(): Int
    fun getPromotions(): Single<List<PromoDB>>
    fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>>
    fun getPromoApplicant(): Single<PromoDB>
    /**
     * Takes a nullable promo, unlike getPromoApplicant, whose Single emits a non-null PromoDB.
     */
    fun setPromoApplicant(promo: PromoDB?)
    fun getApplicablePromos(order: Order): Single<List<PromoDB>>
    fun removePromoByBunchId(order: Order, bunchUid: String)
    fun mergeUpdatedOrderAndOrder(updatedOrder: UpdatedOrder, order: Order)
    fun atLeastOnePromoCanBeApplied(order: Order): Single<Boolean>
    fun downloadPromos(): Completable
}
