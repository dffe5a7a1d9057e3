/*
 * Each getViewState call returns a new ShiftView$$State, so Moxy gets an empty command queue every
 * time it asks.
 */
package io.prirerel.pos.ui.presentation.shift

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ShiftPresenter and its views.
 */
class `ShiftPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ShiftView$$State`()
    }
}
