/*
 * Gives Moxy a fresh ProductsEditView$$State for ProductsEditPresenter's view to record and replay
 * commands.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProductsEditPresenter$$ViewStateProvider` : ViewStateProvider() {
	override fun getViewState(): MvpViewState<out MvpView> = `ProductsEditView$$State`()
}
