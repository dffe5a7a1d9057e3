/*
 * Each call to getViewState makes a new CategoriesEditView$$State, so every holder keeps a
 * separate command queue.
 */
package io.prirerel.pos.ui.presentation.categories_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CategoriesEditPresenter and its views.
 */
class `CategoriesEditPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CategoriesEditView$$State`()
    }
}
