/*
 * Toggles products in and out of the stop list on the shared edit screen. After the first attach
 * it hides the add-product button through the view state. A product click chooses the interactor
 * call from the product's posEnabled flag and sends the product's id to ProductEditInteractor. On
 * success it calls triggerProductChangeListeners on the inherited dataInteractor. Each
 * subscription is registered with addDisposable.
 */
package io.prirerel.pos.ui.presentation.products_edit

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products_edit.interactors.ProductEditInteractor
import org.koin.core.component.inject

@InjectViewState
class ProductsStopListPresenter : BaseProductEditPresenter() {

    private val productEditInteractor by inject<ProductEditInteractor>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        // This is sent through viewState with AddToEndStrategy, so views that attach later also
        // hide the button.
        viewState.setAddProductButtonVisibility(false)
    }

    /**
     * An enabled product goes onto the stop list and a disabled one comes off it. A product with a
     * null id is sent as 0, and position is not used.
     */
    override fun onProductClicked(product: Product, position: Int) {
        if (product.posEnabled) {
            putToStopList(listOf(product.id ?: 0L))
        } else {
            removeFromStopList(listOf(product.id ?: 0L))
        }
    }

    override fun onAddProductClicked() {
        // Products cannot be added from the stop list
    }

    private fun putToStopList(ids: List<Long>) {
        // Failures reach the empty error handler, so no listeners are triggered and no error is
        // passed to the view.
        val disposable = productEditInteractor
            .putToStopListProducts(ids)
            .subscribe(
                { dataInteractor.triggerProductChangeListeners() },
                { }
            )
        addDisposable(disposable)
    }

    private fun removeFromStopList(ids: List<Long>) {
        val disposable = productEditInteractor
            .removeFromStopListProducts(ids)
            .subscribe(
                { dataInteractor.triggerProductChangeListeners() },
                { }
            )
        addDisposable(disposable)
    }
}
