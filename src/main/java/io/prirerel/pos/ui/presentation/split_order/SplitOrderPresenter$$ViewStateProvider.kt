/*
 * Maps SplitOrderPresenter to SplitOrderView$$State, so Moxy creates that recording view state for
 * the presenter.
 */
package io.prirerel.pos.ui.presentation.split_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between SplitOrderPresenter and its views.
 */
class `SplitOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // A new instance on every call, so recorded commands are never shared between presenters.
        return `SplitOrderView$$State`()
    }
}
