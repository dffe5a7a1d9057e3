/*
 * Moxy calls getViewState to create the layer between DeviceSetupPresenter and its views, and each
 * call returns a new DeviceSetupView$$State instance.
 */
package io.prirerel.pos.ui.presentation.dialog_devicesetup

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between DeviceSetupPresenter and its views.
 */
class `DeviceSetupPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DeviceSetupView$$State`()
    }
}
