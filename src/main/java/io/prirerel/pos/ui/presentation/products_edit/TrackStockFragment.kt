/*
 * Hosts the track-stock products screen and hands its injected TrackStockPresenter to the shared
 * products-edit base fragment.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.presenter.InjectPresenter

class TrackStockFragment : BaseProductsEditFragment<TrackStockPresenter>() {

    @InjectPresenter
    lateinit var presenter: TrackStockPresenter

    override fun findPresenter() = presenter
}
