package io.prirerel.pos.ui.presentation.products.entities

/**
 * One option of a product's modifier group, with its price as a decimal string.
 */
class ProductPropertyOption {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
}
