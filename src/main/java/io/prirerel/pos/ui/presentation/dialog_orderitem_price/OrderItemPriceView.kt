/*
 * Declares the calls a presenter makes to show an order item's price and its loyalty, promo and
 * voucher discounts as preformatted text.
 */
package io.prirerel.pos.ui.presentation.dialog_orderitem_price

import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface OrderItemPriceView : BaseMvpView {
    fun showPrice(formattedPrice: String)
    fun showLoyaltyDiscount(formattedDiscount: String)
    fun showPromoDiscount(formattedDiscount: String)
    fun showVoucherDiscount(voucherName: String, formattedDiscount: String)
}
