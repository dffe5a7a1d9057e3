/*
 * Holds one order line's pricing and promo fields, either copied from an OrderItemDB or cloned
 * from another item. Prices and quantities are decimal strings. The totals parse them with
 * BigDecimal and round to two places using HALF_UP, so price must hold a number before a total is
 * read.
 */
package io.prirerel.pos.domain.data.managers.promo.entities

import com.briraren.utils.uuid.UidGenerator

import io.prirerel.pos.data.db.entities.OrderItemDB

import java.math.BigDecimal
import java.math.RoundingMode

class UpdatedOrderItem {

    var uid: String? = null
    var productId: Long = 0
    var categoryId: Long = 0
    var decimalQuantity = "1.00"
    var usedByPromotion: Boolean = false
    var price: String? = null
    var requiredModifiersTotal: String? = null

    var discountPercent = "0.00"
    var promoDiscount: String? = null
    var promoBunchUid: String? = null
    var itemWasClonedFromUid: String? = null

    constructor()

    constructor(orderItem: OrderItemDB) {
        uid = orderItem.uid
        // A null product or category id becomes 0.
        productId = orderItem.productId ?: 0
        categoryId = orderItem.categoryId ?: 0
        decimalQuantity = orderItem.decimalQuantity
        usedByPromotion = orderItem.usedByPromotion
        price = orderItem.price
        requiredModifiersTotal = orderItem.getPropertiesPrice(true)
        discountPercent = orderItem.discountPercent
        promoDiscount = orderItem.promoDiscount
        promoBunchUid = orderItem.promoBunchUid
    }

    /**
     * Inside this class only clone sets itemWasClonedFromUid, so items built from an OrderItemDB
     * return false.
     */
    fun itemWasCloned(): Boolean {
        return !itemWasClonedFromUid.isNullOrEmpty()
    }

    fun getTotal(): String {
        // Example: price "0.335" with quantity "1.00" gives 0.33500, which rounds up to "0.34".
        return BigDecimal(price).multiply(BigDecimal(decimalQuantity)).setScale(2, RoundingMode.HALF_UP).toString()
    }

    val totalWithRequiredModifiers: String
        get() {
        // A null modifiers total counts as zero, and it is added per unit before multiplying.
        // Example: price 2.00 plus modifiers 0.50, times quantity 3, gives "7.50".
        return (BigDecimal(price).add(BigDecimal(requiredModifiersTotal ?: "0.00"))).multiply(BigDecimal(decimalQuantity)).setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * Every field but uid is copied, quantity included, so a caller such as the split must set the
     * clone's quantity afterwards.
     */
    fun clone(): UpdatedOrderItem {
        val updatedOrderItem = UpdatedOrderItem()
        updatedOrderItem.uid = UidGenerator().generateOrderItemUid() // the clone gets its own uid
        updatedOrderItem.productId = productId
        updatedOrderItem.categoryId = categoryId
        updatedOrderItem.decimalQuantity = decimalQuantity
        updatedOrderItem.usedByPromotion = usedByPromotion
        updatedOrderItem.price = price
        updatedOrderItem.requiredModifiersTotal = requiredModifiersTotal
        updatedOrderItem.discountPercent = discountPercent
        updatedOrderItem.promoDiscount = promoDiscount
        updatedOrderItem.itemWasClonedFromUid = uid // links the clone to its source item
        updatedOrderItem.promoBunchUid = promoBunchUid
        return updatedOrderItem
    }
}
