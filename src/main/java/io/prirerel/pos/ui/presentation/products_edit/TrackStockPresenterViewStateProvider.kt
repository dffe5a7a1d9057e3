/*
 * Gives TrackStockPresenter a ProductsEditView$$State as its view state object.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `TrackStockPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = `ProductsEditView$$State`()
}
