package io.prirerel.pos.ui.entities

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import io.prirerel.kds_schema.order.OrderKDS
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.entities.OrderItemDB
import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import org.koin.core.component.KoinComponent

class Order() : KoinComponent {

    var remoteId: Long? = null
    var uid: String? = null
    var businessDayNumber: Long? = null
    var orderStatus: String? = null
    lateinit var orderType: String
    lateinit var serviceFee: String
    lateinit var turnoverTax: String
    lateinit var deliveryFeeAmount: String
    lateinit var discountPercent: String
    lateinit var discountAmount: String
    var tableId: Long? = null
    var createdTimestamp: Long? = null
    var deliveredTimestamp: Long? = null
    var updatedTimestamp: Long? = null
    var orderStatusUpdatedTimestamp: Long? = null
    lateinit var orderItems: MutableList<OrderItemDB>
    lateinit var voidedOrderItems: MutableList<OrderItemDB>
    var remarks: String? = null
    var deliveryInfo: String? = null
    var selfServiceUserId: Long? = null
    var selfServiceUserMobile: String? = null
    var messengerPSID: String? = null
    lateinit var localOrderOperations: MutableList<String>
    var guestsNumber: Int = 0
    var promotionId: Long? = null

    var paymentInfos: MutableList<PaymentInfo>? = null
    var rounding: String? = null

    var delayedForUtcTimestamp: Long = 0
    var cookingTimeMs: Long = 0
    var deliveryStatus: String? = null
    var deliveryService: String? = null
    var deliveryServiceInfo: String? = null
    var deliveryRiderName: String? = null
    var deliveryRiderUsername: String? = null
    var invoiceAccountantEmail: String? = null
    var firstTimer: Boolean = false
    var hostUserId: Long = 0
    var lastActionUsername: String? = null
    var split: Boolean = false
    var merge: Boolean = false

    var curbsideModel: String? = null
    var curbsideColour: String? = null
    var curbsideNumberPlate: String? = null
    var curbsideRemarks: String? = null
    var curbside: Boolean = false

    private var loyaltyDiscountId: Long? = null
    private var curbsideMake: String? = null

    constructor(orderKDS: OrderKDS) : this() {
        remoteId = orderKDS.remoteId
        uid = orderKDS.uid
        businessDayNumber = orderKDS.businessDayNumber
        orderStatus = orderKDS.orderStatus
        orderType = orderKDS.orderType
        serviceFee = orderKDS.serviceFee
        turnoverTax = orderKDS.turnoverTax
        discountPercent = orderKDS.discountPercent
        discountAmount = orderKDS.discountAmount
        tableId = orderKDS.tableId
        createdTimestamp = orderKDS.createdTimestamp
        deliveredTimestamp = orderKDS.deliveredTimestamp
        updatedTimestamp = orderKDS.updatedTimestamp
        orderStatusUpdatedTimestamp = orderKDS.orderStatusUpdatedTimestamp
        // Items are converted into a Realm list so they match the database entity type.
        orderItems = orderKDS.orderItems.map { OrderItemDB(it) }.getRealmList()
        voidedOrderItems = orderKDS.voidedOrderItems.map { OrderItemDB(it) }.getRealmList()
        remarks = orderKDS.remarks
        deliveryInfo = orderKDS.deliveryInfo
        selfServiceUserId = orderKDS.selfServiceUserId
        selfServiceUserMobile = orderKDS.selfServiceUserMobile
        messengerPSID = orderKDS.messengerPSID
        localOrderOperations = orderKDS.localOrderOperations
        guestsNumber = orderKDS.guestsNumber
        promotionId = orderKDS.promotionId
        paymentInfos = orderKDS.paymentInfos.map { paymentInfoKDS -> PaymentInfo(paymentInfoKDS) }
            .toMutableList()
        rounding = orderKDS.rounding
        deliveryFeeAmount = orderKDS.deliveryFeeAmount
        delayedForUtcTimestamp = orderKDS.delayedForUtcTimestamp
        cookingTimeMs = orderKDS.cookingTimeMs
        invoiceAccountantEmail = orderKDS.invoiceAccountantEmail
        firstTimer = orderKDS.isFirstTimer
        hostUserId = orderKDS.hostUserId
        deliveryRiderName = orderKDS.deliveryRiderName
        deliveryRiderUsername = orderKDS.deliveryRiderUsername
        deliveryServiceInfo = orderKDS.deliveryServiceInfo
        deliveryStatus = orderKDS.deliveryStatus
        lastActionUsername = orderKDS.lastActionUsername
        split = orderKDS.isSplit
        merge = orderKDS.isMerge
    }

