/*
 * Drives a stock editing screen. On first attach it restores the last stored stock mode (Set or
 * Add) into the view, then loads the product that ProductsInteractor holds as editable and shows
 * its name and stock. Each action re-fetches that product, changes its stock, sends a settings
 * update and notifies product change listeners before closing the view. On failure it hides the
 * progress dialog and shows the error message. The editable product is cleared on destroy, so it
 * must be set before this presenter attaches.
 */
package io.prirerel.pos.ui.presentation.stock_edit

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.domain.data.DataInteractor
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.stock_edit.StockEditView.StockMode
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

@InjectViewState
class StockEditPresenter : BasePresenter<StockEditView>() {

    private val productsInteractor: ProductsInteractor by inject()
    private val dataInteractor: DataInteractor by inject()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        handleMode()
        loadProduct()
    }

    private fun handleMode() {
        val lastStockMode = productsInteractor.lastStockMode
        // Any stored value other than the Set name, including null, falls back to Add mode.
        if (StockMode.Set.name == lastStockMode) {
            viewState.setStockMode(StockMode.Set)
            viewState.setupActionButton(StockMode.Set)
        } else {
            viewState.setStockMode(StockMode.Add)
            viewState.setupActionButton(StockMode.Add)
        }
    }

    private fun loadProduct() {
        // If there is no editable product or it has no id, nothing is loaded and no subscription
        // is added.
        productsInteractor.getEditableProduct()?.id?.let { id ->
            addDisposable(
                productsInteractor.getProduct(id)
                    .observeOn(Schedulers.computation())
                    .map { Product(it) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // A null name or stock is shown as empty text.
                        viewState.showProductData(it.name ?: "", it.validatedStockAmount() ?: "")
                    }, {
                        viewState.showErrorToast(it.message)
                    })
            )
        }
    }

    fun onModeSelected(mode: StockMode) {
        // Storing the mode lets handleMode start the next opening of the screen in it; only the
        // action button is refreshed here.
        productsInteractor.saveSelectedStockMode(mode.name)
        viewState.setupActionButton(mode)
    }

    fun onAddClicked(enteredValue: String) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        val editableProduct = productsInteractor.getEditableProduct()
        // With no editable product, the product with id 0 is requested.
        addDisposable(
            productsInteractor.getProduct(editableProduct?.id ?: 0L)
                .map { Product(it) }
                .map {
                    // addStock receives the raw entered text, and the DTO built afterwards carries
                    // the changed stock.
                    it.addStock(enteredValue)
                    it.buildProductSettingUpdateDto()
                }
                .flatMapCompletable {
                    productsInteractor.updateProductSettings(it)
                }
                .subscribe({
                    dataInteractor.triggerProductChangeListeners()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.closeView()
                }, {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }

    override fun onDestroy() {
        // The editable product lives only as long as this screen.
        productsInteractor.setEditableProduct(null)
        super.onDestroy()
    }

    fun onSetClicked(enteredValue: String) {
        viewState.setFullscreenBaseProgressDialogVisibility(true)
        val editableProduct = productsInteractor.getEditableProduct()
        addDisposable(
            productsInteractor.getProduct(editableProduct?.id ?: 0L)
                .map { Product(it) }
                .map {
                    // Blank input such as "" or "  " sets the stock to "0"; any other text is
                    // stored exactly as typed.
                    it.stock = if (enteredValue.isBlank()) "0" else enteredValue
                    it.buildProductSettingUpdateDto()
                }
                .flatMapCompletable {
                    productsInteractor.updateProductSettings(it)
                }
                .subscribe({
                    // Listeners fire only after the update completes, before the view closes.
                    dataInteractor.triggerProductChangeListeners()
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.closeView()
                }, {
                    viewState.setFullscreenBaseProgressDialogVisibility(false)
                    viewState.showErrorToast(it.message)
                })
        )
    }
}
