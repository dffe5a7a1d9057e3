/*
 * Callbacks a category row raises: a toggle of its active switch, and a tap on the row.
 */
package io.prirerel.pos.ui.presentation.categories_edit.adapters

import io.prirerel.pos.ui.presentation.categories_edit.entities.Category

interface OnCategoriesListener {

    fun onActiveCheckboxClicked(category: Category, checked: Boolean)

    fun onCategoryClicked(category: Category)

}
