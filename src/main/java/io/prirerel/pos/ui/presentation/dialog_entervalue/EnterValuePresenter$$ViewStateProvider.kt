/*
 * Moxy asks getViewState for the layer between EnterValuePresenter and its views, and each call
 * creates a separate EnterValueView$$State instance.
 */
package io.prirerel.pos.ui.presentation.dialog_entervalue

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies EnterValueView$$State as the view state for EnterValuePresenter.
 */
class `EnterValuePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EnterValueView$$State`()
    }
}
