/*
 * Gives SmsConfirmationPresenter in the registration flow its Moxy view state, built from
 * SmsConfirmationView$$State in this package.
 */
package io.prirerel.pos.ui.presentation.registration.sms_confirmation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between SmsConfirmationPresenter and its views.
 */
class `SmsConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call returns a new state, so each presenter gets its own queue of commands.
        return `SmsConfirmationView$$State`()
    }
}
