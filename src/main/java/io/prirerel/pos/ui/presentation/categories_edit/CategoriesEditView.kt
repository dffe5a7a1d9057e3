/*
 * Defines the view contract that the presenter drives. The category list uses AddToEndStrategy, so
 * it is kept and replayed to a reattached view, while opening the editor runs only once.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.categories_edit.entities.Category

interface CategoriesEditView : BaseMvpView {

    @StateStrategyType(AddToEndStrategy::class)
    fun showCategories(categories: List<Category>)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun showCategoryEditView(category: Category?)
}
