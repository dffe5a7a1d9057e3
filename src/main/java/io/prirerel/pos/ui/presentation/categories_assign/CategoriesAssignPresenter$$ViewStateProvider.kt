/*
 * getViewState hands out a new CategoriesAssignView$$State on every call, so no two holders share
 * recorded commands or attached views.
 */
package io.prirerel.pos.ui.presentation.categories_assign

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CategoriesAssignPresenter and its views.
 */
class `CategoriesAssignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CategoriesAssignView$$State`()
    }
}
