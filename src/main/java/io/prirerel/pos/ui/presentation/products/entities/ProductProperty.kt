package io.prirerel.pos.ui.presentation.products.entities

/**
 * A modifier group of a product in the product list: radio means a single option is picked.
 */
class ProductProperty {
    var id: Long? = null
    var name: String? = null
    var radio: Boolean? = null
    var compulsory: Boolean? = null
    var productPropertyOptions: List<ProductPropertyOption>? = null
}
