/*
 * Gives the MVP library a new QuantityView$$State, the command-recording view state behind
 * QuantityPresenter's viewState.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `QuantityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `QuantityView$$State`()
    }
}
