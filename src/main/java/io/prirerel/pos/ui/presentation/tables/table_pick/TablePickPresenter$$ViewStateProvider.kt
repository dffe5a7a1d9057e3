/*
 * Hands Moxy a new TablePickView$$State on every call, so each request gets its own queue of view
 * commands.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between TablePickPresenter and its views.
 */
class `TablePickPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TablePickView$$State`()
    }
}
