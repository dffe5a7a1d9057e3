/*
 * Dialog for picking a product. It inflates the dialog_productpicker layout, does no setup in
 * initView, and passes the injected presenter to the base class.
 */
package io.prirerel.pos.ui.presentation.promos.promo_product_picker

import com.arellomobile.mvp.presenter.InjectPresenter

import io.prirerel.pos.R
import io.prirerel.pos.ui.presentation.base.BaseDialog

class ProductPickerDialog : BaseDialog<ProductPickerView, ProductPickerPresenter>(), ProductPickerView {

    @InjectPresenter
    lateinit var presenter: ProductPickerPresenter

    override fun getViewID(): Int {
        return R.layout.dialog_productpicker
    }

    override fun initView() {
    }

    /**
     * The presenter is lateinit, so calling this before injection throws.
     */
    override fun findPresenter(): ProductPickerPresenter = presenter
}