    /**
     * Copies through JSON so the clone shares no mutable lists with this order. The builder that
     * serializes skips final fields, while the plain Gson instance reads them back.
     */
    fun clone(): Order {
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL)
            .create()
        return Gson().fromJson(gson.toJson(this, Order::class.java), Order::class.java) // Deep copy through JSON
    }

    /**
     * Any positive UTC timestamp marks the order as delayed; 0 means it is not delayed.
     */
    fun delayedOrder() = delayedForUtcTimestamp > 0

    /**
     * Drops items not bound to a table unless they carry an unsynced local operation; items bound
     * to a table are always kept.
     */
    fun removeUnsyncedItemsWithoutUnsyncedOperation() {
        orderItems.removeAll { !it.bindedToTable() && !it.localUnsyncedOperation }
        voidedOrderItems.removeAll { !it.bindedToTable() && !it.localUnsyncedOperation }
    }

    /**
     * Only the first payment info's payments are checked for a voucher here, while
     * getAppliedVouchersNames walks all payment infos.
     */
    fun containsVoucher(): Boolean =
        paymentInfos?.firstOrNull()?.payment?.firstOrNull { !it.voucher?.name.isNullOrEmpty() } != null
                || orderItems.any { it.voucherName.isNullOrEmpty().not() }

    /**
     * A set removes duplicate voucher names across payments, and blank names are skipped. The
     * order of the returned list is not defined.
     */
    fun getAppliedVouchersNames(): List<String?> {
        val appliedVoucherNames = hashSetOf<String>()
        paymentInfos?.forEach {
            it.payment?.forEach { paymentDB ->
                val voucherName = paymentDB.voucher?.name
                if (!voucherName.isNullOrBlank()) {
                    appliedVoucherNames.add(voucherName)
                }
            }

        }
        return appliedVoucherNames.toList()
    }


    /**
     * Returns true only when the fee string changed, so callers can skip work when it did not. The
     * comparison is on the text, so "5" and "5.00" count as different.
     */
    fun updateDeliveryFee(deliveryFee: String): Boolean {
        if (this.deliveryFeeAmount != deliveryFee) {
            this.deliveryFeeAmount = deliveryFee
            return true
        }
        return false
    }

    /**
     * The order status is overwritten even when the DTO status is null. An item's status changes
     * only when the DTO has an entry with the same non-null remote id.
     */
    fun fulfillByStatuses(updateOrderStatusDto: UpdateOrderStatusDto) {
        orderStatus = updateOrderStatusDto.status?.name
        orderItems.forEach { orderItemDB: OrderItemDB ->
            val orderItemStatusDto = updateOrderStatusDto.orderItemStatuses
                ?.firstOrNull { orderItemDB.remoteId != null && orderItemDB.remoteId == it.id }
            if (orderItemStatusDto != null) {
                orderItemDB.status = orderItemStatusDto.status?.name
            }
        }
    }

    /**
     * The status timestamp moves only on a real change, so setting the same status again keeps the
     * earlier time.
     */
    fun updateOrderStatus(orderStatus: String?) {
        if (this.orderStatus != orderStatus) {
            this.orderStatus = orderStatus
            orderStatusUpdatedTimestamp = Calendar.getInstance().timeInMillis
        }
    }

    /**
     * An id of 0 counts the same as no loyalty discount.
     */
    fun hasLoyaltyDiscount(): Boolean = loyaltyDiscountId != null && loyaltyDiscountId != 0L

    /**
     * Zero at scale 2 gives "0.00" for both the percent and the amount.
     */
    fun removeLoyaltyDiscount() {
        discountPercent = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        discountAmount = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        loyaltyDiscountId = null
    }

    /**
     * A mobile value of "KIOSK" marks a kiosk order, which is not treated as self-service.
     */
    fun selfServiceOrder(): Boolean =
        !selfServiceUserMobile.isNullOrEmpty() && selfServiceUserMobile != "KIOSK"

    /**
     * Prefers a positive business day number, then a non-empty uid, then "-". A business day
     * number of 0 falls back to the uid.
     */
    fun getUIIdentifier(): String =
        when {
            (businessDayNumber ?: 0) > 0 -> businessDayNumber.toString()
            uid.isNullOrEmpty().not() -> uid!!
            else -> "-"
        }

    fun curbsideOrder(): Boolean = curbside

    /**
     * Joins the non-blank curbside fields with single spaces in make, model, colour, plate,
     * remarks order. For example, a make of "A", a blank model and a colour of "red" give "A red".
     */
    fun getCurbsideDetailsInfo(): String {
        val curbsideDetails = StringBuilder()
        updateCurbsideDetailsByValue(curbsideDetails, curbsideMake)
        updateCurbsideDetailsByValue(curbsideDetails, curbsideModel)
        updateCurbsideDetailsByValue(curbsideDetails, curbsideColour)
        updateCurbsideDetailsByValue(curbsideDetails, curbsideNumberPlate)
        updateCurbsideDetailsByValue(curbsideDetails, curbsideRemarks)
        return curbsideDetails.toString()
    }

    private fun updateCurbsideDetailsByValue(curbsideDetails: StringBuilder, detailsValue: String?) {
        if (detailsValue.isNullOrBlank().not()) {
            // Adding the separator only after the first value avoids a leading or doubled space.
            if (curbsideDetails.isNotEmpty()) {
                curbsideDetails.append(" ")
            }
            curbsideDetails.append(detailsValue)
        }
    }

    fun containsConfirmedPayment(): Boolean {
        paymentInfos?.forEach {
            it.payment?.forEach { paymentDB ->
                if (paymentDB.confirmed()) return true
            }
        }
        return false
    }

    fun containsVoucherPaymentMethod(): Boolean {
        val voucherDisplayName = PaymentMethod.Voucher.displayName
        paymentInfos?.forEach { paymentInfo ->
            paymentInfo.payment?.forEach { payment ->
                if (voucherDisplayName != null && voucherDisplayName == payment.paymentMethod) return true
            }
        }
        return false
    }

    /**
     * Paid means at least one payment exists and every payment in every payment info is confirmed.
     * With no payments at all, or only null or empty payment lists, the result is false rather
     * than true.
     */
    fun paid(): Boolean {
        // This guard decides the empty case. Without it, the loop below would find nothing
        // unconfirmed and report an order with no payments as paid.
        return if (paymentInfos?.any { it.payment.isNullOrEmpty().not() } == true) {
            paymentInfos?.forEach {
                it.payment?.forEach { paymentDB ->
                    if (paymentDB.confirmed().not()) {
                        return false
                    }
                }
            }
            true
        } else {
            false
        }
    }

    /**
     * A null, empty or "None" delivery service means the delivery is handled in-house.
     */
    fun internalDelivery(): Boolean {
        return deliveryService.isNullOrEmpty() || "None" == deliveryService
    }

    /**
     * A remote id of 0 is treated as not yet assigned by the server.
     */
    fun validatedOnServer(): Boolean = remoteId != null && remoteId != 0L
    fun usesPromo(): Boolean = (promotionId != null && promotionId != 0L)
    /**
     * Records the operation and marks every item not yet bound to a table, voided ones included,
     * as unsynced. This keeps those items from being dropped by
     * removeUnsyncedItemsWithoutUnsyncedOperation.
     */
    fun addLocalOrderOperation(operation: String) {
        localOrderOperations.add(operation)
        orderItems.forEach {
            if (!it.bindedToTable()) {
                it.localUnsyncedOperation = true
            }
        }
        voidedOrderItems.forEach {
            if (!it.bindedToTable()) {
                it.localUnsyncedOperation = true
            }
        }
    }

    fun containsFreshVoidedOrderItems(): Boolean =
        voidedOrderItems.any { voidedOrderItemDB -> voidedOrderItemDB.freshVoid }
}
