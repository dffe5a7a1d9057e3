/*
 * Pairs ThanksPresenter with a new ThanksView$$State on each getViewState call, so no two calls
 * return the same state object.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ThanksPresenter and its views.
 */
class `ThanksPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ThanksView$$State`()
    }
}
