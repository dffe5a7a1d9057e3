/*
 * Builds the discounts dialog model from an Order. It derives the manual discount, collects
 * applied vouchers from item-level voucher discounts and voucher payments, and groups promo items
 * by bunch uid. Everything is computed once in init. getListData then flattens the result into the
 * ordered element list that DiscountsAdapter renders by element type.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.entities

import io.prirerel.pos.R
import io.prirerel.pos.data.db.entities.promos.PromoDB
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.domain.data.managers.promo.PromotionManagerImpl
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.PaymentMethod

import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList

class DiscountsData(
    order: Order,
    discountManualEditingEnabled: Boolean = true,
    availablePromos: List<PromoDB> = emptyList()
) {
    var discounts: Discounts = Discounts("0", "0")
    /**
     * This default is replaced by the constructor argument at the end of init.
     */
    var discountManualEditingEnabled: Boolean = true
    var promos: ArrayList<Promo> = arrayListOf()
    var vouchers: ArrayList<Voucher> = arrayListOf()
    var currency: String? = null

    init {
        discounts = when {
            // A positive absolute amount wins over a percent. toBigDecimal throws
            // NumberFormatException on non-numeric text.
            order.discountAmount.isNotBlank() && order.discountAmount.toBigDecimal() > BigDecimal.ZERO -> {
                Discounts(order.discountAmount, "")
            }
            order.discountPercent.isNotBlank() -> {
                // The order stores a fraction, which is scaled here to a percent: "0.15" times 100
                // gives "15.00".
                val percent = BigDecimal(100).multiply(BigDecimal(order.discountPercent)).toString()
                Discounts("", percent)
            }
            else -> Discounts("", "")
        }

        handleAppliedVouchers(order)

        handleAppliedPromos(order, availablePromos)

        currency = order.currency
        this.discountManualEditingEnabled = discountManualEditingEnabled
    }

    private fun handleAppliedPromos(order: Order, availablePromos: List<PromoDB>) {
        promos.clear()
        val promosIds = hashMapOf<String, Boolean>()
        order.orderItems.filter { !it.promoBunchUid.isNullOrBlank() }.forEach {
            // Several items can share a bunch; the promo counts as applied when any of them
            // carries its discount.
            promosIds[it.promoBunchUid ?: ""] = promosIds[it.promoBunchUid ?: ""] == true || !it.promoDiscount.isNullOrEmpty()
        }
        // A HashMap gives no set key order, so promo rows may not follow item order.
        promosIds.keys.forEach { bunchUid: String ->
            val applied = promosIds[bunchUid] ?: false
            val promoId = getPromoId(bunchUid)
            val promo = Promo(
                id = promoId,
                bunchUid = bunchUid,
                name = availablePromos.firstOrNull { it.id == promoId }?.name ?: "Promo",
                applied = applied
            )
            promos.add(promo)
        }
    }

    /**
     * Reads the promo id as the integer before the first divider, so "12" + divider + "x" gives
     * 12. A missing divider, where indexOf is -1, or a non-integer prefix gives 0.
     */
    private fun getPromoId(bunchUid: String): Long {
        val markPos = bunchUid.indexOf(PromotionManagerImpl.PROMO_BUNCH_UID_DIVIDER)
        if (markPos in 0..bunchUid.length) {
            val draft = bunchUid.substring(0, markPos)
            if (draft.isInt()) {
                return draft.toLong()
            }
        }
        return 0
    }

    private fun handleAppliedVouchers(order: Order) {
        vouchers.clear()
        // Percent vouchers from item discounts come before vouchers paid as absolute amounts.
        handlePercentVouchers(order)
        handleAbsoluteValueVouchers(order)
    }

    private fun handleAbsoluteValueVouchers(order: Order) {
        // Only payments whose method equals the Voucher display name count. A missing amount is
        // shown as "0.00" after the currency symbol.
        order.paymentInfos?.forEach { paymentInfo ->
            paymentInfo.payment?.filter { PaymentMethod.Voucher.displayName == it.paymentMethod }
                ?.forEach { payment ->
                    val value = payment.paymentAmount ?: "0.00"
                    val valueFormatted = "${order.currency.getCurrencySymbol()} $value"
                    this.vouchers.add(
                        Voucher(
                            voucherCode = payment.voucher?.code ?: "",
                            name = payment.voucher?.name,
                            formattedValue = valueFormatted
                        )
                    )
                }
        }
    }

    private fun handlePercentVouchers(order: Order) {
        // Keeps one row per voucher code, using the first matching item. For example, a discount
        // of "0.1" becomes "10.00 %".
        order.orderItems.filter { !it.voucherDiscount.isNullOrBlank() && it.voucherDiscount!!.toBigDecimal() > BigDecimal.ZERO }
            .distinctBy { it.voucherCode }
            .forEach {
                val percent = it.voucherDiscount!!.toBigDecimal().multiply(
                    BigDecimal(
                        100
                    )
                ).setScale(2, RoundingMode.HALF_UP).toString()
                val voucher = Voucher(
                    voucherCode = it.voucherCode ?: "",
                    name = it.voucherName,
                    formattedValue = "$percent %"
                )
                vouchers.add(voucher)
            }
    }

    // Title rows are string resource ids; the trailing empty string is the add-voucher row
    fun getListData(): List<Any> {
        // The order is fixed: discount row, then the promo title and promos only when there are
        // promos, then the voucher title always, then any vouchers, then the add-voucher row.
        return with(LinkedList<Any>()) {
            add(discounts)
            if (promos.isNotEmpty()) {
                add(R.string.promo)
                addAll(promos)
            }
            add(R.string.voucher)
            if (vouchers.isNotEmpty()) {
                addAll(vouchers)
            }
            add("")
            this
        }
    }

}
