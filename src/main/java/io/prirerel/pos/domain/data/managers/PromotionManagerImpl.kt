/*
 * Applies, checks and removes promotions on a point-of-sale order by marking order items and
 * adding gift items, and looks up the products a promotion's selector covers. Each public
 * operation wraps its work in an RxJava Completable or Single that runs on the computation
 * scheduler. Applying a promotion sets the order's promotionId, calls
 * splitOrderItemsBySingleForPromo, and then groups unused items that productIsSelectable accepts
 * until their summed quantity meets the condition. Removal uses usedByPromotion, promoGift and
 * bindedToTable to decide which of those marks to undo. Product matching queries DBManager with
 * blockingGet, so these calls block the worker thread that runs them.
 */
package io.prirerel.pos.domain.data.managers

import com.briraren.enumerated.PromotionConditionType
import com.briraren.enumerated.PromotionType

import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList

/**
 * Keeps no state of its own beyond the DBManager, and mutates the passed Order in place.
 */
class PromotionManagerImpl(private val dbManager: DBManager) : PromotionManager {

    override fun removePromo(order: Order): Completable {
        // An order with no promotion completes at once without touching its items.
        if (!order.usesPromo()) return Completable.complete()

        return Completable.create { emitter ->
            if (currentPromotionCouldBeTotallyRemovedFromOrder(order)) {
                removePromoTotallyFromOrder(order)
            } else {
                removeLastPromoApplyActionFromOrder(order)
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Clears promotionId, deletes every gift, and reverts every other promo-marked item, whether
     * or not it is bound to a table.
     */
    private fun removePromoTotallyFromOrder(order: Order) {
        order.promotionId = null

        val orderItemsIterator = order.orderItems.iterator()

        while (orderItemsIterator.hasNext()) {
            val orderItem = orderItemsIterator.next()
            if (orderItem.promoGift) {
                // Iterator.remove is used so gifts can be deleted while the list is being walked.
                orderItemsIterator.remove()
            } else if (orderItem.usedByPromotion) {
                orderItem.usedByPromotion = false
                orderItem.removeDiscounts()
                orderItem.removeFixedPromoPrice()
            }
        }
    }

    /**
     * Only items with usedByPromotion that are not bound to a table are touched. A gift is deleted
     * only when it also carries usedByPromotion, which every gift added in this class does.
     */
    private fun removeLastPromoApplyActionFromOrder(order: Order) {
        val orderItemsIterator = order.orderItems.iterator()

        while (orderItemsIterator.hasNext()) {
            val orderItem = orderItemsIterator.next()

            if (orderItem.usedByPromotion && !orderItem.bindedToTable()) {
                if (orderItem.promoGift) {
                    orderItemsIterator.remove()
                } else {
                    orderItem.usedByPromotion = false
                    orderItem.removeDiscounts()
                    orderItem.removeFixedPromoPrice()
                }
            }
        }
    }

    /**
     * Returns false as soon as one promo-marked item is bound to a table, and true when there is
     * none.
     */
    private fun currentPromotionCouldBeTotallyRemovedFromOrder(order: Order): Boolean {
        if (!order.usesPromo()) return false
        for (orderItem in order.orderItems) {
            if (orderItem.usedByPromotion && orderItem.bindedToTable()) {
                return false
            }
        }
        return true
    }

    /**
     * A PRESENT promo uses the picked products when they are given, and otherwise falls back to
     * gifting the same product only if bonus.applyToSame is true. Any other type, or a PRESENT
     * promo with neither, completes without changes.
     */
    override fun applyPromo(promo: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>?): Completable {
        return Completable.create { emitter ->
            when (promo.type) {
                PromotionType.DISCOUNT.name -> applyDiscountPromo(promo, order)
                PromotionType.PRESENT.name -> {
                    when {
                        pickedBonusProducts != null -> applyPresentPromo(promo, order, pickedBonusProducts)
                        promo.bonus?.applyToSame ?: false -> applyPresentPromo(promo, order)
                        else -> { /* ignore */
                        }
                    }
                }
            }
            emitter.onComplete()
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Items already marked by a promotion are skipped, so re-applying never counts them twice.
     */
    private fun applyDiscountPromo(promoDB: PromoDB, order: Order) {
        order.promotionId = promoDB.id
        order.splitOrderItemsBySingleForPromo()

        val selectedOrderItems = LinkedList<OrderItemDB>()

        for (orderItem in order.orderItems) {
            if (!orderItem.usedByPromotion) {
                val productId = orderItem.productId
                val productCategoryId = orderItem.categoryId

                // The `!!` throws when the condition or selector is null. Inside
                // Completable.create that reaches the subscriber as an error.
                if (productIsSelectable(productId, productCategoryId, promoDB.condition?.productSelector!!)) {
                    selectedOrderItems.add(orderItem)
                }
            }

            // PER_EACH rewards each group whose running total equals the condition quantity
            // exactly. With quantity 3 and seven selectable items of quantity 1, items 1-3 and 4-6
            // get the bonus and item 7 stays unmarked. Because the test is equality, a total that
            // jumps past the quantity never completes that group.
            if (PromotionConditionType.PER_EACH.name == promoDB.condition?.conditionType) {
                if (getTotalItemsAmount(selectedOrderItems) == promoDB.condition?.quantity) {
                    if (promoDB.bonus?.applyDiscountPercentRatherThanFixedPrice() == true) {
                        applyPromoDiscountToOrderItems(selectedOrderItems, promoDB.bonus?.discountPercent)
                    } else {
                        applyFixedPriceToOrderItems(selectedOrderItems, promoDB.bonus?.fixedPrice)
                    }
                    selectedOrderItems.clear()
                }
            }
        }

        // MORE_THAN runs once after the loop and gives the bonus to all selected items when their
        // total reaches the quantity. For example, with quantity 2, five selectable items all
        // receive it.
        if (PromotionConditionType.MORE_THAN.name == promoDB.condition?.conditionType) {
            if (getTotalItemsAmount(selectedOrderItems) >= (promoDB.condition?.quantity ?: 0)) {
                if (promoDB.bonus?.applyDiscountPercentRatherThanFixedPrice() ?: false) {
                    applyPromoDiscountToOrderItems(selectedOrderItems, promoDB.bonus?.discountPercent)
                } else {
                    applyFixedPriceToOrderItems(selectedOrderItems, promoDB.bonus?.fixedPrice)
                }
                selectedOrderItems.clear()
            }
        }
    }


    /**
     * Marks each item as used and stores the promo's fixed price string as given, even when it is
     * null.
     */
    private fun applyFixedPriceToOrderItems(selectedOrderItems: List<OrderItemDB>, fixedPrice: String?) {
        for (orderItem in selectedOrderItems) {
            orderItem.fixedPromoPrice = fixedPrice
            orderItem.usedByPromotion = true
        }
    }

    /**
     * A null discount falls back to "0.00", which marks items as used without reducing their
     * price.
     */
    private fun applyPromoDiscountToOrderItems(selectedOrderItems: List<OrderItemDB>, discount: String?) {
        for (orderItem in selectedOrderItems) {
            orderItem.discountPercent = discount
                    ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
            orderItem.usedByPromotion = true
        }
    }

    private fun applyPresentPromo(promoDB: PromoDB, order: Order) {
        // Guards the same flag that applyPromo checked, so a direct call with applyToSame false
        // does nothing.
        if (promoDB.bonus?.applyToSame ?: false) {
            order.promotionId = promoDB.id
            order.splitOrderItemsBySingleForPromo()

            val selectedOrderItems = LinkedList<OrderItemDB>()
            val addedGifts = LinkedList<OrderItemDB>()

            for (orderItem in order.orderItems) {
                if (!orderItem.usedByPromotion) {
                    val productId = orderItem.productId
                    val productCategoryId = orderItem.categoryId

                    if (productIsSelectable(productId, productCategoryId, promoDB.condition?.productSelector!!)) {
                        selectedOrderItems.add(orderItem)
                    }
                }

                if (PromotionConditionType.PER_EACH.name == promoDB.condition?.conditionType) {
                    if (getTotalItemsAmount(selectedOrderItems) == promoDB.condition?.quantity) {
                        // Qualifying items get a zero discount so they count as used. The gift
                        // that follows is the item that carries the bonus.
                        applyPromoDiscountToOrderItems(selectedOrderItems, BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString())
                        selectedOrderItems.clear()
                        // The clone is of the item that completed the group, taken after it was
                        // marked, so the gift loop below overwrites its promo fields.
                        addedGifts.add(orderItem.clone())
                    }
                }
            }

            if (PromotionConditionType.MORE_THAN.name == promoDB.condition?.conditionType) {
                if (getTotalItemsAmount(selectedOrderItems) >= (promoDB.condition?.quantity ?: 0)) {
                    applyPromoDiscountToOrderItems(selectedOrderItems, BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString())
                    if (selectedOrderItems.isNotEmpty()) {
                        // Under MORE_THAN only one gift is added however many items qualified,
                        // modelled on the first selected item.
                        addedGifts.add(selectedOrderItems.first().clone())
                    }
                    selectedOrderItems.clear()
                }
            }

            // Gifts are added only after the loop, so order.orderItems is not changed while it is
            // being iterated.
            for (orderItem in addedGifts) {
                orderItem.generateUID()
                orderItem.decimalQuantity = 1.toString()
                // Each gift gets a fresh UID, quantity "1" and remoteId 0, so it is not confused
                // with the item it was cloned from.
                orderItem.remoteId = 0
                orderItem.usedByPromotion = true
                orderItem.promoGift = true
                if (promoDB.bonus?.applyDiscountPercentRatherThanFixedPrice() ?: false) {
                    orderItem.discountPercent = promoDB.bonus?.discountPercent
                            ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
                } else {
                    orderItem.fixedPromoPrice = promoDB.bonus?.fixedPrice
                }
                order.addOrderItem(orderItem)
            }
        }
    }

    /**
     * The condition type is not consulted here. Every group whose total equals the quantity counts
     * once, as in PER_EACH.
     */
    private fun applyPresentPromo(promoDB: PromoDB, order: Order, pickedBonusProducts: List<OrderItemDB>) {
        order.promotionId = promoDB.id

        order.splitOrderItemsBySingleForPromo()

        val selectedOrderItems = LinkedList<OrderItemDB>()
        var promoTimes = 0

        for (orderItem in order.orderItems) {
            if (!orderItem.usedByPromotion) {
                val productId = orderItem.productId
                val productCategoryId = orderItem.categoryId

                if (productIsSelectable(productId, productCategoryId, promoDB.condition?.productSelector!!)) {
                    selectedOrderItems.add(orderItem)
                }
            }

            if (getTotalItemsAmount(selectedOrderItems) == promoDB.condition?.quantity) {
                applyPromoDiscountToOrderItems(selectedOrderItems, BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString())
                selectedOrderItems.clear()
                promoTimes++
            }
        }

        // Each completed group adds one clone of every picked product. With quantity 2, four
        // selectable items and two picked products, promoTimes is 2 and four gifts are added.
        // Unlike the applyToSame path, these clones keep the picked item's quantity and remoteId.
        for (promoExecutionTime in 0 until promoTimes) {
            for (orderItem in pickedBonusProducts) {
                val clone = orderItem.clone()
                clone.generateUID()
                clone.usedByPromotion = true
                clone.promoGift = true
                if (promoDB.bonus?.applyDiscountPercentRatherThanFixedPrice() ?: false) {
                    clone.discountPercent = promoDB.bonus?.discountPercent
                            ?: BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
                } else {
                    clone.fixedPromoPrice = promoDB.bonus?.fixedPrice
                }
                order.addOrderItem(clone)
            }
        }
    }

    override fun getProductsForPromoSelector(selector: ProductSelectorDB): Single<List<ProductDB>> {
        // The HashSet merges products matched by more than one criterion, relying on ProductDB's
        // equals and hashCode. Menu ids are not queried here, unlike productIsSelectable.
        return Single.create<List<ProductDB>> { emitter ->
            val productsList = HashSet<ProductDB>()
            //filter by ids
            productsList.addAll(dbManager.getProductById(getList(selector.productIds)).blockingGet())
            //filter by categories ids
            productsList.addAll(dbManager.getProducts(getList(selector.categoryIds)).blockingGet())

            //filter by tags
            selector.tags?.let { tags ->
                for (tag in tags) {
                    // Tags without content are skipped rather than queried.
                    if (tag.content != null) {
                        productsList.addAll(dbManager.getProductsWhichHaveTag(tag.content!!).blockingGet())
                    }
                }
            }
            emitter.onSuccess(productsList.toList())
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * Filters the promos in their given order by promoCanBeApplied, and can return an empty list.
     */
    override fun getApplicablePromos(promos: List<PromoDB>, order: Order): Single<List<PromoDB>> {
        return Single.create<List<PromoDB>> { emitter ->
            val list = LinkedList<PromoDB>()
            for (promo in promos) {
                if (promoCanBeApplied(promo, order)) {
                    list.add(promo)
                }
            }
            emitter.onSuccess(list)
        }.subscribeOn(Schedulers.computation())
    }

    override fun atLeastOnePromoCanBeApplied(promos: List<PromoDB>, order: Order): Single<Boolean> {
        return Single.create<Boolean> { emitter ->
            var promoCanBeAtLeastApplied = false

            // An empty list makes the range 0..-1 empty, so the result is false. Otherwise the
            // loop stops at the first promo that can be applied.
            val lastIndex = promos.size - 1
            for (i in 0..lastIndex) {
                promoCanBeAtLeastApplied = promoCanBeApplied(promos[i], order)
                if (promoCanBeAtLeastApplied || i == lastIndex) {
                    break
                }
            }
            emitter.onSuccess(promoCanBeAtLeastApplied)
        }.subscribeOn(Schedulers.computation())
    }

    /**
     * A promo with no condition or selector is never applicable. The current time must lie within
     * start and end inclusive, and a null end counts as 0, which fails.
     */
    private fun promoCanBeApplied(promo: PromoDB, order: Order): Boolean {
        promo.condition?.productSelector?.let {
            val calendar = Calendar.getInstance()
            val currentMillis = calendar.timeInMillis
            if (currentMillis >= promo.startTimestamp ?: 0 && currentMillis <= promo.endTimestamp ?: 0) {
                var totalMatchPromoItems = 0
                // All order items count here, including ones already used by a promotion, so a
                // promo can be offered even when applyPromo would find nothing left to mark.
                for (orderItem in order.orderItems) {
                    val productId = orderItem.productId
                    val productCategoryId = orderItem.categoryId

                    if (productIsSelectable(productId, productCategoryId, promo.condition?.productSelector!!)) {
                        // The quantity is truncated to an integer, so "2.5" adds 2. A null or zero
                        // condition quantity is met by the first selectable item.
                        totalMatchPromoItems += BigDecimal(orderItem.decimalQuantity).toInt()
                        if (totalMatchPromoItems >= (promo.condition?.quantity ?: 0)) {
                            return true
                        }
                    }
                }
                return false
            }
        } ?: return false
        return false
    }

    /**
     * A null or zero productId never matches. Otherwise the checks run in this order: the all
     * flag, product ids, tags, category ids and menu ids. Only the tag and menu checks need the
     * database lookup.
     */
    private fun productIsSelectable(productId: Long?, productCategoryId: Long?, selectorDB: ProductSelectorDB): Boolean {
        return if (productId == null || productId == 0L) {
            false
        } else {
            try {
                if (selectorDB.all ?: false) {
                    true
                } else {
                    //filter by ids
                    if (selectorDB.productIds?.find { it == productId } != null) {
                        true
                    } else {
                        //filter by tags
                        val productDB = dbManager.getProductById(productId).blockingGet()
                        val productTags = productDB.tags
                        // Selector tags with null content become empty strings, so they only match
                        // a product tag that is itself empty.
                        val selectedTags = getList(selectorDB.tags).map { tag -> tag.content ?: "" }
                        if (tagsListsHaveSameValues(productTags, selectedTags)) {
                            true
                        } else {
                            //filter by category id
                            if (selectorDB.categoryIds?.find { id -> id == productCategoryId } != null) {
                                true
                            } else {
                                //filter by menu id
                                selectorDB.menuIds?.contains(productDB.menuId) ?: false
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                false
            }
        }
    }

    /**
     * True when the lists share at least one value. For example, ["vegan","hot"] and ["hot"] give
     * true. Null or empty lists always give false.
     */
    private fun tagsListsHaveSameValues(tags1: List<String>?, tags2: List<String>?): Boolean {
        return if (tags1 == null || tags2 == null) {
            false
        } else if (tags1.isEmpty() || tags2.isEmpty()) {
            false
        } else {
            for (tag1 in tags1)
                for (tag2 in tags2)
                    if (tag1 == tag2) {
                        return true
                    }
            false
        }
    }

    /**
     * Sums the integer part of each item's quantity, and an empty list gives 0. A quantity string
     * that is not a number makes BigDecimal throw, and the caller's Rx wrapper reports that as an
     * error.
     */
    private fun getTotalItemsAmount(selectedOrderItems: List<OrderItemDB>): Int {
        var totalItemsAmount = 0
        for (orderItem in selectedOrderItems) {
            totalItemsAmount += BigDecimal(orderItem.decimalQuantity).toInt()
        }
        return totalItemsAmount
    }
}
