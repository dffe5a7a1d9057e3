/*
 * Each call builds a new PickedFeaturesView$$State, so every view state Moxy asks for starts with
 * an empty command queue and shares no recorded commands with earlier ones.
 */
package io.prirerel.pos.ui.presentation.onboarding.pickedfeatures

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between PickedFeaturesPresenter and its views.
 */
class `PickedFeaturesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PickedFeaturesView$$State`()
    }
}
