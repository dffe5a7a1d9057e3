/*
 * Builds the view state for ResetPasswordPresenter, so the presenter's calls go through
 * ResetPasswordView$$State.
 */
package io.prirerel.pos.ui.presentation.reset_password

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ResetPasswordPresenter and its views.
 */
class `ResetPasswordPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // A new state on each call keeps each presenter's command queue separate.
        return `ResetPasswordView$$State`()
    }
}
