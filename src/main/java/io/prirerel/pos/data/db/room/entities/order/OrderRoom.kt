/*
 * Holds one order's data as a plain mutable object with no behaviour of its own; every property
 * has a default, so an instance can be created empty and filled field by field. Nested data hangs
 * off it as lists: order items as OrderItemRoom, and payments as PaymentInfoRoom, each of which
 * holds its own list of PaymentRoom.
 */
package io.prirerel.pos.data.db.room.entities.order

class OrderRoom {
    var remoteId: Long? = null

    /**
     * Unlike remoteId, uid cannot be null, so code reading it needs no null check.
     */
    var uid: String = ""

    var businessDayNumber: Long? = null

    var orderStatus: String? = null

    var orderType: String? = null

    /**
     * Amounts such as this fee, the tax, the discounts and rounding are kept as strings, so any
     * arithmetic has to parse them first, and null means no value was set.
     */
    var serviceFee: String? = null
    var turnoverTax: String? = null

    var deliveryFeeAmount: String? = null

    var discountPercent: String? = null

    var discountAmount: String? = null

    var tableId: Long? = null

    var createdTimestamp: Long? = null
    var deliveredTimestamp: Long? = null

    var updatedTimestamp: Long? = null

    var orderStatusUpdatedTimestamp: Long? = null

    var orderItems: List<OrderItemRoom>? = null

    var remarks: String? = null
    var deliveryInfo: String? = null

    var selfServiceUserId: Long? = null

    var selfServiceUserMobile: String? = null
    var customerId: Long? = null
    var messengerPSID: String? = null

    var localOrderOperations: List<String>? = null

    /**
     * Starts at 1, not 0, so a new order counts one guest until it is set.
     */
    var guestsNumber: Int = 1

    /**
     * These Long timing fields default to 0 rather than null, so an unset value reads the same as
     * a real zero.
     */
    var delayedForUtcTimestamp: Long = 0

    var cookingTimeMs: Long = 0

    var deliveryStatus: String? = null

    var deliveryService: String? = null

    var deliveryServiceInfo: String? = null

    var deliveryRiderName: String? = null

    var deliveryRiderUsername: String? = null

    var promotionId: Long? = null

    var paymentInfos: List<PaymentInfoRoom>? = null

    var rounding: String? = null

    var firstTimer: Boolean = false

    var invoiceAccountantEmail: String? = null

    var hostUserId: Long = 0

    var posDiscountName: String? = null

    var startCookingTimestamp: Long = 0

    var lastActionUsername: String? = null

    var lastActionUserHumanName: String? = null

    var formattedTotal: String? = null

    /**
     * All flags default to false, so a new order starts unpaid, unsplit and unmerged.
     */
    var paid: Boolean = false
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

    var fiscalPrintingRequested: Boolean = false

    var deliveryDistanceKm:String? = null

    var deliveryTimeMs:Long = 0

    var curbsidePickupSlot: String? = null

    var deliveryCoordinates:String? = null

    var curbside: Boolean = false
}
