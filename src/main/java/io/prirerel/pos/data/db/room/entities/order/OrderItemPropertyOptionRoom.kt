/*
 * Plain class without Room annotations, read and written as JSON. Money values such as price and
 * the discounts are strings, and only productId is non-null, defaulting to 0.
 */
package io.prirerel.pos.data.db.room.entities.order

/**
 * Option of an order item property, kept inside the order item row's orderItemProperties JSON.
 */
class OrderItemPropertyOptionRoom {
    var remoteId: Long? = null
    var productPropertyOptionId: Long? = null
    var orderItemPropertyOptionName: String? = null
    var orderItemPropertyOptionStatus: String? = null
    var price: String? = null
    var currency: String? = null
    var quantity: Int? = null
    var productId: Long = 0
    var categoryName: String? = null
    var discountPercent: String? = null
    var discountAmount: String? = null
}
