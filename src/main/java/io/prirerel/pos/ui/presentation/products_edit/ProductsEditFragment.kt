/*
 * Concrete product-editing fragment that returns its Moxy-injected ProductsEditPresenter from
 * findPresenter and shows the activity's dotsMenuView after the base setup.
 */
package io.prirerel.pos.ui.presentation.products_edit

import android.view.View
import com.arellomobile.mvp.presenter.InjectPresenter
import io.prirerel.pos.R

class ProductsEditFragment : BaseProductsEditFragment<ProductsEditPresenter>() {

    @InjectPresenter
    lateinit var presenter: ProductsEditPresenter

    override fun findPresenter(): ProductsEditPresenter = presenter

    override fun initView() {
        super.initView()
        activity?.findViewById<View>(R.id.dotsMenuView)?.visibility = View.VISIBLE
    }
}
