/*
 * Callback that reports a picked Category. CategoriesAdapter implements it and passes itself to
 * each CategoryVH.
 */
package io.prirerel.pos.ui.presentation.categories_assign.adapters

import io.prirerel.pos.ui.presentation.categories_assign.entities.Category

interface OnCategoryUpdated {

    fun categoryPicked(category: Category)
}
