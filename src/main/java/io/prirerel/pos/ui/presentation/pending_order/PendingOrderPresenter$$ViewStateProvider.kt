/*
 * Supplies the view state for PendingOrderPresenter: each getViewState call returns a new
 * PendingOrderView$$State.
 */
package io.prirerel.pos.ui.presentation.pending_order

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `PendingOrderPresenter$$ViewStateProvider`: ViewStateProvider() {
  override fun getViewState(): MvpViewState<out MvpView> = `PendingOrderView$$State`()
}
