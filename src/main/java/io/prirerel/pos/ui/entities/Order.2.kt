package io.prirerel.pos.ui.entities

import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.order.dto.calculation.OrderType
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.getMutableList
import io.prirerel.pos.data.db.getRealmList
import io.realm.annotations.Ignore
import java.math.BigDecimal
import org.koin.core.component.KoinComponent

/**
 * Order model that the UI works with. It is filled either from a server OrderResponse or from a
 * stored OrderDB row. Money amounts are kept as decimal strings, and each one defaults to "0" so
 * that it can be parsed as a BigDecimal even when nothing has been set.
 */
open class Order() : KoinComponent {

    @Ignore
    var merchantDto: MerchantDto? = null

    /**
     * The default order type is TAKEAWAY. The OrderDB constructor falls back to this same value
     * when the stored type is null.
     */
    var orderType: String = OrderType.TAKEAWAY.name
    var serviceFee: String = BigDecimal.ZERO.toString()
    var turnoverTax: String = BigDecimal.ZERO.toString()
    var deliveryFeeAmount: String = BigDecimal.ZERO.toString()
    var discountPercent: String = BigDecimal.ZERO.toString()
    var discountAmount: String = BigDecimal.ZERO.toString()
    /**
     * Holds only the non-void items. Void items go in voidedOrderItems instead, so totals built
     * from this list leave them out.
     */
    var orderItems: List<OrderItemDB>? = null
    var voidedOrderItems: List<OrderItemDB>? = null
    var localOrderOperations: List<String>? = null
    var guestsNumber: Int = 0
    var merchantId: Long? = null
    var remoteId: Long? = null
    var uid: String? = null
    var businessDayNumber: Long? = null
    var orderStatus: String? = null
    var userHumanName: String? = null
    var username: String? = null
    var tableId: Long? = null
    var createdTimestamp: Long? = null
    var deliveredTimestamp: Long? = null
    var updatedTimestamp: Long? = null
    var orderStatusUpdatedTimestamp: Long? = null
    var paymentInfos: List<PaymentInfo>? = null
    var selfServiceUserId: Long? = null
    var selfServiceUserMobile: String? = null
    var messengerPSID: String? = null
    var delayedForUtcTimestamp: Long = 0L
    var cookingTimeMs: Long = 0
    var deliveryStatus: String? = null
    var deliveryService: String? = null
    var deliveryServiceInfo: String? = null
    var deliveryRiderName: String? = null
    var deliveryRiderUsername: String? = null
    var rounding: String? = null
    var remarks: String? = null
    var deliveryInfo: String? = null
    var promotionId: Long? = null
    var deviceId: String? = null
    var cashierUsername: String? = null
    var firstTimer: Boolean = false
    var invoiceAccountantEmail: String? = null
    var posDiscountName: String? = null
    var startCookingTimestamp: Long = 0

    var lastActionUsername: String? = null
    var lastActionUserHumanName: String? = null
    var split: Boolean = false
    var merge: Boolean = false
    var deliverySecondaryInfo: String? = null
    var deliveryOrderId: String? = null
    var curbsideMake: String? = null
    var curbsideModel: String? = null
    var curbsideColour: String? = null
    var curbsideNumberPlate: String? = null
    var curbsideRemarks: String? = null
    var curbsideDinerInPlace: Boolean = false
    var fiscalCode: String? = null
    var deliveryDistanceKm: String? = null
    var deliveryTimeMs: Long = 0
    var curbsidePickupSlot: String? = null
    var deliveryCoordinates: String? = null

    var curbside: Boolean = false

    var pickedCustomer: Customer? = null

    /**
     * Only the OrderDB constructor sets this field. An order built from a response keeps 0.
     */
    var hostUserId: Long = 0L
    /**
     * Only the OrderDB constructor copies this flag. In all other cases it stays false.
     */
    var fiscalPrintingRequested: Boolean = false

    private fun handleRoundingAvailability() {
        rounding = if (OrtyRoundingMode.NO_ROUNDING.name != merchantDto?.merchantConfiguration?.roundingMode) {
            BigDecimal.ZERO.toString()
        } else null
    }

