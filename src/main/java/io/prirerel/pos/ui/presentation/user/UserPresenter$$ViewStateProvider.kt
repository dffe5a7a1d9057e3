/*
 * Each call builds a new UserView$$State, whose command queue starts empty and is not shared.
 */
package io.prirerel.pos.ui.presentation.user

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between UserPresenter and its views.
 */
class `UserPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `UserView$$State`()
    }
}
