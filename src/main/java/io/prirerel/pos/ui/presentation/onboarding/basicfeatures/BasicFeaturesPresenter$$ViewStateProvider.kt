/*
 * Gives Moxy the view state for BasicFeaturesPresenter: a BasicFeaturesView$$State that records
 * commands and forwards them to attached BasicFeaturesView instances.
 */
package io.prirerel.pos.ui.presentation.onboarding.basicfeatures

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `BasicFeaturesPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    /**
     * A new view state for each presenter, so queued commands are never shared between presenter
     * instances.
     */
    override fun getViewState(): MvpViewState<out MvpView> {
        return `BasicFeaturesView$$State`()
    }
}
