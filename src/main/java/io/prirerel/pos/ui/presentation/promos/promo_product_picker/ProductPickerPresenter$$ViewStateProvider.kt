/*
 * Returns a new ProductPickerView$$State on every call. Each presenter therefore gets its own
 * command queue and its own set of attached views.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState

/**
 * Supplies the view state Moxy attaches to ProductPickerPresenter.
 */
class `ProductPickerPresenter$$ViewStateProvider` : ViewStateProvider() {
    public override fun getViewState(): MvpViewState<out MvpView?> {
        return `ProductPickerView$$State`()
    }
}
