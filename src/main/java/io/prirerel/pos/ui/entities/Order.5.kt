package io.prirerel.pos.ui.entities

import com.briraren.enumerated.OrderItemStatus
import com.briraren.mpos.dto.order.payheld.PayHeldOrderDto
import com.briraren.mpos.dto.order.takeaway.PayOrderDto
import io.prirerel.pos.data.db.entities.OrderItemDB
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList
import org.apache.commons.collections4.ListUtils
import org.koin.core.component.KoinComponent

open class Order : KoinComponent {

    var pickedCustomer: Customer? = null

    var remoteId: Long? = null

    var tableId: Long? = null

    var orderItems: MutableList<OrderItemDB> = ArrayList()

    var voidedOrderItems: MutableList<OrderItemDB> = ArrayList()

    var orderStatus: String? = null

    var uid: String? = null

    var localOrderOperations: MutableList<String> = ArrayList()

    var rounding: String? = null

    fun generateSplittedEquallyPaymentMethod(amount: Int) {
        if (amount <= 0) return
        // Tag vouchers are removed and rounding availability is handled before total is read, so
        // the split is based on the adjusted total.
        removeTagVouchersFromOrderItems()
        handleRoundingAvailability()
        val total = total
        // The divisor is the number of payments, not a money value; the method returns early for
        // zero or negative counts, so this never divides by zero.
        val eachTotalItemPrice =
            total.divide(BigDecimal(amount), 2, RoundingMode.HALF_DOWN)
        // Every payment but the first gets the rounded share, so the first absorbs the difference.
        // Example: total 10.00 over 3 gives a share of 3.33, used 6.66, first payment 3.34.
        var usedSum = eachTotalItemPrice.multiply(BigDecimal(amount - 1))
        // The first payment takes the remainder so that all parts add up to the total
        val lastTotalItemPrice = total.subtract(usedSum)
            .setScale(2, RoundingMode.HALF_UP)
        // Any existing payment list is replaced, not merged; every generated payment is Cash.
        paymentInfos = ArrayList(amount)
        (paymentInfos as ArrayList<PaymentInfo>).add(
            PaymentInfo(
                payments = listOf(
                    Payment(
                        PaymentMethod.Cash.name,
                        lastTotalItemPrice.toString()
                    )
                )
            )
        )
        run {
            var i = 1
            while (i <= amount - 1) {
                (paymentInfos as ArrayList<PaymentInfo>).add(
                    PaymentInfo(
                        payments = listOf(
                            Payment(
                                PaymentMethod.Cash.name,
                                eachTotalItemPrice.toString()
                            )
                        )
                    )
                )
                i++
            }
        }
        // Rounding is recomputed only after the new payment list is in place.
        updateRounding()
    }

    fun bindedToTable(): Boolean {
        // A null or non-positive table id means the order is not at a table.
        return (tableId ?: 0L) > 0
    }

    fun existsOnServer(): Boolean {
        // An order counts as known to the server if it has a positive remote id or still has
        // queued local operations.
        return (remoteId ?: 0) > 0L || localOrderOperations.isNotEmpty()
    }


