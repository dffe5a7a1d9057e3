/*
 * Returns a new DevicesView$$State from every getViewState call; that state sits between the
 * presenter and its views.
 */
package io.prirerel.pos.ui.presentation.devices

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives every DevicesPresenter its own command-queuing view state.
 */
class `DevicesPresenter$$ViewStateProvider`: ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `DevicesView$$State`()
    }
}
