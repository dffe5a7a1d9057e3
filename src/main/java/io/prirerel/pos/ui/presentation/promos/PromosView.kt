/*
 * Callbacks the promos presenter drives: the product picker, the order item editor for products
 * with properties, and delivery of the promo with its chosen gift items.
 */
package io.prirerel.pos.ui.presentation.promos

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface PromosView : BaseMvpView {

    fun showProductPickerDialog(products: List<ProductDB>)

    fun showOrderItemView()

    fun sendPickedPromo(promo: PromoDB, pickedGiftProducts: List<OrderItemDB>)

}
