/*
 * getViewState builds a fresh SettingsView$$State on every call, so each state Moxy requests
 * starts with an empty command queue.
 */
package io.prirerel.pos.ui.presentation.settings

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between SettingsPresenter and its views.
 */
class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}
