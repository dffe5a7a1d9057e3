/*
 * Creates a new UnsynchedOrdersView$$State on every call, so replayed commands never carry over
 * between the separate presenter instances that request one.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between UnsynchedOrdersPresenter and its views.
 */
class `UnsynchedOrdersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UnsynchedOrdersView$$State`()
    }
}
