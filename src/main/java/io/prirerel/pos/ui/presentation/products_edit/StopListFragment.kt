/*
 * Stop list fragment that reuses BaseProductsEditFragment and hands it the Moxy-injected
 * ProductsStopListPresenter through findPresenter.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.presenter.InjectPresenter

class StopListFragment : BaseProductsEditFragment<ProductsStopListPresenter>() {

    @InjectPresenter
    lateinit var presenter: ProductsStopListPresenter

    /**
     * Do not call this before Moxy binds the presenter, because reading the unset lateinit
     * property throws.
     */
    override fun findPresenter(): ProductsStopListPresenter {
        return presenter
    }
}
