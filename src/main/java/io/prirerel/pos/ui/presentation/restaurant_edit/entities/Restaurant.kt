/*
 * Holds a restaurant's nullable name as an immutable value with data-class equality.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.entities

data class Restaurant(
        val name: String?
)
