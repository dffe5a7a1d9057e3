/*
 * Copies a stored modifier group and its options into list-side objects, so the product list works
 * with these instead of database entities.
 */
package io.prirerel.pos.ui.presentation.products.entities

import io.prirerel.pos.data.db.entities.ProductPropertyDB

/**
 * A modifier group of a product in the product list: radio means a single option is picked.
 */
class ProductProperty() {
    var id: Long? = null
    var name: String? = null
    var radio: Boolean? = null
    var compulsory: Boolean? = null
    var productPropertyOptions: List<ProductPropertyOption>? = null

    constructor(propertyDB: ProductPropertyDB) : this() {
        id = propertyDB.id
        name = propertyDB.name
        radio = propertyDB.radio
        compulsory = propertyDB.compulsory
        // A null option list stays null rather than becoming empty, so readers must treat both
        // cases alike.
        productPropertyOptions = propertyDB.productPropertyOptions?.map { ProductPropertyOption(it) }
    }
}
