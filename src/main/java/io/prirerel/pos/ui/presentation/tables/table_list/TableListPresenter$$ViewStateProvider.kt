/*
 * Returns a new TableListView$$State on each call, so presenters that ask for one never share a
 * command queue.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between TableListPresenter and its views.
 */
class `TableListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `TableListView$$State`()
    }
}
