package io.prirerel.pos.ui.presentation.products.entities

/**
 * A product as the product list shows it: price as a decimal string, its category and modifiers.
 */
class Product {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
    var menuId: Long = 0
    var categoryId: Long? = null
    var categoryName: String? = null
    var image: String? = null
    var posEnabled: Boolean = true
    var productProperties: List<ProductProperty>? = null
}
