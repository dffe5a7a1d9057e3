/*
 * Supplies the view-state proxy that RequiredSettingsPresenter's viewState calls go through.
 */
package io.prirerel.pos.ui.presentation.onboarding.required_settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `RequiredSettingsPresenter$$ViewStateProvider` :
    ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `RequiredSettingsView$$State`()
    }

}
