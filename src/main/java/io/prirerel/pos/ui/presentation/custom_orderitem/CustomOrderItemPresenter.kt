/*
 * Checks the name and price typed into the custom item dialog and turns them into a new
 * OrderItemDB for the view to pass on. The interactor supplies the error message resources,
 * whether prices include tax, and the tax rate. For tax-inclusive prices the stored price is the
 * entered amount divided by one plus the rate; otherwise the text is stored as typed. The item
 * gets quantity 1.00, a zero buy price, empty remarks, description, properties and tags, and a
 * fixed image.
 */
package io.prirerel.pos.ui.presentation.custom_orderitem

import com.arellomobile.mvp.InjectViewState
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BasePresenter
import io.prirerel.pos.ui.presentation.custom_orderitem.interactors.CustomOrderItemInteractor
import io.realm.RealmList
import java.math.BigDecimal
import java.math.RoundingMode
import org.koin.core.component.inject

@InjectViewState
class CustomOrderItemPresenter : BasePresenter<CustomOrderItemView>() {

    private val customOrderItemInteractor by inject<CustomOrderItemInteractor>()

    fun onAddClicked(name: String, price: String) {
        // Checks run in order, so with a blank name and a bad price only the name error is shown.
        // A price such as "12,50" fails toBigDecimalOrNull and is rejected.
        when {
            name.isBlank() -> {
                viewState.showErrorToast(customOrderItemInteractor.provideNameErrorMessageRes)
            }
            price.toBigDecimalOrNull() == null -> {
                viewState.showErrorToast(customOrderItemInteractor.providePriceErrorMessageRes)
            }
            else -> {
                viewState.sendOrderItemToParentViewAndCloseView(createOrderItem(name, price,""))
            }
        }
    }

    private fun createOrderItem(name: String, price: String, remarks: String) =
        OrderItemDB().apply {
            decimalQuantity = "1.00"
            orderItemName = name
            this.remarks = remarks
            if (customOrderItemInteractor.taxInclusivePrice()) {
                // The entered price includes tax; store the net price
                val taxPrice = BigDecimal.ONE.add(BigDecimal(customOrderItemInteractor.getTax()))
                // A non-numeric price would throw NumberFormatException here; the price is checked
                // to be numeric beforehand.
                val requiredPrice = price.toBigDecimal()

                // Example: a price of 12 with a rate of 0.2 gives taxPrice 1.2 and a stored price
                // of 10 written with 14 decimal places.
                val initialPrice = requiredPrice.divide(taxPrice, 14, RoundingMode.HALF_UP)

                this.price = initialPrice.toString()
            } else {
                // Stored exactly as typed, so "5" stays "5" rather than becoming "5.00".
                this.price = price
            }
            this.orderItemProperties = RealmList()
            description = ""
            buyPrice = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
            productId = 0L
            tags = RealmList()
            image = "https://assets.example/placeholder/Placeholder2x.jpg"
        }

    fun onCancelClicked() {
        viewState.closeView()
    }
}
