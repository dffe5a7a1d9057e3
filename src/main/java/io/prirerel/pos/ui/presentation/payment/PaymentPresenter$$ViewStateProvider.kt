/*
 * Connects the payment presenter to PaymentView$$State: getViewState is the only method, and the
 * object it builds wraps every PaymentView call in a command that is either stored or skipped.
 */
package io.prirerel.pos.ui.presentation.payment

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the payment presenter's view state, which holds view commands and replays them to a
 * view that reattaches.
 */
open class `PaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        // A new state object is returned on every call, so no state is shared between presenters.
        return `PaymentView$$State`()
    }
}
