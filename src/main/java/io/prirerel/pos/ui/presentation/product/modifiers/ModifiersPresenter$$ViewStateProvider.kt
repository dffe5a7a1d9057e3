/*
 * Each getViewState call returns a new, empty ModifiersView$$State, so presenters never share
 * recorded commands.
 */
package io.prirerel.pos.ui.presentation.product.modifiers

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ModifiersPresenter and its views.
 */
class `ModifiersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ModifiersView$$State`()
    }
}
