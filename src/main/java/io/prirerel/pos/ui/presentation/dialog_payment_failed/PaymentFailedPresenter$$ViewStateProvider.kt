/*
 * Gives the library a fresh PaymentFailedView$$State for each request, and that state buffers this
 * presenter's view commands.
 */
package io.prirerel.pos.ui.presentation.dialog_payment_failed

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PaymentFailedPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `PaymentFailedView$$State`()
    }
}
