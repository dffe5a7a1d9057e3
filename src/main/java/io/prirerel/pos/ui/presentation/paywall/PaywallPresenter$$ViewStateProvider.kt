/*
 * Links PaywallPresenter to PaywallView$$State, which records its view commands and replays them
 * to attached paywall views.
 */
package io.prirerel.pos.ui.presentation.paywall

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Gives the MVP library the hand-written PaywallView$$State for this presenter's view.
 */
class `PaywallPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaywallView$$State`()
    }
}