    /**
     * Builds the order from a server response. Unlike the OrderDB constructor, it copies money
     * fields and orderType as they are, with no "0" or TAKEAWAY fallback.
     */
    constructor(orderResponse: OrderResponse) : this() {
        remoteId = orderResponse.id
        uid = orderResponse.uid
        businessDayNumber = orderResponse.busDayNumber
        orderStatus = orderResponse.orderStatus
        orderType = orderResponse.orderType
        serviceFee = orderResponse.serviceFee
        turnoverTax = orderResponse.turnoverTax
        deliveryFeeAmount = orderResponse.deliveryFeeAmount
        discountPercent = orderResponse.discountPercent
        discountAmount = orderResponse.discountAmount
        userHumanName = orderResponse.userHumanName
        username = orderResponse.username
        tableId = orderResponse.tableId
        createdTimestamp = orderResponse.createdTimestamp
        deliveredTimestamp = orderResponse.deliveredTimestamp
        updatedTimestamp = orderResponse.updatedTimestamp
        orderStatusUpdatedTimestamp = orderResponse.orderStatusUpdatedTimestamp
        // Keeps every item whose status is not the VOID name. An item with a null status counts as
        // active.
        orderItems = getRealmList(
                orderResponse.orderItems.filter { OrderItemStatus.VOID.name != it.orderItemStatus }.map { OrderItemDB(it) }
        )

        // Uses the exact complement of the filter above. Each response item therefore lands in
        // exactly one of the two lists, and the order of items is kept.
        voidedOrderItems = getRealmList(
                orderResponse.orderItems.filter { OrderItemStatus.VOID.name == it.orderItemStatus }.map { OrderItemDB(it) }
        )

        // A null payment list in the response stays null here. Otherwise it becomes a mutable list
        // of converted entries.
        paymentInfos = orderResponse.paymentInfos?.map { PaymentInfo(it) }?.toMutableList()
        selfServiceUserId = orderResponse.selfServiceUserId
        selfServiceUserMobile = orderResponse.selfServiceUserMobile
        messengerPSID = orderResponse.messengerPSID

        guestsNumber = orderResponse.guestsNumber
        delayedForUtcTimestamp = orderResponse.delayedForUtcTimestamp
        cookingTimeMs = orderResponse.cookingTimeMs
        deliveryStatus = orderResponse.deliveryStatus
        deliveryService = orderResponse.deliveryService
        deliveryServiceInfo = orderResponse.deliveryServiceInfo
        deliveryRiderName = orderResponse.deliveryRiderName
        deliveryRiderUsername = orderResponse.deliveryRiderUsername
        rounding = orderResponse.rounding
        remarks = orderResponse.remarks
        deliveryInfo = orderResponse.deliveryInfo
        promotionId = orderResponse.promotionId
        deviceId = orderResponse.device
        // Takes the same response username as the username field. The response gives no separate
        // cashier value.
        cashierUsername = orderResponse.username
        firstTimer = orderResponse.isFirstTimer
        invoiceAccountantEmail = orderResponse.invoiceAccountantEmail
        posDiscountName = orderResponse.posDiscountName
        startCookingTimestamp = orderResponse.startCookingTimestamp

        lastActionUsername = orderResponse.lastActionUsername
        lastActionUserHumanName = orderResponse.lastActionUserHumanName
        split = orderResponse.isSplit
        merge = orderResponse.isMerge
        merchantId = orderResponse.merchantId
        deliverySecondaryInfo = orderResponse.deliverySecondaryInfo
        deliveryOrderId = orderResponse.deliveryOrderId
        curbsideMake = orderResponse.curbsideMake
        curbsideModel = orderResponse.curbsideModel
        curbsideColour = orderResponse.curbsideColour
        curbsideNumberPlate = orderResponse.curbsideNumberPlate
        curbsideRemarks = orderResponse.curbsideRemarks
        curbsideDinerInPlace = orderResponse.isCurbsideDinerInPlace
        fiscalCode = orderResponse.fiscalCode
        deliveryDistanceKm = orderResponse.deliveryDistanceKm
        deliveryTimeMs = orderResponse.deliveryTimeMs
        curbsidePickupSlot = orderResponse.curbsidePickupSlot
        deliveryCoordinates = orderResponse.deliveryCoordinates
        curbside = orderResponse.isCurbside

        // Every payment with a non-zero customerId overwrites pickedCustomer, so the last such
        // payment wins. For payments with ids 0, 12 and 7, the result is Customer(7). If no
        // payment has a non-zero id, pickedCustomer stays null.
        orderResponse.paymentInfos?.forEach {
            if (it.customerId != 0L) pickedCustomer = Customer(it.customerId)
        }
        if (orderResponse.rounding != null) {
            rounding = orderResponse.rounding
        }

    }

