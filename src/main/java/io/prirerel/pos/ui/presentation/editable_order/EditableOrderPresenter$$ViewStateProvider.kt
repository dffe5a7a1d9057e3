/*
 * Returns a new EditableOrderView$$State on each call, so no two callers share one command queue.
 */
package io.prirerel.pos.ui.presentation.editable_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between EditableOrderPresenter and its views.
 */
class `EditableOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditableOrderView$$State`()
    }
}
