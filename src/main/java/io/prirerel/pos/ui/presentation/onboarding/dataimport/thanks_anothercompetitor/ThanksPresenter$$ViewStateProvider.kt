/*
 * Supplies this package's ThanksPresenter with its view state, a ThanksView$$State that queues
 * view commands for replay when a view attaches.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.thanks_anothercompetitor

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ThanksPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a new view state object on each call, so nothing is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ThanksView$$State`()
}
