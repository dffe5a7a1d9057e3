/*
 * Supplies the MvpViewState, a new DashboardView$$State, that the presenter's viewState calls go
 * through.
 */
package io.prirerel.pos.ui.presentation.dashboard

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DashboardPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> {
		return `DashboardView$$State`()
	}
}
