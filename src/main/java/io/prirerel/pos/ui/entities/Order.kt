package io.prirerel.pos.ui.entities

import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.order.dto.calculation.OrderType
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.realm.Realm
import io.realm.Sort
import io.realm.annotations.Ignore
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class Order : KoinComponent {


    @delegate:Ignore
    private val orderPriceCalculationProcessor by inject<OrderPriceCalculationProcessor>()

    @delegate:Ignore
    private val sharedPrefs: SharedPrefs by inject()

    @Ignore
    private val merchantDto: MerchantDto?

    var orderType: String
    var serviceFee: String
    var turnoverTax: String
    var deliveryFeeAmount: String

    /**
     * As a decimal fraction, e.g. 0.3
     */
    var discountPercent: String
    var discountAmount: String
    var currency: String?

    var orderItems: List<OrderItemDB>
    var voidedOrderItems: List<OrderItemDB>
    var localOrderOperations: List<String>
    var guestsNumber: Int
    var merchantId: Long?

    /**
     * For orders that exist in cloud
     */
    var remoteId: Long? = null

    /**
     * For orders that DO NOT exist in cloud and were created locally
     */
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

    /**
     * Is it first time order from this customer to this merchant
     */
    var firstTimer: Boolean = false
    /**
     * Email of accountant
     */
    var invoiceAccountantEmail: String? = null
    var posDiscountName: String? = null

    var startCookingTimestamp = 0L

    var lastActionUsername: String? = null
    var lastActionUserHumanName: String? = null

    /**
     * This order is a result of a split operation
     */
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
    var deliveryTimeMs: Long = 0L
    var curbsidePickupSlot: String? = null

    var setMealCombiningDeclined: Boolean = false

    var loyaltyDiscountId: Long? = null

    var deliveryCoordinates: String? = null

    var correspondingTable: TableDB? = null

    var curbside: Boolean = false
    var issuedVouchers: List<Voucher>? = null

    var pickedCustomer: Customer? = null

    var loyaltyProgramForCustomer: LoyaltyProgramDB? = null

    var hostUserId: Long = 0L

    var fiscalPrintingRequested: Boolean = false

    init {

        // Every new order starts as TAKEAWAY with one guest; callers change these afterwards.
        orderType = OrderType.TAKEAWAY.name

        // The cast assumes the injected SharedPrefs is always SharedPrefsImpl; any other
        // implementation throws ClassCastException during construction.
        merchantDto = (sharedPrefs as SharedPrefsImpl).let {
            it.gson.fromJson(
                it.getString(SharedPrefs.Keys.KEY_MERCHANT.name),
                MerchantDto::class.java
            )
        }

        // Without stored merchant data, the fallbacks apply: serviceFee "0.1" and turnoverTax
        // "0.07", kept as decimal strings rather than numbers.
        serviceFee = merchantDto?.serviceFee ?: BigDecimal("0.1").toString()
        turnoverTax = merchantDto?.turnoverTax ?: BigDecimal("0.07").toString()
        deliveryFeeAmount = "0.00"

        discountPercent = BigDecimal.ZERO.toString()
        discountAmount = BigDecimal.ZERO.toString()

        currency = merchantDto?.currency
        orderItems = ArrayList()
        voidedOrderItems = ArrayList()
        localOrderOperations = LinkedList()

        guestsNumber = 1

        // Called after merchant defaults are set but before merchantId, while remoteId and
        // deviceId still have their initial nulls.
        generateUIDForOrder()

        handleRoundingAvailability()

        // fill in default merchantId
        merchantId = merchantDto?.id
    }

    private fun handleRoundingAvailability() {
        if (merchantDto == null) {
            return
        }

        // Rounding is set only when roundingEnabled parses as "true" (case-insensitive). A known
        // roundingCase takes priority over roundingCustom.
        if (merchantDto.roundingEnabled?.toBoolean() == true) {
            merchantDto.roundingCase?.also {
                rounding = roundingCaseToRoundingMapping(it)
            } ?: run {
                merchantDto.roundingCustom?.also { roundingCustom ->
                    rounding = roundingCustom
                }
            }
        }

    }

    /**
     * Maps a rounding case name to its step as a decimal string, e.g. "POINT_05" gives "0.05".
     * Unknown names give null.
     */
    private fun roundingCaseToRoundingMapping(rawRounding: String): String? {
        return when (rawRounding) {
            "POINT_05" -> "0.05"
            "POINT_10" -> "0.10"
            "POINT_20" -> "0.20"
            "POINT_50" -> "0.50"
            "ONE" -> "1"
            "FIVE" -> "5"
            "TEN" -> "10"
            else -> null
        }
    }

    fun generateUIDForOrder() {

        // Any failure here, including Realm access, is reported and swallowed; uid then keeps its
        // previous value, which is null when called from init.
        try {
            // Orders that already have a remoteId never get a local uid, so calling this again
            // after a remoteId is set leaves uid unchanged.
            if (remoteId != null) {
                // this order was initiated on backend-server
                return
            }

            // get single last order
            uid = Realm.getDefaultInstance().where(
                OrderDB::class.java
            )
                .sort("startCookingTimestamp", Sort.DESCENDING)
                .findFirst()?.run {
                    // Inside run, uid and deviceId resolve to the newest stored OrderDB's fields,
                    // so the next id continues from that order's cookie.
                    IdGenerator.restoreCookieAndGetNextFraction(uid, deviceId)
                }
                ?: IdGenerator.restoreCookieAndGetNextFraction(null, deviceId)


        } catch (ex: Exception) {
            ExceptionManager.reportException(ex)
        }

    }

}
