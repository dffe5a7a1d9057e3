/*
 * Links PinCheckPresenter to PinCheckView$$State and returns a new state object on each call, so
 * every presenter keeps its own command queue.
 */
package io.prirerel.pos.ui.presentation.dialog_pin_check

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that buffers commands for PinCheckPresenter.
 */
class `PinCheckPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `PinCheckView$$State`()
    }
}
