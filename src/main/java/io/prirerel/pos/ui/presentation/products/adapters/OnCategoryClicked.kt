/*
 * Callback through which the category list reports which category the user tapped.
 */
package io.prirerel.pos.ui.presentation.products.adapters

import io.prirerel.pos.ui.presentation.products.entities.Category

interface OnCategoryClicked {
    fun onCategoryClicked(category: Category)
}
