/*
 * Copies one stored modifier option; weightGram defaults to zero and price stays the raw string
 * for callers to parse.
 */
package io.prirerel.pos.ui.presentation.products.entities

import io.prirerel.pos.data.db.entities.ProductPropertyOptionDB

/**
 * One option of a product's modifier group, with its price as a decimal string.
 */
class ProductPropertyOption() {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
    var weightGram: Int = 0

    constructor(optionDB: ProductPropertyOptionDB) : this() {
        id = optionDB.id
        name = optionDB.name
        price = optionDB.price
        weightGram = optionDB.weightGram
    }
}
