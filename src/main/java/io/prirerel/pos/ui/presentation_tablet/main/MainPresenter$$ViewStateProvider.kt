/*
 * Each getViewState call returns a new MainView$$State, the object Moxy uses to record commands
 * from MainPresenter and forward them to its views.
 */
package io.prirerel.pos.ui.presentation_tablet.main

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between MainPresenter and its views.
 */
class `MainPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `MainView$$State`()
    }
}
