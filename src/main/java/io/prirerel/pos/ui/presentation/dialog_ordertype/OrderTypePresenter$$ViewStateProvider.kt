/*
 * Each getViewState call creates a separate OrderTypeView$$State, so no recorded commands carry
 * over from one view state to another.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrderTypePresenter and its views.
 */
class `OrderTypePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrderTypeView$$State`()
    }
}
