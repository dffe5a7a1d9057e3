/*
 * Navigation callbacks a host can supply in place of the fragment's activity.
 */
package io.prirerel.pos.ui.presentation.products_edit

interface ProductsEditParentView {
    fun openCategoriesEditView()
    fun closeView()
}
