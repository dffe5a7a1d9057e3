/*
 * Gives Moxy a new EnterCompetitorView$$State each time it asks for the view state of
 * EnterCompetitorPresenter.
 */
package io.prirerel.pos.ui.presentation.onboarding.dataimport.enter_competitor

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `EnterCompetitorPresenter$$ViewStateProvider` : ViewStateProvider() {

    public override fun getViewState(): MvpViewState<out MvpView> = `EnterCompetitorView$$State`()
}
