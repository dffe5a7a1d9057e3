/*
 * Turns an Order into display fields for the order-edit screen, reading its items, type, curbside
 * flag, customer short name and table when constructed. The init block first decides whether any
 * discount applies, and only then asks the order for a formatted discount title, so the title
 * stays null when there is none.
 */
package io.prirerel.pos.ui.presentation.order_edit.entities

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.PaymentMethod
import java.math.BigDecimal

class OrderEdit(order: Order) {
    /**
     * A new ArrayList, so adding or removing items here leaves the order's own list alone, though
     * the item objects are shared.
     */
    val orderItems: ArrayList<OrderItemDB> = ArrayList<OrderItemDB>(order.orderItems)
    val orderType: String? = order.orderType ?: null
    val curbsideOrder: Boolean = order.curbsideOrder()
    val customerName: String? = order.pickedCustomer?.getShortName() ?: null
    var titleForDiscounts: String? = null
    var hasDiscounts: Boolean = false
    var tableName: String? = order.correspondingTable?.tableNo ?: null
    var tableZone: String? = order.correspondingTable?.zone ?: null

    /** Holds if the current order contains any kind of discounts */
    init {
        hasDiscounts = orderHasDiscounts(order)
        initTitleForDiscounts(order, hasDiscounts)
    }

    private fun initTitleForDiscounts(order: Order, hasDiscounts: Boolean) {
        titleForDiscounts = if (hasDiscounts) {
            order.getFormattedDiscount()
        } else {
            null
        }
    }

    /**
     * Any one of four sources counts: a positive flat amount, a positive percent, an item with a
     * positive voucher discount, or a voucher payment. Blank strings mean no discount, and "0.00"
     * fails the greater-than-zero test.
     */
    private fun orderHasDiscounts(order: Order): Boolean {
        val discountByAmount =
            (order.discountAmount.isNotBlank() && order.discountAmount.toBigDecimal() > BigDecimal.ZERO)
        val discountByPercentage =
            (order.discountPercent.isNotBlank() && order.discountPercent.toBigDecimal() > BigDecimal.ZERO)
        val discountByVoucher =
            order.orderItems.any { (it.voucherDiscount?.isNotBlank() ?: false) && it.voucherDiscount!!.toBigDecimal() > BigDecimal.ZERO }
        val discountByVoucherPayment = order.paymentInfos?.any {
            it.payment?.any {
                PaymentMethod.Voucher.displayName == it.paymentMethod
            } ?: false
        } ?: false

        return discountByAmount || discountByPercentage || discountByVoucher || discountByVoucherPayment
    }
}
