/*
 * Gives the library a new PaymentProcessingView$$State for each view state it asks for.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_processing

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PaymentProcessingPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentProcessingView$$State`()
    }
}
