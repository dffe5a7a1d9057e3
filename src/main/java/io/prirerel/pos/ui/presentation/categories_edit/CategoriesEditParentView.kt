/*
 * Callback letting a containing screen close the categories editor itself.
 */
package io.prirerel.pos.ui.presentation.categories_edit

interface CategoriesEditParentView {
    fun closeCategoriesView()
}
