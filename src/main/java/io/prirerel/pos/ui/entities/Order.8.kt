package io.prirerel.pos.ui.entities

import com.briraren.order.dto.calculation.OrderCalculationDto
import com.briraren.order.dto.calculation.OrderType
import com.briraren.order.dto.calculation.OrderType.DELIVERY
import com.briraren.order.service.calculation.OrderPriceCalculationProcessor
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.isFloat
import io.realm.RealmList
import io.realm.annotations.Ignore
import java.math.BigDecimal
import java.math.BigDecimal.ZERO
import java.math.RoundingMode
import java.util.LinkedList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class Order : KoinComponent {
    private lateinit var serviceFee: String
    private lateinit var turnoverTax: String
    private lateinit var deliveryFeeAmount: String
    @Ignore
    private val sharedPrefs: SharedPrefs by inject()
    private lateinit var discountPercent: String
    private lateinit var discountAmount: String
    private lateinit var orderType: String
    @Ignore
    private val orderPriceCalculationProcessor: OrderPriceCalculationProcessor by inject()
    private var currency: String? = null
    private var rounding: String? = null
    private lateinit var orderItems: MutableList<OrderItemDB>

    private var paymentInfos: MutableList<PaymentInfo>? = RealmList()


    /**
     * Discount and rounding flags let the getters below ask for partial totals; the cashback
     * filter keeps only items with cashbackEnabled. BigDecimal throws on a fee, tax or delivery
     * string that is not numeric, and valueOf throws on an unknown orderType.
     */
    private fun buildCalculationDto(includeDiscount: Boolean = true, includeRounding: Boolean = true, filterCashbackOrderItems: Boolean = false): OrderCalculationDto {
        val finalDiscount = if (includeDiscount) finalDiscountPercent else ZERO
        val finalRounding = if (includeRounding) BigDecimal(rounding ?: "0.00") else ZERO
        val targetOrderItems = if (filterCashbackOrderItems) orderItems.filter { it.cashbackEnabled } else orderItems
        val mappedOrderItems = targetOrderItems.map { orderItemDB -> orderItemDB.buildCalculationDto() }
        return OrderCalculationDto.builder()
           .rounding(finalRounding)
           .serviceFee(BigDecimal(serviceFee))
           .tax(BigDecimal(turnoverTax))
           .discount(finalDiscount)
           .type(OrderType.valueOf(orderType))
           .deliveryFeeAmount(BigDecimal(deliveryFeeAmount))
           .items(mappedOrderItems)
           .build()
    }

    /**
     * Same as buildCalculationDto but keeps only items with loyaltyEnabled; an order with none
     * still yields a DTO with an empty item list.
     */
    private fun buildCalculationDtoWithLoyaltyEnabledOrderItems(includeDiscount: Boolean = true, includeRounding: Boolean = true): OrderCalculationDto {
        val finalDiscount = if (includeDiscount) finalDiscountPercent else ZERO
        val finalRounding = if (includeRounding) BigDecimal(rounding ?: "0.00") else ZERO
        val mappedOrderItems = orderItems.filter { it.loyaltyEnabled }.map { orderItemDB -> orderItemDB.buildCalculationDto() }
        return OrderCalculationDto.builder()
                .rounding(finalRounding)
                .serviceFee(BigDecimal(serviceFee))
                .tax(BigDecimal(turnoverTax))
                .discount(finalDiscount)
                .type(OrderType.valueOf(orderType))
                .deliveryFeeAmount(BigDecimal(deliveryFeeAmount))
                .items(mappedOrderItems)
                .build()
    }

    /**
     * Converts a fixed discount amount into a fraction of the undiscounted total, so one discount
     * field can drive the calculation. Example: amount 5.00 over a net total of 50.00 gives
     * 0.1000000 (7 places, HALF_UP). With no positive amount, the stored percent is returned
     * unchanged.
     */
    private val finalDiscountPercent: BigDecimal
        get() {
            var discountPercent = BigDecimal(discountPercent)
            val discountAmount = BigDecimal(discountAmount)
            // Must build without discount, since building with discount would read this property
            // again and recurse without end.
            val calculationDto = buildCalculationDto(false)
            var totalAmount = orderPriceCalculationProcessor.calculateTotalPrice(calculationDto)
            // The delivery fee and the rounding are taken out so the fixed amount is spread over
            // the item-based total only.
            if (DELIVERY.name == orderType) {
                totalAmount = totalAmount.subtract(BigDecimal(deliveryFeeAmount))
            }
            if (!rounding.isNullOrEmpty()) {
                totalAmount = totalAmount.subtract(BigDecimal(rounding!!))
            }
            // toInt() truncates, so a net total below 1.00 keeps the stored percent instead of
            // dividing.
            if (discountAmount > ZERO && totalAmount.toInt() > 0) {
                discountPercent = discountAmount.divide(totalAmount, 7, RoundingMode.HALF_UP)
            }
            return discountPercent
        }


    val total: BigDecimal
        get() {
            val calculationDto = buildCalculationDto()
            return orderPriceCalculationProcessor.calculateTotalPrice(calculationDto).setScale(2, RoundingMode.HALF_UP)
        }

    /**
     * Sums only the loyaltyEnabled items, not the cashbackEnabled ones.
     */
    val totalForCashbackEnabledItems: BigDecimal
        get() {
            val calculationDto = buildCalculationDtoWithLoyaltyEnabledOrderItems()
            return orderPriceCalculationProcessor.calculateTotalPrice(calculationDto).setScale(2, RoundingMode.HALF_UP)
        }

    /**
     * Left at the processor's own scale, unlike total, which is rounded to two places.
     */
    val totalWithoutDiscount: BigDecimal
        get() {
            val calculationDto = buildCalculationDto(false)
            return orderPriceCalculationProcessor.calculateTotalPrice(calculationDto)
        }

    val totalWithoutDiscountAndDeliveryFee: BigDecimal
        get() = if (DELIVERY.name == orderType) {
            val calculationDto = buildCalculationDto(false)
            orderPriceCalculationProcessor.calculateTotalPrice(calculationDto).subtract(BigDecimal(deliveryFeeAmount)).setScale(2, RoundingMode.HALF_UP)
        } else {
            val calculationDto = buildCalculationDto(false)
            orderPriceCalculationProcessor.calculateTotalPrice(calculationDto)
        }

    fun getFormattedTotal( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + total.setScale(2, RoundingMode.HALF_UP)
    }

    fun getFormattedRounding(includeCurrency: Boolean = true): String {
        val currencyPrefix = if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else ""
        // No rounding yields an empty string, without the currency prefix
        return if (rounding.isNullOrEmpty()) "" else currencyPrefix + rounding
    }


    /**
     * Each quantity is truncated before summing, so 1.5 and 2.7 count as 1 + 2 = 3, while
     * orderItemsAmountDecimal gives 4.20.
     */
    val orderItemsAmount: Int
        get() {
            var orderItemsAmount = 0
            for (orderItemDB in orderItems) {
                orderItemsAmount += BigDecimal(orderItemDB.decimalQuantity).toInt()
            }
            return orderItemsAmount
        }

    val orderItemsAmountDecimal: String
        get() {
            var orderItemsAmount = BigDecimal("0.00")
            for (orderItemDB in orderItems) {
                orderItemsAmount = orderItemsAmount.add(BigDecimal(orderItemDB.decimalQuantity))
            }
            return orderItemsAmount.toString()
        }


    fun getFormattedTotalOrderDiscount(includeCurrency: Boolean): String {
        val discountAmount = totalOrderDiscount.setScale(2, RoundingMode.HALF_UP).toString()
        return if(includeCurrency) "${getCurrencySymbol(currency ?: "")} $discountAmount" else discountAmount
    }

    val totalOrderDiscount: BigDecimal
        get() {
            val calculationDto = buildCalculationDto()
            return orderPriceCalculationProcessor.calculateTotalOrderDiscount(calculationDto)
        }
    private val totalTax: BigDecimal
        get() {
            val calculationDto = buildCalculationDto()
            return orderPriceCalculationProcessor.calculateTotalTax(calculationDto)
        }
    private val totalServiceFee: BigDecimal
        get() {
            // Service fee applies only to dine-in orders; every other type reports zero.
            return if (orderType == com.briraren.mpos.dto.order.OrderType.DINE_IN.name) {
                val calculationDto = buildCalculationDto()
                orderPriceCalculationProcessor.calculateTotalServiceFee(calculationDto)
            } else {
                BigDecimal.ZERO
            }
        }
    private val subTotal: BigDecimal
        get() {
            val calculationDto = buildCalculationDto()
            return orderPriceCalculationProcessor.calculateSubTotal(calculationDto)
        }

    fun getFormattedDiscount( includeCurrency: Boolean = true): String {
        var discount = if(includeCurrency) "${getCurrencySymbol(currency ?: "")} " else ""
        // A fixed amount takes precedence over a percent. Only the fixed amount gets the currency
        // prefix, and the percent is shown as "% 10.00" for 0.1. With neither set, the result is
        // empty, with no currency prefix.
        discount = if (BigDecimal(discountAmount).setScale(2, RoundingMode.HALF_UP).compareTo(ZERO.setScale(2, RoundingMode.HALF_UP)) > 0) {
            "$discount$discountAmount"
        } else {
            if (BigDecimal(discountPercent).setScale(2, RoundingMode.HALF_UP).compareTo(ZERO.setScale(2, RoundingMode.HALF_UP)) > 0) {
                "% ${BigDecimal(discountPercent).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP)}"
            } else ""
        }
        return discount
    }


    val serviceChargePercentFormatted: String
        get() = if (!isFloat(serviceFee)) {
            ""
        } else {
            val serviceChargePercentValue = BigDecimal(serviceFee).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString()
            "(${serviceChargePercentValue.replace(".00", "")}%)"
        }

    val taxPercentFormatted: String
        get() = if (!isFloat(turnoverTax)) {
            ""
        } else {
            val taxPercentValue = BigDecimal(turnoverTax).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString()
            "(${taxPercentValue.replace(".00", "")}%)"
        }


    fun getFormattedTotalServiceCharge( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + totalServiceFee.setScale(2, RoundingMode.HALF_UP)
    }

    fun getFormattedDeliveryFeeAmount(includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + deliveryFeeAmount
    }

    fun getFormattedTotalTax( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + totalTax.setScale(2, RoundingMode.HALF_UP)
    }


    val paymentsAmount: Int
        get() {
            var amount = 0
            paymentInfos?.forEach { paymentInfo ->
                amount += paymentInfo.payment?.size ?: 0
            }
            return amount
        }

    /**
     * Treats all payments across paymentInfos as one flat list. Example: sizes 2 and 3 with
     * position 3 give the second entry of the second info. An out-of-range position or a null list
     * returns null.
     */
    fun getPayment(globalPosition: Int): Payment? {
        var position = globalPosition
        paymentInfos?.forEach { paymentInfo ->
            if (position >= (paymentInfo.payment?.size ?: 0)) {
                position -= paymentInfo.payment?.size ?: 0
            } else {
                return paymentInfo.payment?.get(position)
            }
        }
        return null
    }

    fun removeCustomer() {
        paymentInfos?.forEach { it.customerId = 0 }
    }

    /**
     * Flattens payments in paymentInfos order; infos without payments are skipped.
     */
    val paymentsList: List<Payment>
        get() {
            val paymentList = LinkedList<Payment>()
            paymentInfos?.forEach { paymentInfo ->
                if (paymentInfo.payment != null) {
                    paymentList.addAll(paymentInfo.payment ?: emptyList())
                }
            }
            return paymentList
        }


    fun addProduct(productDB: ProductDB) {
        orderItems?.add(OrderItemDB(productDB))
    }

    fun addOrderItem(orderItemDB: OrderItemDB) {
        orderItems?.add(orderItemDB)
    }

    fun removeTagVouchersFromOrderItems() {
    }

    companion object {
        /**
         * The getter ignores the backing field, so every read returns a fresh Order and
         * assignments have no effect.
         */
        var newInstance: Order? = null
            get() = Order()
    }
}
