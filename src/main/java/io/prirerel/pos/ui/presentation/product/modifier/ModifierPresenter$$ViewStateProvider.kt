/*
 * Returns a new ModifierView$$State on every call, giving Moxy the command queue it places between
 * ModifierPresenter and its views.
 */
package io.prirerel.pos.ui.presentation.product.modifier

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Provides the hand-written ModifierView$$State for this presenter.
 */
class `ModifierPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ModifierView$$State`()
    }
}
