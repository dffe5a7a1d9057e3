/*
 * Presenter for the track-stock screen. It hides the add-product button on first attach. Each
 * product click flips stockForItem and sends the settings update. On success, it triggers product
 * change listeners and refreshes that row.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

@InjectViewState
class TrackStockPresenter : BaseProductEditPresenter() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        viewState.setAddProductButtonVisibility(false)
    }

    override fun onProductClicked(product: Product, position: Int) {
        // The flag changes before the request so that buildProductSettingUpdateDto carries the new
        // value.
        product.stockForItem = !product.stockForItem
        addDisposable(
            productsInteractor.updateProductSettings(product.buildProductSettingUpdateDto())
                .subscribe(
                    Action {
                        dataInteractor.triggerProductChangeListeners()
                        viewState.updateProduct(product)
                    },
                    Consumer { viewState.showErrorToast(it.message) }
                )
        )
    }

    /**
     * Adding products does nothing on this screen, matching the button hidden on first attach.
     */
    override fun onAddProductClicked() = Unit
}
