/*
 * Declares what a presenter can ask this screen to do: show a category list, show two dialogs, or
 * open the editing page.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.categories_assign.entities.Category

interface CategoriesAssignView : BaseMvpView {

    fun showCategories(categories: List<Category>)

    fun showCategoryCreateDialog()

    fun showOptionsDialog()

    fun openCategoriesEditingPage()
}
