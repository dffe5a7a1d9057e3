/*
 * Gives Moxy the view-state class for OrderHistoryContainerPresenter, returning a new instance on
 * each call.
 */
package io.prirerel.pos.ui.presentation.order_history_container

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `OrderHistoryContainerPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> { return `OrderHistoryContainerView$$State`() }
}
