/*
 * Each call yields a new UsersView$$State with an empty command queue, so nothing is replayed from
 * an earlier presenter.
 */
package io.prirerel.pos.ui.presentation.users

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between UsersPresenter and its views.
 */
class `UsersPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UsersView$$State`()
    }
}
