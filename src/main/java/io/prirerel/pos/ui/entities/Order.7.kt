package io.prirerel.pos.ui.entities

import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.order.lifecycle.UpdateOrderWithStatusDto
import com.briraren.order.dto.calculation.OrderType
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto
import com.briraren.somaprinterssdk.entities.OrderDto
import com.briraren.somaprinterssdk.entities.PaymentDto
import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder
import io.realm.annotations.Ignore
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.LinkedList
import org.apache.commons.collections4.ListUtils
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class Order : KoinComponent {
    @Ignore
    private val merchantDto: MerchantDto? = null

    /*
        Order relations
    */
    var orderType: String = ""
    /**
     * Parsed as BigDecimal where used, so the text must be a plain decimal number or parsing
     * throws.
     */
    var serviceFee: String? = null // may be string-like percent or money, use BigDecimal
    var turnoverTax: String? = null // may be string-like percent or money, use BigDecimal
    var deliveryFeeAmount: String? = null // may be string-like percent or money, use BigDecimal
    var discountPercent: String? = null // may be string-like percent or money, use BigDecimal
    var discountAmount: String? = null // may be string-like percent or money, use BigDecimal
    var currency: String? = null
    var orderItems: MutableList<OrderItemDB> = ArrayList()
    var voidedOrderItems: MutableList<OrderItemDB> = ArrayList()
    var localOrderOperations: List<String>? = null
    var guestsNumber: Int = 0

    var remoteId: Long? = null
    var uid: String? = null
    var businessDayNumber: Long? = null
    var orderStatus: String? = null
    var tableId: Long? = null
    var createdTimestamp: Long? = null
    var deliveredTimestamp: Long? = null
    var updatedTimestamp: Long? = null
    var orderStatusUpdatedTimestamp: Long? = null

    var paymentInfos: List<PaymentInfo>? = null

    var selfServiceUserId: Long? = null
    var selfServiceUserMobile: String? = null

    var messengerPSID: String? = null

    /**
     * 0 means the order is not delayed.
     */
    var delayedForUtcTimestamp: Long = 0

    var cookingTimeMs: Long = 0

    var deliveryStatus: String? = null
    var deliveryServiceInfo: String? = null
    var deliveryRiderName: String? = null
    var deliveryRiderUsername: String? = null

    var rounding: String? = null // may be string-like percent or money

    var remarks: String? = null
    var deliveryInfo: String? = null

    var promotionId: Long? = null

    var firstTimer: Boolean = false

    var invoiceAccountantEmail: String? = null

    var posDiscountName: String? = null

    var lastActionUsername: String? = null
    var lastActionUserHumanName: String? = null

    var split = false
    var merge = false

    // ONLY for display reasons, never sent to BE
    var deliverySecondaryInfo: String? = null

    // ONLY for display reasons, never sent to BE
    var fiscalCode: String? = null

    var pickedCustomer: Customer? = null

    /**
     * Sent as the userId of status updates.
     */
    var hostUserId: Long = 0

    fun buildUpdateOrderWithStatusDto(): UpdateOrderWithStatusDto {
        // Active and voided items go into one list, active first, so voided items reach the update
        // with their own status.
        val updateOrderItemDtos = orderItems.map { orderItemDB -> orderItemDB.buildUpdateOrderItemWithStatusDto() }
        val voidUpdateOrderItemDtos = voidedOrderItems.map { orderItemDB -> orderItemDB.buildUpdateOrderItemWithStatusDto() }
        return UpdateOrderWithStatusDto.builder()
                .id(remoteId ?: 0L)
                .uid(uid)
                .userId(hostUserId)
                .orderStatusUpdatedTimestamp(orderStatusUpdatedTimestamp ?: 0)
                .orderStatus(orderStatus)
                .orderItems(ListUtils.union(updateOrderItemDtos, voidUpdateOrderItemDtos))
                .build()
    }

    fun buildOrderLifecycleStateDto(): OrderLifecycleStateDto {
        return OrderLifecycleStateDto.builder()
                .uid(uid)
                .orderStatus(orderStatus?.takeIf { orderStatus -> orderStatus.isNotBlank() }?.run { OrderStatus.valueOf(orderStatus) })
                .isPaid(paid())
                .items(orderItems.map { orderItemDB -> orderItemDB.buildOrderItemLifecycleStateDto() })
                .orderType(OrderType.valueOf(orderType))
                .tableId(tableId ?: 0L)
                .prePayedOrderConfirmationEnabled(merchantDto?.merchantConfiguration?.prePayedOrderConfirmation
                        ?: false)
                .build()
    }

    fun buildOrderKDS(posIpAddress: String, tableName: String?): OrderKDS {
        // Voided items are built with the VOID status name so the KDS can tell them apart from
        // active items.
        var orderItemKDSs = orderItems.map { orderItemDB -> orderItemDB.buildOrderItemKDS() }
        val voidedOrderItemKDSs = voidedOrderItems.map { orderItemDB -> orderItemDB.buildOrderItemKDS(OrderItemStatus.VOID.name) }
        return OrderKDS(posIpAddress, remoteId, uid, businessDayNumber, orderStatus, orderType, serviceFee, turnoverTax,
                discountPercent, discountAmount, tableId, tableName,
                createdTimestamp, deliveredTimestamp, updatedTimestamp, orderStatusUpdatedTimestamp,
                orderItemKDSs, voidedOrderItemKDSs, remarks, deliveryInfo, selfServiceUserId, selfServiceUserMobile,
                messengerPSID, localOrderOperations, guestsNumber, promotionId,
                paymentInfos?.map { it.buildPaymentInfoKDS(pickedCustomer?.id ?: 0) }, rounding, deliveryFeeAmount,
                delayedForUtcTimestamp, cookingTimeMs, invoiceAccountantEmail, firstTimer, hostUserId, deliveryRiderName,
                deliveryRiderUsername, deliveryServiceInfo, deliveryStatus, lastActionUsername, split, merge)
    }

    // NEVER EVER create a field as a computed field on this method!
    // Don't set any values to the Order. This method can be called multiple times
    fun buildUpdatedOrderForPromo(): UpdatedOrder {
        return UpdatedOrder(this)
    }

    /**
     * Flattens every payment of every payment info into one list, in order; null infos or payments
     * add nothing.
     */
    private fun getPaymentsForOrderDto(): LinkedList<PaymentDto> {
        val paymentDtos = LinkedList<PaymentDto>()
        paymentInfos?.forEach { paymentInfo ->
            paymentInfo.payment?.forEach { payment ->
                paymentDtos.add(payment.buildPrinterPaymentDto())
            }
        }
        return paymentDtos
    }

    open fun buildOrderDto(tableNo: String?, cashbackForOrder: String?): OrderDto {
        val paymentDtos = getPaymentsForOrderDto()

        // The uid must be set before the OrderDto below reads it, so the printed order and later
        // sync share one uid.
        if (!hasUID()) {
            generateUIDForOrder()
        }

        // The self-service mobile wins over the picked customer's number; an empty customer number
        // becomes null rather than "".
        val customerPhoneNo = if (!selfServiceUserMobile.isNullOrEmpty()) {
            selfServiceUserMobile
        } else pickedCustomer?.fullPhoneNumber?.ifEmpty { null }

        // Curbside orders print their curbside details in place of the delivery info.
        val deliveryInfoToPrint = when {
            curbsideOrder() -> getCurbsideDetailsInfo()
            else -> deliveryInfo
        }

        return OrderDto(this@Order.businessDayNumber, this@Order.uid,
                this@Order.orderType, tableNo?.let { "$it" }, this@Order.orderItems.map { it.buildPrinterOrderItemDto() },
                this@Order.getFormattedTotal(false), this@Order.getFormattedTotalTax(false),
                this@Order.getFormattedTotalServiceCharge(false), this@Order.getTotalOrderDiscount()
                .setScale(2, RoundingMode.HALF_UP).toString(), getFormattedRounding(false),
                this@Order.deliveredTimestamp?.takeIf { it != 0L }
                        ?: Calendar.getInstance().timeInMillis, this@Order.guestsNumber,
                paymentDtos.takeIf { it.isNotEmpty() },
                this@Order.orderStatus,
                this@Order.pickedCustomer?.getFullname(),
                this@Order.remarks, this@Order.currency,
                deliveryInfoToPrint, getFinalDiscountPercent().toString(),
                customerPhoneNo,
                getFormattedDiscount(), this@Order.deliveryFeeAmount,
                this@Order.voidedOrderItems.map { it.buildPrinterOrderItemDto() }, posDiscountName,
                sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_USER_FULLNAME.name), cashbackForOrder,
                getUpdatedCustomerCashback(cashbackForOrder),
                deliverySecondaryInfo, delayedForUtcTimestamp, fiscalCode, lastActionUserHumanName, cookingTimeMs)
    }

    private fun getUpdatedCustomerCashback(cashbackForOrder: String?): String {
        // Customer's new total loyalty balance, only shown when printed.
        // Loyalty points used as a payment method are subtracted from it.
        var updatedCustomerCashback = ""
        // Gives an empty string unless the customer has non-blank loyalty points and
        // cashbackForOrder is non-blank; e.g. points "10.5" plus cashback "2" gives "12.50".
        pickedCustomer?.loyaltyPoints?.takeIf { it.isNotBlank() }?.let { loyaltyPoints ->
            cashbackForOrder?.takeIf { it.isNotBlank() }?.let {
                updatedCustomerCashback = BigDecimal(loyaltyPoints)
                        .add(
                                BigDecimal(it)
                        )
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString()
            }

            // The loyalty-payment subtraction only runs once a sum exists, so a missing balance or
            // cashback never turns into a negative figure.
            if (updatedCustomerCashback.isNotEmpty()) {
                if (hasLoyaltyPointsAsPaymentMethods()) {
                    // The difference is not rescaled, so "12.50" minus a payment of "3" prints as
                    // "9.50"; a null payment amount subtracts zero.
                    updatedCustomerCashback = BigDecimal(updatedCustomerCashback).subtract(
                            BigDecimal(getLoyaltyPointsAsPaymentMethod()?.paymentAmount ?: "0")
                    ).toString()
                }
            }
        }
        return updatedCustomerCashback
    }

    /**
     * Injected lazily through Koin, so it is first resolved when buildOrderDto reads the user's
     * full name.
     */
    private val sharedPrefs: SharedPrefs by inject()

    private fun hasLoyaltyPointsAsPaymentMethods(): Boolean {
        return getLoyaltyPointsAsPaymentMethod() != null
    }

    private fun getLoyaltyPointsAsPaymentMethod(): Payment? {
        // With no display name for the loyalty method nothing can match, so no payment counts as
        // loyalty points.
        val loyaltyPoints = PaymentMethod.LoyaltyPoints.displayName ?: return null
        paymentInfos?.forEach {
            // Returns the first loyalty-points payment across all payment infos, in list order;
            // later ones are ignored.
            val loyaltyPointsPayment = it.payment?.firstOrNull { loyaltyPoints == it.paymentMethod }
            loyaltyPointsPayment?.let { return it }
        }
        return null
    }
}
