/*
 * Searches products for SearchView and hands a tapped product back through ProductsInteractor.
 * Each new query cancels the previous search, filters on a computation thread and posts results on
 * the main thread. A plain product is handed on at once. A product with modifiers, or a compulsory
 * one, is first stored as the editable order item and shown in the dialog, and onOrderItemUpdated
 * later reads it back.
 */
package io.prirerel.pos.ui.presentation.search

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.products.entities.Product
import io.prirerel.pos.ui.presentation.products.interactors.ProductsInteractor
import io.prirerel.pos.ui.presentation.search.adapters.ProductsAdapterOnClickListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

/**
 * Product search: lists the products whose name holds the query; a picked product becomes an order
 * item (through the item dialog when it has modifiers) that the opener takes from the products
 * interactor.
 */
@InjectViewState
class SearchPresenter : BasePresenter<SearchView>(), ProductsAdapterOnClickListener {

    private val productsInteractor: ProductsInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()

    /**
     * Holds the latest search only, so the next query can cancel it.
     */
    private var searchDisposable: Disposable? = null

    fun onSearchQueryUpdate(query: String) {
        // Disposing first stops an older, slower search from overwriting newer results.
        searchDisposable?.dispose()
        // A blank query such as "  " clears the list without loading products or touching the
        // progress bar.
        if (query.isBlank()) {
            viewState.showProducts(listOf())
            return
        }
        viewState.setProgressbarVisibility(true)
        // Only the query is trimmed, and the match ignores case. For example, " cola " matches
        // "Coca-Cola", while a product with a null name never matches.
        searchDisposable = productsInteractor.getProducts()
            .observeOn(Schedulers.computation())
            .map { products ->
                products.filter { it.name?.contains(query.trim(), ignoreCase = true) == true }.map { Product(it) }
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    viewState.setProgressbarVisibility(false)
                    viewState.showProducts(it)
                },
                {
                    viewState.setProgressbarVisibility(false)
                    viewState.showErrorToast(it.message)
                }
            )
        // The !! is sound because searchDisposable was assigned just above.
        addDisposable(searchDisposable!!)
    }

    override fun onProductClicked(product: Product) {
        val orderItem = OrderItemDB(product.buildProductDB())
        // compulsory is nullable, so only an explicit true sends the product to the dialog.
        if (product.hasModifiers() || product.compulsory == true) {
            addDisposable(
                ordersInteractor.setEditableOrderItem(orderItem).subscribe(
                    { viewState.showOrderItemDialog(orderItem) },
                    { viewState.showErrorToast(it.message) }
                )
            )
        } else {
            productsInteractor.setPickedBySearchProduct(orderItem)
            viewState.setPickedResultAndClose()
        }
    }

    /**
     * The item dialog edits the editable order item; that edited item is what the search hands on.
     */
    fun onOrderItemUpdated(orderItemDB: OrderItemDB) {
        addDisposable(
            ordersInteractor.getEditableOrderItem().subscribe(
                {
                    productsInteractor.setPickedBySearchProduct(it)
                    viewState.setPickedResultAndClose()
                },
                { viewState.showErrorToast(it.message) }
            )
        )
    }
}
