/*
 * Holds one order as a Realm object and converts it to and from three other shapes: a server
 * OrderResponse, a Room OrderRoom entity and a UI Order, with buildOrderRoom going back to Room.
 * The response and Room constructors split the incoming item list into active and voided lists by
 * comparing each item's status string with the VOID name. buildOrderRoom joins the two lists again
 * and tags the voided ones VOID. Local order operations are kept as RealmString wrappers in a list
 * that is never null, and isPaidHeldLocally reads its last entry. A uid is generated by the
 * no-argument constructor and by the UI constructor when the order has none, while the Room
 * constructor copies the Room uid as is.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.enumerated.OrderItemStatus
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.uuid.UidGenerator
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.entities.payment.PaymentInfoDB
import io.prirerel.pos.data.db.room.entities.order.OrderRoom
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations
import io.realm.RealmList
import io.realm.RealmObject
import org.apache.commons.collections4.ListUtils

/**
 * Realm generates proxy subclasses of model classes, so the class must stay open and keep a
 * no-argument constructor.
 */
open class OrderDB : RealmObject {
/**
 * Server id copied from the response, Room or UI order; it is separate from uid, which can be
 * generated locally.
 */
var remoteId: Long? = null

/**
 * Order key that buildOrderRoom passes to every item it builds; it can end up null after the
 * response or Room constructors if the source has none.
 */
var uid: String? = null

var businessDayNumber: Long? = null

var orderStatus: String? = null

var orderType: String? = null

/**
 * This and the other money and percentage fields are kept as strings and copied unchanged in every
 * conversion; no arithmetic happens in this class.
 */
var serviceFee: String? = null

var turnoverTax: String? = null

var deliveryFeeAmount: String? = null

var discountPercent: String? = null

var discountAmount: String? = null

/**
 * Null and 0 both mean no table, as boundToTable checks.
 */
var tableId: Long? = null

var createdTimestamp: Long? = null

var deliveredTimestamp: Long? = null

var updatedTimestamp: Long? = null

var orderStatusUpdatedTimestamp: Long? = null

/**
 * Active items only; voided items live in voidedOrderItems, so code that reads just this list does
 * not see them.
 */
var orderItems: RealmList<OrderItemDB>? = null

var voidedOrderItems: RealmList<OrderItemDB>? = null

var remarks: String? = null

var deliveryInfo: String? = null

var selfServiceUserId: Long? = null

var selfServiceUserMobile: String? = null

var messengerPSID: String? = null

/**
 * Non-null and empty by default; the response constructor never fills it, so orders built from the
 * server start with no local operations.
 */
var localOrderOperations: RealmList<RealmString> = RealmList()

/**
 * Defaults to 1 and is overwritten by each of the three converting constructors.
 */
var guestsNumber: Int = 1

var delayedForUtcTimestamp: Long = 0

var cookingTimeMs: Long = 0

var deliveryStatus: String? = null

var deliveryService: String? = null

var deliveryServiceInfo: String? = null

var deliveryRiderName: String? = null

var deliveryRiderUsername: String? = null

var promotionId: Long? = null

var paymentInfos: RealmList<PaymentInfoDB>? = null

var rounding: String? = null

var firstTimer: Boolean = false

var invoiceAccountantEmail: String? = null

/**
 * The response constructor does not copy this, so it stays 0 for server orders; the Room and UI
 * constructors do copy it.
 */
var hostUserId: Long = 0

var posDiscountName: String? = null

var startCookingTimestamp: Long = 0

var lastActionUsername: String? = null

var lastActionUserHumanName: String? = null

var split: Boolean = false

var merge: Boolean = false

var merchantId: Long? = null

var deliverySecondaryInfo: String? = null

var deliveryOrderId: String? = null

var curbsideMake: String? = null

var curbsideModel: String? = null

var curbsideColour: String? = null

var curbsideNumberPlate: String? = null

var curbsideRemarks: String? = null

var curbsideDinerInPlace: Boolean = false

var fiscalCode: String? = null

/**
 * Like hostUserId, this is not copied from the response, so it stays false for server orders.
 */
var fiscalPrintingRequested: Boolean = false

var deliveryDistanceKm: String? = null

var deliveryTimeMs: Long = 0

var curbsidePickupSlot: String? = null

var deliveryCoordinates: String? = null

var curbside: Boolean = false

/**
 * Generates a fresh uid; the response constructor runs this first and then overwrites uid with the
 * server's value, even a null one.
 */
constructor() {
    uid = generateUIDForOrder()
}

constructor(orderResponse: OrderResponse): this() {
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
    tableId = orderResponse.tableId
    createdTimestamp = orderResponse.createdTimestamp
    deliveredTimestamp = orderResponse.deliveredTimestamp
    updatedTimestamp = orderResponse.updatedTimestamp
    orderStatusUpdatedTimestamp = orderResponse.orderStatusUpdatedTimestamp
    // Items are partitioned in two passes over the same list: with three items of which one has
    // status VOID, orderItems gets two and voidedOrderItems gets one. The match is on the exact
    // string, so any other status counts as active.
    orderItems = orderResponse.orderItems
        .filter { it.orderItemStatus != OrderItemStatus.VOID.name }
        .map { OrderItemDB(it) }
        .getRealmList()

    voidedOrderItems = orderResponse.orderItems
        .filter { it.orderItemStatus == OrderItemStatus.VOID.name }
        .map { OrderItemDB(it) }
        .getRealmList()

    selfServiceUserId = orderResponse.selfServiceUserId
    selfServiceUserMobile = orderResponse.selfServiceUserMobile
    messengerPSID = orderResponse.messengerPSID
    guestsNumber = orderResponse.guestsNumber
    delayedForUtcTimestamp = orderResponse.delayedForUtcTimestamp
    cookingTimeMs = orderResponse.cookingTimeMs
    remarks = orderResponse.remarks
    deliveryInfo = orderResponse.deliveryInfo
    deliveryStatus = orderResponse.deliveryStatus
    deliveryService = orderResponse.deliveryService
    deliveryServiceInfo = orderResponse.deliveryServiceInfo
    deliveryRiderName = orderResponse.deliveryRiderName
    deliveryRiderUsername = orderResponse.deliveryRiderUsername
    promotionId = orderResponse.promotionId
    // A null payment list stays null through the safe call before getRealmList receives it.
    paymentInfos = orderResponse.paymentInfos?.map { PaymentInfoDB(it) }.getRealmList()
    rounding = orderResponse.rounding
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
}

/**
 * Does not call the no-argument constructor, so no uid is generated and a null Room uid stays
 * null.
 */
constructor(orderRoom: OrderRoom) {
    remoteId = orderRoom.remoteId
    uid = orderRoom.uid
    businessDayNumber = orderRoom.businessDayNumber
    orderStatus = orderRoom.orderStatus
    orderType = orderRoom.orderType
    serviceFee = orderRoom.serviceFee
    turnoverTax = orderRoom.turnoverTax
    deliveryFeeAmount = orderRoom.deliveryFeeAmount
    discountPercent = orderRoom.discountPercent
    discountAmount = orderRoom.discountAmount
    tableId = orderRoom.tableId
    createdTimestamp = orderRoom.createdTimestamp
    deliveredTimestamp = orderRoom.deliveredTimestamp
    updatedTimestamp = orderRoom.updatedTimestamp
    orderStatusUpdatedTimestamp = orderRoom.orderStatusUpdatedTimestamp
    // If the Room entity has no items, both safe-call chains yield null and getRealmList receives
    // null for each list.
    orderItems = orderRoom.orderItems
        ?.filter { it.status != OrderItemStatus.VOID.name }
        ?.map { OrderItemDB(it) }
        .getRealmList()

    voidedOrderItems = orderRoom.orderItems
        ?.filter { it.status == OrderItemStatus.VOID.name }
        ?.map { OrderItemDB(it) }
        .getRealmList()

    paymentInfos = orderRoom.paymentInfos?.map { PaymentInfoDB(it) }.getRealmList()
    remarks = orderRoom.remarks
    deliveryInfo = orderRoom.deliveryInfo
    selfServiceUserId = orderRoom.selfServiceUserId
    selfServiceUserMobile = orderRoom.selfServiceUserMobile
    messengerPSID = orderRoom.messengerPSID
    // The field is non-null, so getRealmList has to hand back a list here even when the Room
    // entity has no operations.
    localOrderOperations = orderRoom.localOrderOperations?.map { RealmString(it) }.getRealmList()
    guestsNumber = orderRoom.guestsNumber
    delayedForUtcTimestamp = orderRoom.delayedForUtcTimestamp
    cookingTimeMs = orderRoom.cookingTimeMs
    deliveryStatus = orderRoom.deliveryStatus
    deliveryService = orderRoom.deliveryService
    deliveryServiceInfo = orderRoom.deliveryServiceInfo
    deliveryRiderName = orderRoom.deliveryRiderName
    deliveryRiderUsername = orderRoom.deliveryRiderUsername
    promotionId = orderRoom.promotionId
    firstTimer = orderRoom.firstTimer
    invoiceAccountantEmail = orderRoom.invoiceAccountantEmail
    hostUserId = orderRoom.hostUserId
    posDiscountName = orderRoom.posDiscountName
    startCookingTimestamp = orderRoom.startCookingTimestamp
    lastActionUsername = orderRoom.lastActionUsername
    lastActionUserHumanName = orderRoom.lastActionUserHumanName
    split = orderRoom.split
    merge = orderRoom.merge
    merchantId = orderRoom.merchantId
    deliverySecondaryInfo = orderRoom.deliverySecondaryInfo
    rounding = orderRoom.rounding
    deliveryOrderId = orderRoom.deliveryOrderId
    curbsideMake = orderRoom.curbsideMake
    curbsideModel = orderRoom.curbsideModel
    curbsideColour = orderRoom.curbsideColour
    curbsideNumberPlate = orderRoom.curbsideNumberPlate
    curbsideRemarks = orderRoom.curbsideRemarks
    curbsideDinerInPlace = orderRoom.curbsideDinerInPlace
    fiscalCode = orderRoom.fiscalCode
    fiscalPrintingRequested = orderRoom.fiscalPrintingRequested
    deliveryDistanceKm = orderRoom.deliveryDistanceKm
    deliveryTimeMs = orderRoom.deliveryTimeMs
    curbsidePickupSlot = orderRoom.curbsidePickupSlot
    deliveryCoordinates = orderRoom.deliveryCoordinates
    curbside = orderRoom.curbside
}

/**
 * Copies a UI order without re-partitioning items; the active and voided lists are taken exactly
 * as the UI order holds them.
 */
constructor(order: Order) {
    remoteId = order.remoteId
    // A null or empty uid is replaced by a generated one, so records made from the UI always carry
    // a uid.
    uid = if (order.uid.isNullOrEmpty()) generateUIDForOrder() else order.uid
    businessDayNumber = order.businessDayNumber

    orderStatus = order.orderStatus
    orderType = order.orderType
    serviceFee = order.serviceFee
    turnoverTax = order.turnoverTax
    deliveryFeeAmount = order.deliveryFeeAmount
    discountPercent = order.discountPercent
    discountAmount = order.discountAmount
    tableId = order.tableId

    createdTimestamp = order.createdTimestamp
    deliveredTimestamp = order.deliveredTimestamp
    updatedTimestamp = order.updatedTimestamp
    orderStatusUpdatedTimestamp = order.orderStatusUpdatedTimestamp
    orderItems = order.orderItems.getRealmList()
    voidedOrderItems = order.voidedOrderItems.getRealmList()
    selfServiceUserId = order.selfServiceUserId
    selfServiceUserMobile = order.selfServiceUserMobile
    messengerPSID = order.messengerPSID
    localOrderOperations = order.localOrderOperations.map { RealmString(it) }.getRealmList()
    guestsNumber = order.guestsNumber
    delayedForUtcTimestamp = order.delayedForUtcTimestamp
    cookingTimeMs = order.cookingTimeMs
    remarks = order.remarks
    deliveryInfo = order.deliveryInfo
    deliveryStatus = order.deliveryStatus
    deliveryService = order.deliveryService
    deliveryServiceInfo = order.deliveryServiceInfo
    promotionId = order.promotionId
    // Every payment info gets the same customer id, recomputed for each element. A picked customer
    // with id 42 gives 42 to all; without one, if the first payment info has customer 7, all get
    // 7; otherwise all get 0.
    paymentInfos = order.paymentInfos?.map { PaymentInfoDB(it, getCustomerIdForPaymentInfo(order)) }.getRealmList()
    rounding = order.rounding
    firstTimer = order.firstTimer
    invoiceAccountantEmail = order.invoiceAccountantEmail
    hostUserId = order.hostUserId
    posDiscountName = order.posDiscountName
    startCookingTimestamp = order.startCookingTimestamp
    lastActionUsername = order.lastActionUsername
    lastActionUserHumanName = order.lastActionUserHumanName
    split = order.split
    merge = order.merge
    merchantId = order.merchantId
    deliverySecondaryInfo = order.deliverySecondaryInfo
    deliveryRiderName = order.deliveryRiderName
    deliveryRiderUsername = order.deliveryRiderUsername
    deliveryOrderId = order.deliveryOrderId
    curbsideMake = order.curbsideMake
    curbsideModel = order.curbsideModel
    curbsideColour = order.curbsideColour
    curbsideNumberPlate = order.curbsideNumberPlate
    curbsideRemarks = order.curbsideRemarks
    curbsideDinerInPlace = order.curbsideDinerInPlace
    fiscalCode = order.fiscalCode
    fiscalPrintingRequested = order.fiscalPrintingRequested
    deliveryDistanceKm = order.deliveryDistanceKm
    deliveryTimeMs = order.deliveryTimeMs
    curbsidePickupSlot = order.curbsidePickupSlot
    deliveryCoordinates = order.deliveryCoordinates
    curbside = order.curbside
}

// Picked customer wins; otherwise the customer of the first payment info is used.
private fun getCustomerIdForPaymentInfo(order: Order): Long {
    // A null picked customer, or one with an id of 0 or below, falls through to the payment infos.
    if ((order.pickedCustomer?.id ?: 0) > 0) {
        return order.pickedCustomer?.id ?: 0
    } else if (!order.paymentInfos.isNullOrEmpty()) {
        // The return inside let leaves the whole function; a null first element or a null
        // customerId yields 0.
        order.paymentInfos?.let { paymentInfo ->
            return paymentInfo.first()?.customerId ?: 0
        }
    }
    return 0
}

/**
 * Treats 0 the same as null, so an order with tableId 0 counts as not bound to a table.
 */
fun boundToTable(): Boolean = tableId != null && tableId != 0L

/**
 * Same rule as boundToTable: null or 0 means not a self-service order.
 */
fun selfServiceOrder(): Boolean = selfServiceUserId != null && selfServiceUserId != 0L

/**
 * Only the most recent operation counts: with operations PAY_HELD followed by any other entry,
 * this returns false. The check compares content with the enum's name string.
 */
fun isPaidHeldLocally(): Boolean = localOrderOperations.isNotEmpty() && localOrderOperations.last()?.content == OrderOperations.PAY_HELD.name

/**
 * Builds a new OrderRoom from this object. paid and formattedTotal are not stored on OrderDB, so
 * the caller must supply them. Items are rebuilt from both lists with this order's uid: voided
 * ones get VOID status explicitly, and active ones use buildOrderItemRoom's default.
 */
fun buildOrderRoom(paid: Boolean, formattedTotal: String) = OrderRoom().apply {
    remoteId = this@OrderDB.remoteId
    // A null uid is replaced with an empty string here.
    uid = this@OrderDB.uid ?: ""
    businessDayNumber = this@OrderDB.businessDayNumber
    orderStatus = this@OrderDB.orderStatus
    orderType = this@OrderDB.orderType
    serviceFee = this@OrderDB.serviceFee
    turnoverTax = this@OrderDB.turnoverTax
    deliveryFeeAmount = this@OrderDB.deliveryFeeAmount
    discountPercent = this@OrderDB.discountPercent
    discountAmount = this@OrderDB.discountAmount
    tableId = this@OrderDB.tableId

    createdTimestamp = this@OrderDB.createdTimestamp
    deliveredTimestamp = this@OrderDB.deliveredTimestamp
    updatedTimestamp = this@OrderDB.updatedTimestamp
    orderStatusUpdatedTimestamp = this@OrderDB.orderStatusUpdatedTimestamp
    // Voided items come first, followed by the active ones
    orderItems = ListUtils.union(
        this@OrderDB.voidedOrderItems?.map { it.buildOrderItemRoom(this@OrderDB.uid, OrderItemStatus.VOID.name) },
        this@OrderDB.orderItems?.map { it.buildOrderItemRoom(this@OrderDB.uid) }
    )

    paymentInfos = this@OrderDB.paymentInfos?.map { it.buildPaymentInfoRoom() }
    remarks = this@OrderDB.remarks
    deliveryInfo = this@OrderDB.deliveryInfo
    selfServiceUserId = this@OrderDB.selfServiceUserId
    selfServiceUserMobile = this@OrderDB.selfServiceUserMobile
    // Room's customerId comes from the first payment info, matching the fallback in
    // getCustomerIdForPaymentInfo; it is null when there are no payment infos.
    customerId = this@OrderDB.paymentInfos?.firstOrNull()?.customerId
    messengerPSID = this@OrderDB.messengerPSID
    // An empty operation list is stored as null, and a RealmString with null content becomes an
    // empty string; the Room constructor turns the list back into RealmStrings.
    localOrderOperations = if (this@OrderDB.localOrderOperations.isNotEmpty()) this@OrderDB.localOrderOperations.map { it.content ?: "" } else null
    guestsNumber = this@OrderDB.guestsNumber
    delayedForUtcTimestamp = this@OrderDB.delayedForUtcTimestamp
    cookingTimeMs = this@OrderDB.cookingTimeMs
    deliveryStatus = this@OrderDB.deliveryStatus
    deliveryService = this@OrderDB.deliveryService
    deliveryServiceInfo = this@OrderDB.deliveryServiceInfo
    deliveryRiderName = this@OrderDB.deliveryRiderName
    deliveryRiderUsername = this@OrderDB.deliveryRiderUsername
    promotionId = this@OrderDB.promotionId
    firstTimer = this@OrderDB.firstTimer
    invoiceAccountantEmail = this@OrderDB.invoiceAccountantEmail
    hostUserId = this@OrderDB.hostUserId
    posDiscountName = this@OrderDB.posDiscountName
    startCookingTimestamp = this@OrderDB.startCookingTimestamp
    lastActionUsername = this@OrderDB.lastActionUsername
    lastActionUserHumanName = this@OrderDB.lastActionUserHumanName
    // Inside apply, a plain paid would resolve to the parameter, so this is needed to assign the
    // OrderRoom property.
    this.paid = paid
    this.formattedTotal = formattedTotal
    split = this@OrderDB.split
    merge = this@OrderDB.merge
    merchantId = this@OrderDB.merchantId
    deliverySecondaryInfo = this@OrderDB.deliverySecondaryInfo
    rounding = this@OrderDB.rounding
    deliveryOrderId = this@OrderDB.deliveryOrderId
    curbsideMake = this@OrderDB.curbsideMake
    curbsideModel = this@OrderDB.curbsideModel
    curbsideColour = this@OrderDB.curbsideColour
    curbsideNumberPlate = this@OrderDB.curbsideNumberPlate
    curbsideRemarks = this@OrderDB.curbsideRemarks
    curbsideDinerInPlace = this@OrderDB.curbsideDinerInPlace
    fiscalCode = this@OrderDB.fiscalCode
    fiscalPrintingRequested = this@OrderDB.fiscalPrintingRequested
    deliveryDistanceKm = this@OrderDB.deliveryDistanceKm
    deliveryTimeMs = this@OrderDB.deliveryTimeMs
    curbsidePickupSlot = this@OrderDB.curbsidePickupSlot
    deliveryCoordinates = this@OrderDB.deliveryCoordinates
    curbside = this@OrderDB.curbside
}

/**
 * Every generated uid comes from UidGenerator.generateOrderUid, reached through the no-argument
 * and UI constructors.
 */
private fun generateUIDForOrder(): String = UidGenerator.generateOrderUid()

}