    /**
     * Each non-weighted, unbound, synced item with quantity above one is replaced by unit items
     * plus one item for any fractional rest. Example: quantity "2.50" becomes two items of "1.00"
     * and one of "0.50".
     */
    fun splitFreshOrderItems() {
        val splitOrderItems = LinkedList<OrderItemDB>()
        val iterator = orderItems.iterator()
        while (iterator.hasNext()) {
            val oi = iterator.next()
            // Weighted products, items bound to a table and items with pending local operations
            // keep their quantity; a quantity of exactly one or less is never split.
            if (!oi.weightedProduct && !oi.bindedToTable() && !oi.localUnsyncedOperation && BigDecimal(
                    oi.decimalQuantity
                ) > BigDecimal.ONE
            ) {
                // intValue drops the fraction, so "2.50" gives 2 whole units.
                val entireQuantity = BigDecimal(oi.decimalQuantity).intValue()
                val hasDecimalPart =
                    (BigDecimal(oi.decimalQuantity).compareTo(BigDecimal(entireQuantity)) != 0)

                for (i in 0..entireQuantity - 1) {
                    // Each clone gets a zero remoteId and a fresh UID so it is treated as a new
                    // item rather than a copy of the original.
                    val splitOrderItem = oi.clone()
                    splitOrderItem.decimalQuantity = "1.00"
                    splitOrderItem.remoteId = 0L
                    splitOrderItem.generateUID()
                    splitOrderItems.add(splitOrderItem)
                }

                if (hasDecimalPart) {
                    val splitOrderItem = oi.clone()
                    // Subtracting the whole part leaves the fraction, e.g. 2.50 - 2 = 0.50.
                    val leftQuantity =
                        BigDecimal(oi.decimalQuantity).add(BigDecimal("-$entireQuantity"))
                    splitOrderItem.decimalQuantity = leftQuantity.toString()
                    splitOrderItem.remoteId = 0L
                    splitOrderItem.generateUID()
                    splitOrderItems.add(splitOrderItem)
                }
                // The original is removed through the iterator, as removing it from the list while
                // iterating would throw ConcurrentModificationException.
                iterator.remove()

            }

        }
        // New items are appended after iteration, so they go to the end of the list and are never
        // split again in this pass.
        orderItems.addAll(splitOrderItems)

    }


    /**
     * The legal entity is taken from the first item only; an empty order yields 0, which
     * boundToLegalEntity treats as unbound.
     */
    fun getOrderItemsLegalEntityId(): Long {
        return if (orderItems.isNotEmpty()) {
            orderItems.first().legalEntityId
        } else 0L
    }

    fun boundToLegalEntity() = getOrderItemsLegalEntityId() != 0L

    fun getTotalForCashbackOrderItems(): String {
        val price = orderPriceCalculationProcessor
            .calculateTotalPrice(buildCalculationDto(onlyCashbackItems = true))
            .setScale(2, RoundingMode.HALF_UP)
        return price.setScale(2, RoundingMode.HALF_UP).toString()
    }


    var discountAmount: String? = null

    var serviceFee: String? = null

    var turnoverTax: String? = null

    var guestsNumber = 0

    var orderType: String? = null

    var paymentInfos: MutableList<PaymentInfo>? = null

    var messengerPSID: String? = null

    var delayedForUtcTimestamp: Long = 0L

    var cookingTimeMs: Long = 0L

    var deliveredTimestamp: Long? = null

    var orderStatusUpdatedTimestamp: Long? = null

    var remarks: String? = null

    var deliveryInfo: String? = null

    var deliveryFeeAmount: String? = null

    var promotionId: Long? = null

    var split = false

    var merge = false

    var deliverySecondaryInfo: String? = null

    var curbsideMake: String? = null

    var curbsideModel: String? = null

    var curbsideColour: String? = null

    var curbsideNumberPlate: String? = null

    var curbsideRemarks: String? = null

    var curbsideDinerInPlace = false

    var deliveryDistanceKm: String? = null

    var deliveryTimeMs: Long = 0L

    var curbside = false


    private var loyaltyDiscountId: Long? = null

    private fun getCustomerMobileCodeForRequest(): String? {
        return pickedCustomer?.countryCodeLetters
    }

    private fun getCustomerMobileForRequest(): String? {
        // A mobile number is sent only when both country code and phone number are present, joined
        // without a separator.
        return if (pickedCustomer?.phoneNumber.isNullOrEmpty()) null
        else if (pickedCustomer?.countryCode.isNullOrEmpty()) null
        else pickedCustomer?.countryCode + pickedCustomer?.phoneNumber

    }

    private fun getCustomerLastNameForRequest(): String? {
        return pickedCustomer?.lastName
    }

    private fun getCustomerFirstNameForRequest(): String? {
        return pickedCustomer?.firstName
    }

