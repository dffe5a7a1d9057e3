/*
 * Connects the point-of-sale UI to the promotion logic. Most queries follow one path: read the
 * promos cached in the local database through DBManager, pass them with the order to
 * PromotionManager, and deliver the result on the Android main thread. downloadPromos fills that
 * cache from the API, so reads see nothing new until it completes. The selected applicant promo is
 * kept in LocalStorage between setPromoApplicant and getPromoApplicant. The remaining methods
 * change an Order's items in place: they merge a promotion result into the order or clear promo
 * fields.
 */
package io.prirerel.pos.ui.presentation.promos.interactors

import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.domain.data.managers.promo.PromotionManager
import io.prirerel.pos.domain.data.managers.promo.entities.PromoApplicationResult
import io.prirerel.pos.domain.data.managers.promo.entities.PromoCanBeApplied
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrderItem
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal
import java.util.LinkedList
import java.util.concurrent.TimeUnit
import org.koin.core.component.inject

class PromosInteractorImpl: PromosInteractor {

    /**
     * Koin resolves each dependency lazily, on first access to the property.
     */
    private val localStorage: LocalStorage by inject()
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val promotionManager: PromotionManager by inject()

    override fun removePromo(order: Order): Completable {
        return promotionManager.removePromo(order)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPromoApplicant(): Single<PromoDB> {
        return Single.create<PromoDB> {
            val promoApplicant = localStorage.promoOrderApplicant
            // A Single cannot emit null, so a missing applicant is reported as an error that
            // subscribers must handle.
            if (promoApplicant == null) it.onError(Throwable("no applicant has been found in the local storage"))
            else it.onSuccess(promoApplicant)
        }.subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
    }

    override fun setPromoApplicant(promo: PromoDB?) {
        localStorage.promoOrderApplicant = promo
    }

    override fun downloadPromos(): Completable {
        return apiManager.getPromos().flatMapCompletable {
            // If the response succeeds but any level of the body is null, setPromos receives an
            // empty list.
            if (it.isSuccessful) dbManager.setPromos(
                it.body()?.response?.data?.items?.map { dto -> PromoDB(dto) } ?: LinkedList()
            )
            else {
                val errors = it.getErrors()
                // Only the first server error message is passed on; an empty error list gives a
                // fixed generic message.
                if (errors.isNotEmpty()) Completable.error(Throwable(errors[0].message))
                else Completable.error(Throwable("categories request error"))
            }
        }
    }

    override fun getPromotions(): Single<List<PromoDB>> {
        return dbManager.getPromos().observeOn(AndroidSchedulers.mainThread())
    }

    override fun atLeastOnePromoCanBeApplied(order: Order): Single<Boolean> {
        return dbManager.getPromos()
            .flatMap { promotionManager.atLeastOnePromoCanBeApplied(it, order) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getPromoThatCanBeApplied(order: Order): Single<PromoCanBeApplied> {
        return dbManager.getPromos()
            .flatMap { promotionManager.getPromoThatCanBeApplied(it, order) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun applyAllPossiblePromos(order: Order): Single<PromoApplicationResult>  {
        return dbManager.getPromos()
            .flatMap { promotionManager.applyAllPossiblePromos(it, order) }
            .timeout(4, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getApplicablePromos(order: Order): Single<List<PromoDB>>  {
        return dbManager.getPromos()
            .flatMap { promotionManager.getApplicablePromos(it, order) }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>> {
        return promotionManager.getProductsForPromoSelector(selector)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun applyPromo(promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable {
        return promotionManager.applyPromo(promo, order, pickedBonusProducts)
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Updated items are matched to order items by uid, and an order item with a null uid never
     * matches. An updated item with no match is used only if it was cloned from an existing item;
     * otherwise it is ignored. For example, take an order item with uid 1 and quantity 3, and an
     * update with uid 1 at quantity 2 plus uid 2 cloned from uid 1 at quantity 1. The result is
     * item 1 at quantity 2 and a new appended item with uid 2 at quantity 1.
     */
    override fun mergeUpdatedOrderAndOrder(updatedOrder: UpdatedOrder, order: Order) {
        order.promotionId = updatedOrder.promoId
        updatedOrder.items.forEach {updatedOrderItem ->
            val orderItem = order.orderItems.find { it.uid != null && it.uid == updatedOrderItem.uid }
            if (orderItem != null) updateItem(updatedOrderItem, orderItem)
            else if (updatedOrderItem.itemWasCloned()) {
                updatedOrderItem.itemWasClonedFromUid?.let {itemWasClonedFromUid ->
                    order.orderItems.find { itemWasClonedFromUid == it.uid }?.let { originalOrderItem ->
                        val orderItemClone = originalOrderItem.clone()
                        // The copy keeps the original's data but drops its remote identifiers; it
                        // then takes the uid from the update.
                        orderItemClone.cleanRemoteIdentifiers()
                        orderItemClone.uid = updatedOrderItem.uid
                        updateItem(updatedOrderItem, orderItemClone)
                        order.orderItems.add(orderItemClone)
                    }
                }
            }
        }
    }

    /**
     * Copies the promotion-computed quantity, price and promo fields onto the item. It then resets
     * the voucher and manual discount fields.
     */
    private fun updateItem(updatedOrderItem: UpdatedOrderItem, orderItemDB: OrderItemDB) {
        orderItemDB.decimalQuantity = updatedOrderItem.decimalQuantity
        orderItemDB.usedByPromotion = updatedOrderItem.usedByPromotion
        orderItemDB.promoBunchUid = updatedOrderItem.promoBunchUid
        orderItemDB.price = updatedOrderItem.price
        orderItemDB.discountPercent = updatedOrderItem.discountPercent
        orderItemDB.promoDiscount = updatedOrderItem.promoDiscount
        // With scale 2 the stored string is "0.00", not "0".
        orderItemDB.voucherDiscount = BigDecimal.ZERO.setScale(2).toString()
        orderItemDB.voucherCode = null
        orderItemDB.voucherName = null
        orderItemDB.discountAmount = BigDecimal.ZERO.setScale(2).toString()
        // This runs after the assignment from the update above, so discountPercent always ends as
        // "0.00".
        orderItemDB.discountPercent = BigDecimal.ZERO.setScale(2).toString()
    }

    override fun removePromoByBunchId(order: Order, bunchUid: String) {
        // Only items in the given bunch are cleared, and their promoBunchUid is left as it is.
        order.orderItems.filter { bunchUid == it.promoBunchUid }.forEach {
            it.promoDiscount = null
            it.usedByPromotion = false
        }
    }

    override fun removeAllPromosWithoutServerValidation(order: Order) {
        // Items that already exist on the server keep their promo fields; all other items lose
        // their discount, usage flag and bunch id.
        order.orderItems.filter { !it.existsOnServer() }.forEach {
            it.promoDiscount = null
            it.usedByPromotion = false
            it.promoBunchUid = null
        }
    }

    override fun removeAllPromos(order: Order) {
        // Clears the promo fields of every item, whether or not it exists on the server.
        order.orderItems.forEach {
            it.promoDiscount = null
            it.usedByPromotion = false
            it.promoBunchUid = null
        }
    }

    /**
     * Returns a string resource id; the caller turns it into text.
     */
    override fun getPromoCantBeReappliedError() = R.string.promo_cant_be_reapplied

    override fun getTooManyItemsForAutoPromo() = R.string.too_many_items_for_auto_promo

}
