/*
 * Runs the gift-picking flow for a promo. On first attach it loads the applicable promo and the
 * products its bonus selector allows, then opens the product picker. A product with properties
 * goes through the order item editor and is added once onOrderItemPropertyOptionsPicked reads back
 * the edited item. Other products are added directly. After each addition the picker reopens until
 * the count matches the bonus present quantity, then the picks are sent and the view closes.
 */
package io.prirerel.pos.ui.presentation.promos

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.orders.interactors.OrdersInteractor
import io.prirerel.pos.ui.presentation.promos.interactors.PromosInteractor
import org.koin.core.component.inject
import java.util.LinkedList

@InjectViewState
class PromosPresenter : BasePresenter<PromosView>() {

    private val promosInteractor: PromosInteractor by inject()
    private val ordersInteractor: OrdersInteractor by inject()

    private var promo: PromoDB? = null
    private var pickedGiftProducts: LinkedList<OrderItemDB>? = LinkedList()

    private val products = LinkedList<ProductDB>()

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadAvailablePromos()
    }

    private fun loadAvailablePromos() {
        val disposable = promosInteractor.getPromoApplicant()
                .flatMap {
                    promo = it
                    // A missing bonus or selector throws here; flatMap routes that to the error
                    // handler, which closes the view.
                    val selector = it.bonus!!.productSelector!!
                    promosInteractor.getProductsForPromoSelector(selector)
                }
                .subscribe({
                    // The list is kept so pickNextGiftProduct can reopen the picker without
                    // reloading.
                    products.clear()
                    products.addAll(it)
                    viewState.showProductPickerDialog(it)
                }, {
                    viewState.closeView()
                })

        addDisposable(disposable)
    }

    fun onOrderItemPropertyOptionsPicked() {
        val disposable = ordersInteractor.getEditableOrderItem()
                .subscribe({
                    pickedGiftProducts?.add(it)
                    pickNextGiftProduct()
                }, { })

        addDisposable(disposable)
    }

    fun onGiftProductPicked(product: ProductDB) {
        // Products with properties need options chosen first, so the item is staged for editing
        // rather than added now.
        if (!product.productProperties.isNullOrEmpty()) {
            val disposable = ordersInteractor.setEditableOrderItem(OrderItemDB(product))
                    .subscribe({
                        viewState.showOrderItemView()
                    }, { })
            addDisposable(disposable)

        } else {
            pickedGiftProducts?.add(OrderItemDB(product))
            pickNextGiftProduct()
        }
    }

    private fun pickNextGiftProduct() {
        // Once as many gifts as the bonus grants are picked, hand them over and close
        promo?.let {
            // A null presentQuantity never equals the size, so the picker keeps reopening.
            val pickedFull = pickedGiftProducts!!.size == it.bonus?.presentQuantity
            if (pickedFull) {
                viewState.sendPickedPromo(it, pickedGiftProducts!!)
                viewState.closeView()
                return
            }
        }

        if (promo != null) {
            viewState.showProductPickerDialog(products)
        }
    }
}
