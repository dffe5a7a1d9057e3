/*
 * Presenter for the product picker. It adds no state or behaviour beyond BasePresenter.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import com.arellomobile.mvp.InjectViewState

import io.prirerel.pos.ui.presentation.base.BasePresenter

@InjectViewState
class ProductPickerPresenter : BasePresenter<ProductPickerView>() {
}
