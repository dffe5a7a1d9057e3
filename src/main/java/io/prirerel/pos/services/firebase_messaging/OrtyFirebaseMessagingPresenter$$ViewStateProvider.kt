/*
 * Every getViewState call builds a separate OrtyFirebaseMessagingView$$State, so each caller keeps
 * its own recorded commands and its own attached views.
 */
package io.prirerel.pos.services.firebase_messaging

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between OrtyFirebaseMessagingPresenter and its views.
 */
class `OrtyFirebaseMessagingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `OrtyFirebaseMessagingView$$State`()
    }
}
