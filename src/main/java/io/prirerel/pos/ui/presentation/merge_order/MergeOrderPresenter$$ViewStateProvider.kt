/*
 * Returns a fresh MergeOrderView$$State on every call, so each presenter gets its own command
 * queue and list of attached views.
 */
package io.prirerel.pos.ui.presentation.merge_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between MergeOrderPresenter and its views.
 */
class `MergeOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MergeOrderView$$State`()
    }
}
