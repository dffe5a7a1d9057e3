/*
 * Works out which voucher patterns an order earns. All patterns are loaded from the DB, and then
 * two filters run on the computation scheduler. One counts units of products matching each
 * pattern's selector trigger; the other compares the order total with the pattern's total amount
 * trigger. Ids from both filters are merged without duplicates and observed on the io scheduler.
 * Product matching may block on one DB lookup per order item.
 */
package io.prirerel.pos.domain.data.managers

import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.data.db.entities.vouchers.VoucherPatternDB
import io.prirerel.pos.data.db.entities.vouchers.VoucherSelectorTriggerDB
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.math.BigDecimal

class VoucherIssuingManagerImpl(private val dbManager: DBManager) : VoucherIssuingManager {

    override fun getVoucherPatternsIdsForOrder(order: Order): Single<List<Long>> {
        return dbManager
            .getVoucherPatterns()
            .observeOn(Schedulers.computation())
            .map { patterns ->

                //get vouchers by triggers. We have 2 kinds of triggers:
                // - selector trigger: triggers if order contains x or more than x product(s) from category or set
                // - total price trigger: triggers by order total price

                val vouchersForSelectorTrigger =
                    getVouchersForSelectorTrigger(
                        order,
                        patterns
                    )

                val vouchersForTotalPriceTrigger =
                    getVouchersForTotalTrigger(
                        order.total,
                        patterns
                    )

                //only return unique ids
                val set = HashSet<Long>()
                // A pattern passing both triggers appears once, since the HashSet drops the
                // repeated id; the returned list follows the set's iteration order, not pattern
                // order.
                set.addAll(vouchersForSelectorTrigger.map { it.id })
                set.addAll(vouchersForTotalPriceTrigger.map { it.id })

                set.toList()
            }.observeOn(Schedulers.io())
    }

    private fun getVouchersForSelectorTrigger(
        order: Order,
        voucherPatterns: List<VoucherPatternDB>
    ): List<VoucherPatternDB> {
        return voucherPatterns.filter {
            it.selectorTrigger != null && voucherSelectorTriggerApplicableForOrder(
                it.selectorTrigger!!,
                order
            )
        }
    }

    private fun getVouchersForTotalTrigger(
        total: BigDecimal,
        voucherPatterns: List<VoucherPatternDB>
    ): List<VoucherPatternDB> {
        return voucherPatterns.filter {
            // A threshold of zero or less disables this trigger. Example: threshold 50 and total
            // 50.00 qualify, since >= on BigDecimal uses compareTo and ignores scale.
            it.totalAmountTrigger != null &&
                    BigDecimal(it.totalAmountTrigger!!).compareTo(BigDecimal.ZERO) > 0 &&
                    total >= BigDecimal(it.totalAmountTrigger!!)
        }
    }

    private fun voucherSelectorTriggerApplicableForOrder(
        voucherSelectorTriggerDB: VoucherSelectorTriggerDB,
        order: Order
    ): Boolean {
        //count qualifying products
        var productsCount = 0
        order.orderItems.forEach {
            if (productIsSelectable(
                    it.productId,
                    voucherSelectorTriggerDB.productSelector!!
                )) {
                // Each matching line contributes its getQuantityIntPart(); for example, count 3 is
                // reached by matching lines contributing 2 and 1.
                productsCount += it.getQuantityIntPart()
            }
        }
        // The trigger fires when the summed units equal or exceed count.
        if (productsCount >= voucherSelectorTriggerDB.count) {
            return true
        } else {
            return false
        }
    }

    private fun productIsSelectable(productId: Long?, productSelectorDB: ProductSelectorDB): Boolean {
        // Null or 0 ids are never selectable.
        if (productId == null || productId == 0L) {
            return false
        }

        try {
            //check selectable items
            if (productSelectorDB.productIds?.any {
                    it == productId
                } == true) {
                return true
            }

           //get product
            val product = dbManager.getProductById(productId).blockingGet()

            //check tags
            if (!tagsListsHaveSameValues(
                    product.tags,
                    productSelectorDB.tags.getList().map { it.content ?: "" })
            ) {
                //check categories
                if (productSelectorDB.categoryIds?.any { it == product.categoryId } != true) {
                    return false
                }
            }
            return true
        } catch (ex: Exception) {
            // Any exception, including a failed product lookup, makes the item non-selectable
            // instead of failing the whole Single.
            return false
        }
    }

    private fun tagsListsHaveSameValues(tags1: List<String>?, tags2: List<String>?): Boolean {
        // Null or empty on either side means no shared tag.
        if (tags1.isNullOrEmpty() || tags2.isNullOrEmpty()) {
            return false
        }
        // Compares every pair and returns on the first equal value.
        tags1.forEach { s1 ->
            tags2.forEach { s2 ->
                if (s1 == s2) {
                    return true
                }
            }
        }
        return false
    }
}
