/*
 * Holds a category's id, name and mutable picked flag for assignment.
 */
package io.prirerel.pos.ui.presentation.categories_assign.entities

data class Category(
    val id: Long,
    val name: String,
    var picked: Boolean
)
