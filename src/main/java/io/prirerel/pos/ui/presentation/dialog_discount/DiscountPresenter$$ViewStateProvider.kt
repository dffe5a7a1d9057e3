/*
 * Gives the MVP library a new DiscountView$$State each time it asks for DiscountPresenter's view
 * state.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

class `DiscountPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `DiscountView$$State`()
    }
}
