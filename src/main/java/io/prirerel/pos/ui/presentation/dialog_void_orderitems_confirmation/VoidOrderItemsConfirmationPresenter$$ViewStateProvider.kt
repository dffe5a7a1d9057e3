/*
 * Each getViewState call returns a new VoidOrderItemsConfirmationView$$State, the command queue
 * that sits between this presenter and the confirmation dialog's views.
 */
package io.prirerel.pos.ui.presentation.dialog_void_orderitems_confirmation

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that Moxy places between this presenter and its views.
 */
class `VoidOrderItemsConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `VoidOrderItemsConfirmationView$$State`()
    }
}
