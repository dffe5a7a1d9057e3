/*
 * Pairs ProductCreateQuickPresenter with ProductCreateQuickView$$State. Every call returns a new
 * state, so commands queued for one presenter never reach another.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the command-replaying view state that Moxy puts between ProductCreateQuickPresenter and its views.
 */
class `ProductCreateQuickPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProductCreateQuickView$$State`()
    }
}
