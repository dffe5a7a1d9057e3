/*
 * Wraps a stored category for the lists, copying its id and name; productsPickedInside starts at
 * zero for the caller to fill.
 */
package io.prirerel.pos.ui.presentation.products.entities

import io.prirerel.pos.data.db.entities.CategoryDB

/**
 * A category as the product screens list it, with how many of its items the current order holds.
 */
class Category(categoryDB: CategoryDB) {
    var id: Long? = categoryDB.id
    var name: String? = categoryDB.name
    var productsPickedInside: Int = 0
}
