/*
 * Supplies a fresh ProductsEditView$$State on each call, which Moxy uses as the viewState of
 * ProductsStopListPresenter.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `ProductsStopListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductsEditView$$State`()
    }
}
