/*
 * Gives the presenter its view state: a new WelcomeAfterRegistrationView$$State that records view
 * commands and forwards them.
 */
package io.prirerel.pos.ui.presentation.welcome_afterregistration

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `WelcomeAfterRegistrationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView?> =
        `WelcomeAfterRegistrationView$$State`()
}