    private fun getCustomerLoyaltyProgramIdForRequest(): Long {
        return pickedCustomer?.loyaltyProgramId ?: 0L
    }


    var hostUserId = 0L

    var fiscalPrintingRequested: Boolean = false

    /**
     * The UID is generated before use because the request carries it; a default payment list is
     * created when none was set.
     */
    fun buildPayOrder(): PayOrderDto {
        if (!hasUID()) {
            generateUIDForOrder()
        }
        if (paymentInfos == null) {
            generateDefaultPaymentMethod()
        }
        var price = total
        val newPayOrderRequest = PayOrderDto()
        newPayOrderRequest.tableId = tableId ?: 0L
        newPayOrderRequest.uid = uid
        newPayOrderRequest.orderStatus = orderStatus
        newPayOrderRequest.rounding = rounding
        newPayOrderRequest.totalOrderDiscount = totalOrderDiscount.toString()
        newPayOrderRequest.discountPercent = finalDiscountPercent.toString()
        newPayOrderRequest.discountAmount = discountAmount
        newPayOrderRequest.totalPrice = price.toString()
        newPayOrderRequest.serviceFee = serviceFee
        newPayOrderRequest.totalTax = totalTax.toString()
        // totalDiscount and totalOrderDiscount are both filled from totalOrderDiscount.
        newPayOrderRequest.totalDiscount = totalOrderDiscount.toString()
        newPayOrderRequest.totalServiceFee = totalServiceFee.toString()
        newPayOrderRequest.turnoverTax = turnoverTax
        newPayOrderRequest.orderType = orderType
        newPayOrderRequest.subTotal = subTotal.toString()
        val oiList1: List<com.briraren.mpos.dto.order.takeaway.PayOrderItemDto> = orderItems.map {
            it.buildPayOrderItemDto()
        }
        val oiList2: List<com.briraren.mpos.dto.order.takeaway.PayOrderItemDto> =
            voidedOrderItems.map {
                it.buildPayOrderItemDto(OrderItemStatus.VOID)
            }
        // Active items come first, followed by voided items marked VOID, so the server gets both
        // in one list.
        val oiList = ListUtils.union(oiList1, oiList2)

        newPayOrderRequest.orderItems = oiList
        newPayOrderRequest.paymentInfos = paymentInfos?.map {
            // Payments are linked to the picked customer, or to 0 when no customer is picked.
            it.buildPayInfoDto(pickedCustomer?.id ?: 0)
        }
        newPayOrderRequest.deliveredTimestamp = deliveredTimestamp
        newPayOrderRequest.remarks = remarks
        // Null optional ids are sent as 0 rather than null.
        newPayOrderRequest.promotionId = promotionId ?: 0
        newPayOrderRequest.guestsNumber = guestsNumber

        newPayOrderRequest.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp
        newPayOrderRequest.loyaltyDiscountId = loyaltyDiscountId ?: 0L
        newPayOrderRequest.deliveryFeeAmount = deliveryFeeAmount
        newPayOrderRequest.deliveryInfo = deliveryInfo
        newPayOrderRequest.fiscalPrinted = fiscalPrintingRequested
        newPayOrderRequest.userId = hostUserId
        newPayOrderRequest.cookingTimeMs = cookingTimeMs
        newPayOrderRequest.delayedForUtcTimestamp = delayedForUtcTimestamp
        newPayOrderRequest.split = split
        newPayOrderRequest.merge = merge
        newPayOrderRequest.deliverySecondaryInfo = deliverySecondaryInfo
        newPayOrderRequest.customerId = pickedCustomer?.id ?: 0L
        newPayOrderRequest.customerMobileCode = getCustomerMobileCodeForRequest()
        newPayOrderRequest.customerMobile = getCustomerMobileForRequest()
        newPayOrderRequest.customerFirstName = getCustomerFirstNameForRequest()
        newPayOrderRequest.customerLastName = getCustomerLastNameForRequest()
        newPayOrderRequest.loyaltyProgramId = getCustomerLoyaltyProgramIdForRequest()

        newPayOrderRequest.curbsideMake = curbsideMake
        newPayOrderRequest.curbsideModel = curbsideModel
        newPayOrderRequest.curbsideColour = curbsideColour
        newPayOrderRequest.curbsideNumberPlate = curbsideNumberPlate
        newPayOrderRequest.curbsideRemarks = curbsideRemarks
        newPayOrderRequest.curbsideDinerInPlace = curbsideDinerInPlace
        newPayOrderRequest.deliveryDistanceKm = deliveryDistanceKm
        newPayOrderRequest.deliveryTimeMs = deliveryTimeMs
        newPayOrderRequest.curbside = curbside

        return newPayOrderRequest
    }

