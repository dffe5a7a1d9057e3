/*
 * Declares the category edit screen's three commands beyond the BaseMvpView ones: the create form,
 * editing an existing category and delete confirmation.
 */
package io.prirerel.pos.ui.presentation.dialog_categoryedit

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate

interface CategoryEditView : BaseMvpView {

    fun showCreateNewForm()
    fun showCategoryToEdit(categoryQuickCreate: CategoryQuickCreate)
    fun showDeleteConfirmationDialog(categoryQuickCreate: CategoryQuickCreate)
}
