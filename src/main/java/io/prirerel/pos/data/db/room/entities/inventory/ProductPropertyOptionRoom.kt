/*
 * Plain Kotlin class with no Room annotations, so Gson alone fills it; price is kept as text and
 * weightGram defaults to 0.
 */
package io.prirerel.pos.data.db.room.entities.inventory

/**
 * Option of a product property, kept inside the product row's productProperties JSON.
 */
class ProductPropertyOptionRoom {
    var id: Long? = null
    var name: String? = null
    var status: String? = null
    var price: String? = null
    var productId: Long = 0
    var categoryName: String? = null
    var weightGram: Int = 0
}
