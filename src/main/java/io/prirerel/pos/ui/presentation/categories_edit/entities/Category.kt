/*
 * One editable category row: its id, name, product count and active flag.
 */
package io.prirerel.pos.ui.presentation.categories_edit.entities

data class Category constructor(
    val id: Long,
    val name: String,
    val productsAmount: Int,
    var active: Boolean
)
