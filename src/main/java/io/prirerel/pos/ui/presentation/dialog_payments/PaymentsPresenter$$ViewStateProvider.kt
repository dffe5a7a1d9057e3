/*
 * Every getViewState call returns a new PaymentsView$$State, so each instance keeps its own list
 * of PaymentsView commands.
 */
package io.prirerel.pos.ui.presentation.dialog_payments

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state that records and replays PaymentsView commands.
 */
class `PaymentsPresenter$$ViewStateProvider`: ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentsView$$State`()
}