    /**
     * Restores an order from its stored row. Money fields and orderType fall back to "0" and
     * TAKEAWAY when null. userHumanName, username, deviceId, cashierUsername and pickedCustomer
     * are not read here, so they keep their defaults.
     */
    constructor(orderDB: OrderDB) : this() {
        remoteId = orderDB.remoteId
        uid = orderDB.uid
        businessDayNumber = orderDB.businessDayNumber
        orderStatus = orderDB.orderStatus
        orderType = orderDB.orderType ?: OrderType.TAKEAWAY.name
        serviceFee = orderDB.serviceFee ?: BigDecimal.ZERO.toString()
        turnoverTax = orderDB.turnoverTax ?: BigDecimal.ZERO.toString()
        deliveryFeeAmount = orderDB.deliveryFeeAmount ?: BigDecimal.ZERO.toString()
        discountPercent = orderDB.discountPercent ?: BigDecimal.ZERO.toString()
        discountAmount = orderDB.discountAmount ?: BigDecimal.ZERO.toString()
        tableId = orderDB.tableId
        createdTimestamp = orderDB.createdTimestamp
        deliveredTimestamp = orderDB.deliveredTimestamp
        updatedTimestamp = orderDB.updatedTimestamp
        orderStatusUpdatedTimestamp = orderDB.orderStatusUpdatedTimestamp
        // Active and voided items are read from two separate stored lists. This keeps the same
        // split that the response constructor makes.
        orderItems = orderDB.orderItems.getList()
        voidedOrderItems = orderDB.voidedOrderItems.getList()
        selfServiceUserId = orderDB.selfServiceUserId
        selfServiceUserMobile = orderDB.selfServiceUserMobile
        messengerPSID = orderDB.messengerPSID
        // Operations whose content is null become empty strings. This keeps both the count and the
        // order of the stored operations.
        localOrderOperations = getMutableList(orderDB.localOrderOperations.map { it.content ?: "" })
        guestsNumber = orderDB.guestsNumber
        delayedForUtcTimestamp = orderDB.delayedForUtcTimestamp
        cookingTimeMs = orderDB.cookingTimeMs
        deliveryStatus = orderDB.deliveryStatus
        deliveryService = orderDB.deliveryService
        deliveryServiceInfo = orderDB.deliveryServiceInfo
        deliveryRiderName = orderDB.deliveryRiderName
        deliveryRiderUsername = orderDB.deliveryRiderUsername
        remarks = orderDB.remarks
        deliveryInfo = orderDB.deliveryInfo
        promotionId = orderDB.promotionId
        paymentInfos = getMutableList(orderDB.paymentInfos?.map { it.buildPaymentInfo() })
        // A null stored rounding leaves the field as it was, which is null after the primary
        // constructor.
        if (orderDB.rounding != null) rounding = orderDB.rounding
        firstTimer = orderDB.firstTimer
        invoiceAccountantEmail = orderDB.invoiceAccountantEmail
        hostUserId = orderDB.hostUserId
        posDiscountName = orderDB.posDiscountName
        startCookingTimestamp = orderDB.startCookingTimestamp

        lastActionUsername = orderDB.lastActionUsername
        lastActionUserHumanName = orderDB.lastActionUserHumanName
        split = orderDB.split
        merge = orderDB.merge
        merchantId = orderDB.merchantId
        deliverySecondaryInfo = orderDB.deliverySecondaryInfo
        deliveryOrderId = orderDB.deliveryOrderId
        curbsideMake = orderDB.curbsideMake
        curbsideModel = orderDB.curbsideModel
        curbsideColour = orderDB.curbsideColour
        curbsideNumberPlate = orderDB.curbsideNumberPlate
        curbsideRemarks = orderDB.curbsideRemarks
        curbsideDinerInPlace = orderDB.curbsideDinerInPlace
        fiscalCode = orderDB.fiscalCode
        fiscalPrintingRequested = orderDB.fiscalPrintingRequested
        deliveryDistanceKm = orderDB.deliveryDistanceKm
        deliveryTimeMs = orderDB.deliveryTimeMs
        curbsidePickupSlot = orderDB.curbsidePickupSlot
        deliveryCoordinates = orderDB.deliveryCoordinates
        curbside = orderDB.curbside
    }

}
