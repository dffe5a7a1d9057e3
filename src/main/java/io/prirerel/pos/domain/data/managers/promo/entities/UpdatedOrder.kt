/*
 * Copies an order into a mutable snapshot holding its promo id, customer, service type and one
 * converted copy of each order item. splitOrderItemsBySingleForPromo then breaks each item not yet
 * used by a promotion into single-unit clones plus any leftover fraction, so that promo logic can
 * weigh units one at a time.
 */
package io.prirerel.pos.domain.data.managers.promo.entities

import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order

import java.math.BigDecimal
import java.util.LinkedList

class UpdatedOrder(order: Order) {

    var items: LinkedList<UpdatedOrderItem> = LinkedList()
    var promoId: Long? = order.promotionId
    var pickedCustomer: Customer? = order.pickedCustomer
    var serviceType: String? = order.orderType

    init {
        // Replaces the empty default list, keeping the original order of the items.
        items = LinkedList(order.orderItems.map { it.buildUpdatedOrderItemByPromo() })
    }

    fun splitOrderItemsBySingleForPromo() {
        val newCloneItems: LinkedList<UpdatedOrderItem> = LinkedList()
        // Items already used by a promotion keep their quantity and get no clones.
        items.filter {
            !it.usedByPromotion
        }.forEach {
            // Whole units become "1.00" clones; any fraction stays on the item itself, so "2.50"
            // gives two clones and the item keeps "0.50". A whole quantity below 2 adds no clones.
            val decimal = BigDecimal(it.decimalQuantity)
            val quantity = decimal.toInt()
            val fraction = decimal.subtract(BigDecimal(quantity))
            val cloneCount = if (fraction.signum() == 0) quantity - 1 else quantity
            for (i in 0 until cloneCount) {
                val cloned = it.clone()
                cloned.decimalQuantity = "1.00"
                newCloneItems.add(cloned)
            }
            it.decimalQuantity = if (fraction.signum() == 0) "1.00" else fraction.toPlainString()
        }
        // Clones are added only after the loop, so they are never split again and end up after all
        // the original items.
        items.addAll(newCloneItems)
    }
}