    /**
     * Unlike buildPayOrder, this does not generate a UID; it sends the existing uid together with
     * remoteId as the id.
     */
    fun buildPayHeldOrder(): PayHeldOrderDto {
        if (paymentInfos == null) {
            generateDefaultPaymentMethod()
        }
        var price = total

        val payOrderRequest = PayHeldOrderDto()
        payOrderRequest.orderStatus = orderStatus
        payOrderRequest.rounding = rounding
        payOrderRequest.id = remoteId
        payOrderRequest.uid = uid
        payOrderRequest.subTotal = subTotal.toString()
        payOrderRequest.discountPercent = finalDiscountPercent.toString()
        payOrderRequest.discountAmount = discountAmount
        payOrderRequest.totalOrderDiscount = totalOrderDiscount.toString()
        payOrderRequest.serviceFee = serviceFee
        payOrderRequest.totalPrice = price.toString()
        payOrderRequest.totalTax = totalTax.toString()
        payOrderRequest.totalDiscount = totalOrderDiscount.toString()
        payOrderRequest.totalServiceFee = totalServiceFee.toString()
        payOrderRequest.turnoverTax = turnoverTax
        payOrderRequest.guestsNumber = guestsNumber
        payOrderRequest.tableId = tableId ?: 0L

        val oiList1: List<com.briraren.mpos.dto.order.payheld.PayOrderItemDto> = orderItems.map {
            it.buildPayHeldOrderItemDto()
        }
        val oiList2: List<com.briraren.mpos.dto.order.payheld.PayOrderItemDto> =
            voidedOrderItems.map {
                it.buildPayHeldOrderItemDto(OrderItemStatus.VOID)
            }
        val oiList = ListUtils.union(oiList1, oiList2)

        payOrderRequest.orderItems = oiList
        payOrderRequest.paymentInfos = paymentInfos?.map {
            it.buildPayInfoDto(pickedCustomer?.id ?: 0)
        }
        payOrderRequest.messengerPSID = messengerPSID

        // A missing delivered timestamp is sent as 0 here, while buildPayOrder sends it as null.
        payOrderRequest.deliveredTimestamp = deliveredTimestamp ?: 0L
        payOrderRequest.remarks = remarks
        payOrderRequest.promotionId = promotionId ?: 0L
        payOrderRequest.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp
        payOrderRequest.loyaltyDiscountId = loyaltyDiscountId ?: 0L
        payOrderRequest.fiscalPrinted = fiscalPrintingRequested
        payOrderRequest.userId = hostUserId
        payOrderRequest.merge = merge
        payOrderRequest.split = split
        payOrderRequest.customerId = pickedCustomer?.id ?: 0L
        payOrderRequest.customerMobileCode = getCustomerMobileCodeForRequest()
        payOrderRequest.customerMobile = getCustomerMobileForRequest()
        payOrderRequest.customerFirstName = getCustomerFirstNameForRequest()
        payOrderRequest.customerLastName = getCustomerLastNameForRequest()
        payOrderRequest.loyaltyProgramId = getCustomerLoyaltyProgramIdForRequest()

        return payOrderRequest
    }

}
