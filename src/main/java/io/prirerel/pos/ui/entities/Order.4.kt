package io.prirerel.pos.ui.entities

import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.enumerated.VoucherType
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.utils.uuid.UidGenerator
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.hasSameValue
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.ui.roundAmount
import io.realm.annotations.Ignore
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList
import org.koin.core.component.KoinComponent

open class Order : KoinComponent {

    var uid: String? = null

    fun requiresRounding(): Boolean {
        // Rounding applies whenever the mode is not NO_ROUNDING, including when no merchant
        // configuration is loaded
        return OrtyRoundingMode.NO_ROUNDING.name != merchantDto?.merchantConfiguration?.roundingMode
    }

    fun setStatus(orderStatus: String?): Order {
        updateOrderStatus(orderStatus)
        return this
    }

    @Ignore
    private val merchantDto: MerchantDto? = merchantConfiguration

    fun hasPaymentMethod(paymentMethod: PaymentMethod): Boolean {
        paymentInfos?.let {
            for (paymentInfo in it) {
                paymentInfo.payment?.let { payments ->
                    for (payment in payments) {
                        // The comparison is case-sensitive and matches the enum name, not its
                        // displayName
                        if (payment.paymentMethod.equals(paymentMethod.name, false)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    var deliveredTimestamp: Long? = null

    fun generateDeliveredTimestamp() {
        deliveredTimestamp = Calendar.getInstance().timeInMillis
    }

    var orderItems: MutableList<OrderItemDB> = LinkedList()
    var rounding: String? = null
    var loyaltyDiscountId: Long? = null
    var loyaltyProgramForCustomer: LoyaltyProgramDB? = null

    var orderType: String? = null
    var invoiceAccountantEmail: String? = null

    var paymentInfos: MutableList<PaymentInfo>? = null

    fun hasUID(): Boolean {
        return !uid.isNullOrEmpty()
    }

    fun generateUIDForOrder() {
        uid = UidGenerator.generateOrderUid()
    }

    fun removeEmptyOrderItemPropertyOptions() {
        // Only items not yet on the server are changed
        orderItems.filter { !it.existsOnServer() }
            .forEach { it.removeEmptyOrderItemPropertyOption() }
    }

    fun splitOrderItemsBySingleForPromo(filterOutRegisteredOrderItems: Boolean = false) {
        val toBeAdded: LinkedList<OrderItemDB> = LinkedList()
        orderItems.filter {
            if (filterOutRegisteredOrderItems)
                !it.usedByPromotion && it.bindedToTable()
            else
                !it.usedByPromotion
        }.forEach {
            // Quantity is truncated to an int, so 3.00 gives two clones plus the original set to
            // 1.00; a fractional 2.50 also becomes three units of 1.00
            val clonesQuantity = it.decimalQuantity.toBigDecimal().toInt() - 1
            for (i in 0 until clonesQuantity) {
                val clone: OrderItemDB = it.clone()
                // Clones get remoteId 0 and a fresh UID so they are not mistaken for the
                // server-side original
                clone.remoteId = 0
                clone.generateUID()
                clone.decimalQuantity = "1.00"
                toBeAdded.add(clone)
            }
            it.decimalQuantity = "1.00"
        }

        // Clones are collected first and added after the loop, since the filtered list is a
        // snapshot and orderItems must not grow while it is being processed
        orderItems.addAll(toBeAdded)

    }

    fun generateDefaultPaymentMethod() {
        removeTagVouchersFromOrderItems()
        if (requiresRounding())
            updateRounding()

        val paymentMethod =
            if (invoiceAccountantEmail.isNullOrBlank()) PaymentMethod.Cash.displayName
            else PaymentMethod.InvoicePayment.displayName

        // Any earlier payments, including deposit vouchers, are replaced by a single payment of
        // the full total
        paymentInfos = listOf(
            PaymentInfo(
                payment = listOf(Payment(paymentMethod, getTotal().toString()))
            )
        ).toMutableList()
    }

    fun updateRounding() {
        if (requiresRounding()) {
            // Rounding is reset to zero before getTotal(), so the total is computed without the
            // previous rounding value
            rounding = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
            val total: BigDecimal = getTotal()
            rounding = roundAmount(
                total,
                merchantDto?.merchantConfiguration?.roundingMode ?: "",
                merchantDto?.merchantConfiguration?.roundingValue ?: 0
            )
        } else {
            rounding = null
        }
    }

    fun addEmptyPaymentMethod() {
        paymentInfos?.add(
            PaymentInfo(
                payment = listOf(
                    Payment(PaymentMethod.Cash.displayName, BigDecimal.ZERO.setScale(2).toString())
                )
            )
        )
    }

    fun generatePaymentMethodsWithLoyaltyPointsUsage(
        availableLoyaltyPoints: String,
        leftPaymentMethod: String = PaymentMethod.Cash.name
    ) {
        val total = getTotal()
        val maxAmountAvailableForPointsUsage = BigDecimal(getTotalForCashbackOrderItems()).min(
            availableLoyaltyPoints.toBigDecimal()
        )
        removeTagVouchersFromOrderItems()
        // Uses BigDecimal equals, so scale matters: 12.5 and 12.50 are not equal and fall through
        // to the split branch
        if (total == maxAmountAvailableForPointsUsage) {
            paymentInfos = listOf(
                PaymentInfo(
                    payment = listOf(Payment(PaymentMethod.LoyaltyPoints.name, total.toString()))
                )
            ).toMutableList()
        } else {
            val amountLeftToPay = total.subtract(maxAmountAvailableForPointsUsage)
            // paymentInfos is cleared, not replaced, so a null list stays null and no payments are
            // added in this branch
            paymentInfos?.clear()
            // A negative remainder (points cover more than the total) is clamped away here, so no
            // leftover payment is added
            if (amountLeftToPay.max(BigDecimal.ZERO) != BigDecimal.ZERO) {
                paymentInfos?.add(
                    PaymentInfo(
                        payment = listOf(Payment(leftPaymentMethod, amountLeftToPay.setScale(2).toString()))
                    )
                )
            }
            paymentInfos?.add(
                PaymentInfo(
                    payment = listOf(
                        Payment(
                            PaymentMethod.LoyaltyPoints.name,
                            maxAmountAvailableForPointsUsage.toString()
                        )
                    )
                )
            )

            // Rounding is recomputed only in the split branch; when points cover the whole total,
            // rounding is left unchanged
            updateRounding()
        }
    }

    fun applyDiscountLoyalty(loyaltyProgram: LoyaltyProgramDB) {
        loyaltyProgramForCustomer = loyaltyProgram

        loyaltyDiscountId = loyaltyProgram.id
        orderItems.filter { !it.usedByPromotion }.forEach {
            if (it.loyaltyEnabled) {
                // Items not enabled for loyalty keep their current discounts; if the program has
                // no percent for this order type, 0 is applied
                val discountPercentToApply: String = loyaltyProgram.getPercentValue(orderType)
                    ?: BigDecimal.ZERO.toString()
                it.discountPercent = discountPercentToApply
                it.discountAmount = BigDecimal.ZERO.toString()

                it.orderItemProperties?.forEach {
                    it.orderItemPropertyOptions?.forEach {
                        val discountPercentToApply: String =
                            loyaltyProgram.getPercentValue(orderType)
                                ?: BigDecimal.ZERO.toString()
                        it.discountPercent = discountPercentToApply
                        it.discountAmount = BigDecimal.ZERO.toString()
                    }
                }
            }
        }
        // Payments are rebuilt because the discounts change the total
        generateDefaultPaymentMethod()
    }

    fun applyVoucher(voucher: Voucher, payment: Payment?) {
        // Runs before any voucher is applied so that rounding matches the current merchant setting
        handleRoundingAvailability()
        val voucherType = voucher.type ?: ""
        when {
            voucherType == VoucherType.TAG.name -> {
                applyTagVoucher(voucher)
            }
            voucherType == VoucherType.DEPOSIT.name -> {
                applyDepositVoucher(voucher, payment)
            }
            voucherType == VoucherType.DISCOUNT.name -> {
                applyDiscountVoucher(voucher)
            }
        }
    }

    fun voucherIsApplicable(voucher: Voucher): Boolean {
        // No target service types means the voucher applies to every order type
        if (voucher.targetServiceTypes.isNullOrEmpty()) return true
        else if (voucher.targetServiceTypes!!.contains(orderType)) return true
        return false
    }

    private fun orderItemIsApplicable(
        productSelector: ProductSelectorDB?,
        orderItem: OrderItemDB
    ): Boolean {
        // A null selector, or one with all set, matches every item; otherwise an item matches on a
        // shared tag, a category id or a product id
        if (!(productSelector?.all ?: false)) {
            // A selector whose id, tag and menu lists are all empty matches every item
            if ((productSelector?.categoryIds?.isEmpty() ?: false) && (productSelector?.productIds?.isEmpty() ?: false) && (productSelector?.tags?.isEmpty() ?: false) && (productSelector?.menuIds?.isEmpty() ?: false))
                return true

            if (!hasSameValue(
                    productSelector?.tags?.map { it.content } ?: listOf(),
                    getList(orderItem.tags)
                )
            ) {
                if (!(productSelector?.categoryIds?.contains(orderItem.categoryId) == true ||
                            productSelector?.productIds?.contains(orderItem.productId) == true)
                ) {
                    return false
                }
            }
        }
        return true
    }

    private fun applyDiscountVoucher(voucher: Voucher) {
        orderItems.forEach {
            it.voucherCode = null
            it.voucherDiscount = null
            it.voucherName
        }
        orderItems.filter {
            !it.usedByPromotion && orderItemIsApplicable(
                voucher.productSelector,
                it
            )
        }.forEach {
            val value: String = voucher.faceValue ?: "0.00"
            // faceValue is a percentage stored as a fraction, e.g. "15" becomes 0.15
            it.voucherDiscount =
                value.toBigDecimal().multiply(BigDecimal("0.01"))
                    .setScale(2, RoundingMode.HALF_UP).toString()
            it.voucherCode = voucher.code
            it.voucherName = voucher.name
        }
        generateDefaultPaymentMethod()
    }

    private fun applyTagVoucher(voucher: Voucher) {
        orderItems.forEach {
            it.voucherCode = null
            it.voucherDiscount = null
            it.voucherName = null
        }
        orderItems.filter {
            orderItemIsApplicable(voucher.productSelector, it)
        }.take((voucher.faceValue ?: "0").toBigDecimal().toInt()).forEach {
            it.voucherCode = voucher.code
            it.voucherDiscount = "1.00"
            it.voucherName = voucher.name
        }
        generateDefaultPaymentMethod()
    }

    private fun applyDepositVoucher(voucher: Voucher, payment: Payment?) {
        val total = getOrderItemsTotalWithProductSelector(voucher.productSelector)
        val availableAmount = voucher.leftoverValue?.toBigDecimal() ?: BigDecimal.ZERO
        // The voucher pays at most its leftover value or the matching items' total, whichever is
        // smaller, e.g. 40.00 left on 25.30 of items pays 25.30
        val amountToSubtract = total.min(availableAmount).setScale(2, RoundingMode.HALF_DOWN)
        // A given payment is overwritten in place, so it takes the voucher instead of adding a
        // second payment entry
        if (payment != null) {
            payment.paymentMethod = PaymentMethod.Voucher.name
            payment.voucher = voucher
            payment.paymentAmount = amountToSubtract.toString()
        } else {
            val newPayment = Payment(PaymentMethod.Voucher.name, amountToSubtract.toString())
            newPayment.voucher = voucher
            // A null payment list is created here so that the first voucher payment is never
            // dropped
            paymentInfos?.let {
                it.add(PaymentInfo(payment = listOf(newPayment)))
            } ?: run {
                paymentInfos = LinkedList()
                paymentInfos?.add(PaymentInfo(payment = listOf(newPayment)))
            }
        }
    }

    private fun getOrderItemsTotalWithProductSelector(productSelector: ProductSelectorDB?): BigDecimal {
        if (productSelector != null && productSelector.all != true) {
            var subtotal = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
            for (orderItem in orderItems) {
                if (orderItemIsApplicable(productSelector, orderItem)) subtotal =
                    subtotal.add(orderItem.priceWithCompulsoryOptionsTaxDiscount.toBigDecimal())
            }
            return subtotal
        }
        return getTotal()
    }
}
