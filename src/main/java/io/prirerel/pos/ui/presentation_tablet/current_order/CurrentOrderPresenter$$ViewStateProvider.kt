/*
 * Gives Moxy the view state for CurrentOrderPresenter; every getViewState call builds a new
 * CurrentOrderView$$State that sits between the presenter and its views.
 */
package io.prirerel.pos.ui.presentation_tablet.current_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between CurrentOrderPresenter and its views.
 */
class `CurrentOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `CurrentOrderView$$State`()
    }
}
