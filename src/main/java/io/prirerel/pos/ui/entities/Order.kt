/*
 * Models a point-of-sale order for the UI. It is filled from a server OrderResponse, a stored
 * OrderDB row or a kitchen-display OrderKDS record, and turned back into pay, hold, update,
 * delete, lifecycle, kitchen-display and printer DTOs. No money total is stored: subtotal, tax,
 * service fee, discount and total are recomputed on every read by building an OrderCalculationDto
 * from the current string fields and active items and passing it to the injected
 * OrderPriceCalculationProcessor. Merchant settings read from shared preferences at construction
 * supply the default fee, tax and currency, and decide whether rounding applies. Voucher, loyalty
 * and payment helpers rewrite per-item discount fields and paymentInfos, and several request
 * builders create default payments before reading the totals.
 */
package io.prirerel.pos.ui.entities

import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.order.dto.calculation.OrderType
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.data.db.entities.TableDB
import io.realm.annotations.Ignore
import java.math.BigDecimal
import java.util.ArrayList
import java.util.LinkedList
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import com.briraren.enumerated.OrderItemStatus
import com.briraren.enumerated.OrtyRoundingMode
import com.briraren.mpos.dto.order.response.OrderResponse
import io.prirerel.pos.data.db.getList
import io.prirerel.pos.data.db.getMutableList
import io.prirerel.pos.data.db.getRealmList
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.briraren.mpos.dto.order.opc.update.UpdateOrderStatusDto
import io.prirerel.kds_schema.order.OrderKDS
import java.lang.reflect.Modifier
import java.math.RoundingMode
import java.util.Calendar
import com.briraren.enumerated.VoucherType
import com.briraren.utils.uuid.UidGenerator
import io.prirerel.pos.data.db.hasSameValue
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.prirerel.pos.ui.roundAmount
import com.briraren.mpos.dto.order.payheld.PayHeldOrderDto
import com.briraren.mpos.dto.order.takeaway.PayOrderDto
import org.apache.commons.collections4.ListUtils
import com.briraren.mpos.dto.order.deleted.DeletedOrderDto
import com.briraren.mpos.dto.order.edit.UpdateOrderDto
import com.briraren.mpos.dto.order.hold.HoldOrderDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderDto
import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.lifecycle.UpdateOrderWithStatusDto
import com.briraren.order.dto.lifecycle.OrderLifecycleStateDto
import com.briraren.somaprinterssdk.entities.OrderDto
import com.briraren.somaprinterssdk.entities.PaymentDto
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrder
import com.briraren.order.dto.calculation.OrderCalculationDto
import com.briraren.order.dto.calculation.OrderType.DELIVERY
import com.briraren.order.service.calculation.OrderPriceCalculationProcessor
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.ui.isFloat
import io.realm.RealmList
import java.math.BigDecimal.ZERO

/**
 * Order model that the UI works with. It is filled either from a server OrderResponse or from a
 * stored OrderDB row. Money amounts are kept as decimal strings, and each one defaults to "0" so
 * that it can be parsed as a BigDecimal even when nothing has been set.
 *
 * Order state that is turned into the request DTOs for update, delete, hold and self-service pay.
 * Each builder copies the same totals and customer fields, with numeric totals sent as strings.
 */
open class Order() : KoinComponent {


    /**
     * Resolved lazily through Koin on first use. Every total getter below calls it, so each read
     * of total, subTotal, totalTax and the like repeats the whole price calculation from the
     * current fields.
     */
    @delegate:Ignore
    private val orderPriceCalculationProcessor by inject<OrderPriceCalculationProcessor>()

    /**
     * Read in init to load the stored merchant JSON and in buildOrderDto for the KEY_USER_FULLNAME
     * value. The init code casts it to SharedPrefsImpl to reach its Gson, so the bound
     * implementation must be that class.
     */
    @delegate:Ignore
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Parsed once per instance in init from the KEY_MERCHANT preference. Gson yields null when
     * nothing is stored, and then fee, tax, currency, the rounding choice and merchantId fall back
     * to their own defaults. Being a val it is a final field, so clone leaves it out of the JSON
     * and the copy reads it again in its own init.
     */
    @Ignore
    private val merchantDto: MerchantDto?

    var orderType: String
    /**
     * Parsed with BigDecimal(serviceFee) in buildCalculationDto, so it must hold a decimal string.
     * When isFloat accepts it, serviceChargePercentFormatted shows it times 100, so "0.1" is shown
     * as "(10%)".
     */
    var serviceFee: String // may be string-like percent or money, use BigDecimal
    /**
     * Same parsing rule as serviceFee. It is passed to the processor as the tax value and shown by
     * taxPercentFormatted.
     */
    var turnoverTax: String // may be string-like percent or money, use BigDecimal
    /**
     * Added to the calculation as deliveryFeeAmount and subtracted again for DELIVERY orders by
     * finalDiscountPercent and totalWithoutDiscountAndDeliveryFee. updateDeliveryFee compares it
     * as text.
     */
    var deliveryFeeAmount: String // may be string-like percent or money, use BigDecimal

    /**
     * As a decimal fraction, e.g. 0.3
     */
    var discountPercent: String // may be string-like percent or money, use BigDecimal
    /**
     * When greater than zero it takes precedence over the percent. finalDiscountPercent turns it
     * into a fraction of the undiscounted total, and getFormattedDiscount prints it instead of the
     * percent.
     */
    var discountAmount: String // may be string-like percent or money, use BigDecimal
    /**
     * Nullable. The formatted getters pass "" to getCurrencySymbol when it is missing.
     */
    var currency: String?

    var orderItems: MutableList<OrderItemDB>
    /**
     * Items with VOID status, kept apart from orderItems so that they drop out of the totals but
     * are still sent to the server and to the kitchen display.
     */
    var voidedOrderItems: MutableList<OrderItemDB>
    /**
     * A non-empty list makes existsOnServer report true even without a remoteId.
     * addLocalOrderOperation appends here and marks unbound items as unsynced.
     */
    var localOrderOperations: MutableList<String>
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
    /**
     * When positive, getUIIdentifier shows it in place of uid.
     */
    var businessDayNumber: Long? = null
    var orderStatus: String? = null
    var userHumanName: String? = null
    var username: String? = null
    var tableId: Long? = null
    var createdTimestamp: Long? = null
    var deliveredTimestamp: Long? = null
    var updatedTimestamp: Long? = null
    var orderStatusUpdatedTimestamp: Long? = null
    var paymentInfos: MutableList<PaymentInfo>? = null
    var selfServiceUserId: Long? = null
    var selfServiceUserMobile: String? = null
    var messengerPSID: String? = null
    /**
     * Zero means not delayed; delayedOrder() checks for a positive value.
     */
    var delayedForUtcTimestamp: Long = 0L
    var cookingTimeMs: Long = 0
    var deliveryStatus: String? = null
    var deliveryService: String? = null
    var deliveryServiceInfo: String? = null
    var deliveryRiderName: String? = null
    var deliveryRiderUsername: String? = null
    /**
     * Null means the merchant does not round. Otherwise it is a decimal string, "0" by default,
     * that buildCalculationDto passes to the processor and updateRounding recomputes.
     */
    var rounding: String? = null // may be string-like percent or money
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
    /**
     * Passed to the printer DTO by buildOrderDto.
     */
    var posDiscountName: String? = null

    var startCookingTimestamp = 0L

    var lastActionUsername: String? = null
    var lastActionUserHumanName: String? = null

    /**
     * This order is a result of a split operation
     */
    var split: Boolean = false
    var merge: Boolean = false

    // ONLY for display reasons, never sent to BE
    var deliverySecondaryInfo: String? = null
    var deliveryOrderId: String? = null

    var curbsideMake: String? = null
    var curbsideModel: String? = null
    var curbsideColour: String? = null
    var curbsideNumberPlate: String? = null
    var curbsideRemarks: String? = null
    var curbsideDinerInPlace: Boolean = false
    // ONLY for display reasons, never sent to BE
    var fiscalCode: String? = null
    var deliveryDistanceKm: String? = null
    var deliveryTimeMs: Long = 0L
    var curbsidePickupSlot: String? = null

    var setMealCombiningDeclined: Boolean = false

    /**
     * Null and 0 both count as no loyalty discount in hasLoyaltyDiscount, and the builders send 0
     * when it is null.
     */
    var loyaltyDiscountId: Long? = null

    var deliveryCoordinates: String? = null

    var correspondingTable: TableDB? = null

    var curbside: Boolean = false
    var issuedVouchers: List<Voucher>? = null

    /**
     * Supplies customerId, names, mobile and loyalty program id to the pay, hold, update and
     * delete builders. The OrderResponse constructor restores it only as a Customer built from a
     * payment's customerId.
     */
    var pickedCustomer: Customer? = null

    /**
     * Set by applyDiscountLoyalty to the program whose percent was applied.
     */
    var loyaltyProgramForCustomer: LoyaltyProgramDB? = null

    /**
     * Sent as userId by the request builders and carried to and from OrderKDS.
     */
    var hostUserId: Long = 0L

    /**
     * Sent as isFiscalPrinted. Of the constructors, only the OrderDB one restores it.
     */
    var fiscalPrintingRequested: Boolean = false

    /**
     * Runs after the property initializers above, so the sharedPrefs delegate exists when
     * merchantDto is parsed. merchantDto must be assigned before serviceFee, turnoverTax,
     * currency, rounding and merchantId, which read it. The secondary constructors call this()
     * first, so their assignments overwrite these defaults.
     */
    init {

        // Default for a new order. buildCalculationDto runs OrderType.valueOf on this value, so
        // any later value must name an OrderType constant.
        orderType = OrderType.TAKEAWAY.name

        merchantDto = (sharedPrefs as SharedPrefsImpl).let {
            it.gson.fromJson(
                it.getString(SharedPrefs.Keys.KEY_MERCHANT.name),
                MerchantDto::class.java
            )
        }

        // Merchant values win. The literal defaults apply only when the merchant or its field is
        // missing.
        serviceFee = merchantDto?.serviceFee ?: BigDecimal("0.1").toString()
        turnoverTax = merchantDto?.turnoverTax ?: BigDecimal("0.07").toString()
        // Kept as a parsable string so BigDecimal(deliveryFeeAmount) succeeds in each calculation.
        deliveryFeeAmount = "0.00"

        discountPercent = BigDecimal.ZERO.toString()
        discountAmount = BigDecimal.ZERO.toString()

        currency = merchantDto?.currency
        orderItems = ArrayList()
        voidedOrderItems = ArrayList()
        localOrderOperations = LinkedList()

        guestsNumber = 1

        // Gives each new Order a fresh local uid. Constructors that load an existing order replace
        // it with the stored one.
        generateUIDForOrder()

        // Must follow the merchantDto assignment, since it reads the merchant's rounding mode.
        handleRoundingAvailability()

        // fill in default merchantId
        merchantId = merchantDto?.id
    }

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


    /**
     * Sets rounding to "0" when the merchant's mode is anything but NO_ROUNDING, including when
     * the merchant or its configuration is missing, and to null when it is NO_ROUNDING.
     * applyVoucher and generateSplittedEquallyPaymentMethod call it first so that the next total
     * is computed without an old rounding amount.
     */
    private fun handleRoundingAvailability() {
        rounding = if (OrtyRoundingMode.NO_ROUNDING.name != merchantDto?.merchantConfiguration?.roundingMode) {
            BigDecimal.ZERO.toString()
        } else null
    }

    /**
     * Loads an order returned by the server. this() runs first, so the merchant defaults and the
     * new uid are replaced wherever the response value is assigned, and fields not copied here
     * keep init's values.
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
        // Any status other than VOID, including null, keeps an item in the active list.
        orderItems = getRealmList(
                orderResponse.orderItems.filter { OrderItemStatus.VOID.name != it.orderItemStatus }.map { OrderItemDB(it) }
        )

        voidedOrderItems = getRealmList(
                orderResponse.orderItems.filter { OrderItemStatus.VOID.name == it.orderItemStatus }.map { OrderItemDB(it) }
        )

        // Null when the response has no payment infos; the builders then decide whether to create
        // defaults.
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

        // Each payment info with a non-zero customerId replaces pickedCustomer, so the last such
        // info in the list wins.
        orderResponse.paymentInfos?.forEach {
            if (it.customerId != 0L) pickedCustomer = Customer(it.customerId)
        }
        if (orderResponse.rounding != null) {
            rounding = orderResponse.rounding
        }

    }

    /**
     * Restores a stored row. Null money fields become "0" here rather than the merchant defaults
     * from init, and a null orderType becomes TAKEAWAY. pickedCustomer and loyaltyDiscountId are
     * not restored.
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
        orderItems = orderDB.orderItems.getList()
        voidedOrderItems = orderDB.voidedOrderItems.getList()
        selfServiceUserId = orderDB.selfServiceUserId
        selfServiceUserMobile = orderDB.selfServiceUserMobile
        messengerPSID = orderDB.messengerPSID
        // Null operation contents become empty strings, so the list holds no nulls.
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
        // When the row has no rounding, the value chosen by handleRoundingAvailability in init
        // stays.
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


    /**
     * Rebuilds an order from a kitchen-display record, reading back the fields that buildOrderKDS
     * writes. rounding is overwritten even when the record's value is null. Fields not copied
     * here, such as the curbside data and deliveryService, keep init's defaults.
     */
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
     * Makes a deep copy by a JSON round trip. Final fields, including merchantDto and the Koin
     * delegate holders, are excluded from the JSON. Gson builds the copy through the no-argument
     * constructor, so init runs again and reloads merchant settings and generates a uid; the JSON
     * values, including the original uid when it is non-null, then overwrite the copied fields.
     * Computed properties such as total have no backing field and are not copied.
     */
    fun clone(): Order {
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithModifiers(Modifier.FINAL)
            .create()
        return Gson().fromJson(gson.toJson(this, Order::class.java), Order::class.java) // Deep copy through JSON
    }

    fun delayedOrder() = delayedForUtcTimestamp > 0

    /**
     * Keeps items that are bound to a table or flagged by addLocalOrderOperation and drops the
     * rest from both lists, for example an unbound item added after the last recorded operation.
     */
    fun removeUnsyncedItemsWithoutUnsyncedOperation() {
        orderItems.removeAll { !it.bindedToTable() && !it.localUnsyncedOperation }
        voidedOrderItems.removeAll { !it.bindedToTable() && !it.localUnsyncedOperation }
    }

    /**
     * Looks for a named voucher only among the first payment info's payments, then checks whether
     * any active item carries a voucherName.
     */
    fun containsVoucher(): Boolean =
        paymentInfos?.firstOrNull()?.payment?.firstOrNull { !it.voucher?.name.isNullOrEmpty() } != null
                || orderItems.any { it.voucherName.isNullOrEmpty().not() }

    /**
     * The HashSet removes duplicate names across payments, so the returned order need not follow
     * the payment order. Blank and null names are skipped.
     */
    fun getAppliedVouchersNames(): List<String?> {
        val appliedVoucherNames = hashSetOf<String>()
        paymentInfos?.forEach {
            it.payment?.forEach { payment ->
                val voucherName = payment.voucher?.name
                if (!voucherName.isNullOrBlank()) {
                    appliedVoucherNames.add(voucherName)
                }
            }

        }
        return appliedVoucherNames.toList()
    }


    /**
     * Compares as text, so "5" and "5.00" count as different values. Returns true only when the
     * field was changed.
     */
    fun updateDeliveryFee(deliveryFee: String): Boolean {
        if (this.deliveryFeeAmount != deliveryFee) {
            this.deliveryFeeAmount = deliveryFee
            return true
        }
        return false
    }

    /**
     * Sets the order status from the DTO, or null when it carries none, and copies item statuses
     * by matching remoteId. Items without a remoteId or without a match keep their status, and
     * voidedOrderItems are not touched. Unlike updateOrderStatus, it does not stamp
     * orderStatusUpdatedTimestamp.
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
     * The timestamp moves only on a real change, so setting the same status twice keeps the time
     * of the first change.
     */
    fun updateOrderStatus(orderStatus: String?) {
        if (this.orderStatus != orderStatus) {
            this.orderStatus = orderStatus
            orderStatusUpdatedTimestamp = Calendar.getInstance().timeInMillis
        }
    }

    fun hasLoyaltyDiscount(): Boolean = loyaltyDiscountId != null && loyaltyDiscountId != 0L

    /**
     * Writes "0.00" to both order-level discounts and clears the id. Per-item discounts written by
     * applyDiscountLoyalty are left as they are.
     */
    fun removeLoyaltyDiscount() {
        discountPercent = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        discountAmount = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        loyaltyDiscountId = null
    }

    /**
     * A null or empty mobile does not count, and neither does the value "KIOSK".
     */
    fun selfServiceOrder(): Boolean =
        !selfServiceUserMobile.isNullOrEmpty() && selfServiceUserMobile != "KIOSK"

    /**
     * Prefers a positive business-day number, then a non-empty uid, else "-". For example,
     * businessDayNumber 0 with a uid set returns the uid.
     */
    fun getUIIdentifier(): String =
        when {
            (businessDayNumber ?: 0) > 0 -> businessDayNumber.toString()
            uid.isNullOrEmpty().not() -> uid!!
            else -> "-"
        }

    fun curbsideOrder(): Boolean = curbside

    /**
     * Joins the non-blank curbside fields with single spaces, in the order make, model, colour,
     * plate, remarks. For example, make "Ford" and colour "Red" alone give "Ford Red", and no
     * fields give "". buildOrderDto prints this in place of deliveryInfo for curbside orders.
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

    /**
     * A space is added only between parts, so the result has no leading or trailing space.
     */
    private fun updateCurbsideDetailsByValue(curbsideDetails: StringBuilder, detailsValue: String?) {
        if (detailsValue.isNullOrBlank().not()) {
            if (curbsideDetails.isNotEmpty()) {
                curbsideDetails.append(" ")
            }
            curbsideDetails.append(detailsValue)
        }
    }

    /**
     * Returns true as soon as one payment in any info is confirmed.
     */
    fun containsConfirmedPayment(): Boolean {
        paymentInfos?.forEach {
            it.payment?.forEach { payment ->
                if (payment.confirmed()) return true
            }
        }
        return false
    }

    /**
     * Compares each payment's method with PaymentMethod.Voucher.displayName. A null display name
     * gives false.
     */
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
     * Returns false when no info holds a payment. Otherwise it returns true only if every payment
     * in every info is confirmed, so one unconfirmed payment makes the order unpaid. Infos with
     * null or empty payment lists add nothing to the second pass.
     */
    fun paid(): Boolean {
        return if (paymentInfos?.any { it.payment.isNullOrEmpty().not() } == true) {
            paymentInfos?.forEach {
                it.payment?.forEach { payment ->
                    if (payment.confirmed().not()) {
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
     * A null, empty or "None" delivery service counts as internal.
     */
    fun internalDelivery(): Boolean {
        return deliveryService.isNullOrEmpty() || "None" == deliveryService
    }

    /**
     * A null or 0 remoteId means the server has not assigned an id.
     */
    fun validatedOnServer(): Boolean = remoteId != null && remoteId != 0L
    fun usesPromo(): Boolean = (promotionId != null && promotionId != 0L)
    /**
     * Besides recording the operation, it flags every active and voided item that is not bound to
     * a table as localUnsyncedOperation. That flag keeps them through
     * removeUnsyncedItemsWithoutUnsyncedOperation and excludes them from splitFreshOrderItems.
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

    /**
     * Reports whether any voided item carries the freshVoid flag.
     */
    fun containsFreshVoidedOrderItems(): Boolean =
        voidedOrderItems.any { voidedOrderItemDB -> voidedOrderItemDB.freshVoid }


    /**
     * Uses the same test as handleRoundingAvailability, so a missing merchant configuration counts
     * as requiring rounding.
     */
    fun requiresRounding(): Boolean {
        return OrtyRoundingMode.NO_ROUNDING.name != merchantDto?.merchantConfiguration?.roundingMode
    }

    /**
     * Chainable form of updateOrderStatus that returns this same instance.
     */
    fun setStatus(orderStatus: String?): Order {
        updateOrderStatus(orderStatus)
        return this
    }


    /**
     * Matches the enum constant's name case-sensitively, not its displayName. A payment with a
     * null method does not match.
     */
    fun hasPaymentMethod(paymentMethod: PaymentMethod): Boolean {
        paymentInfos?.let {
            for (paymentInfo in it) {
                paymentInfo.payment?.let { payments ->
                    for (payment in payments) {
                        if (payment.paymentMethod.equals(paymentMethod.name, false)) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }


    /**
     * Overwrites any earlier value with the current time.
     */
    fun generateDeliveredTimestamp() {
        deliveredTimestamp = Calendar.getInstance().timeInMillis
    }


    fun hasUID(): Boolean {
        return !uid.isNullOrEmpty()
    }

    /**
     * Replaces any existing uid, so calling it on an order already known by its uid gives the
     * order a new identity.
     */
    fun generateUIDForOrder() {
        uid = UidGenerator.generateOrderUid()
    }

    /**
     * Items that already exist on the server are left untouched.
     */
    fun removeEmptyOrderItemPropertyOptions() {
        orderItems.filter { !it.existsOnServer() }
            .forEach { it.removeEmptyOrderItemPropertyOption() }
    }

    /**
     * Items used by a promotion are skipped, and with filterOutRegisteredOrderItems table-bound
     * items are skipped too. Clones get remoteId 0 and a new uid, so they count as new items.
     */
    fun splitOrderItemsBySingleForPromo(filterOutRegisteredOrderItems: Boolean = false) {
        val toBeAdded: LinkedList<OrderItemDB> = LinkedList()
        orderItems.filter {
            if (filterOutRegisteredOrderItems)
                !it.usedByPromotion && !it.bindedToTable()
            else
                !it.usedByPromotion
        }.forEach {
            // Whole units become clones of 1.00 and any fraction stays on the original, so 3.00
            // gives two clones plus the original set to 1.00, and 2.50 two clones plus 0.50
            val quantity = it.decimalQuantity.toBigDecimal()
            val fraction = quantity.subtract(quantity.toInt().toBigDecimal())
            // Makes one clone fewer when the quantity is whole, because the original keeps one
            // unit. For example, 3.00 gives 2 clones, 2.50 gives 2 clones and 1.00 gives none.
            val clonesQuantity = quantity.toInt() - (if (fraction.signum() == 0) 1 else 0)
            for (i in 0 until clonesQuantity) {
                val clone: OrderItemDB = it.clone()
                clone.remoteId = 0
                clone.generateUID()
                clone.decimalQuantity = "1.00"
                toBeAdded.add(clone)
            }
            // toPlainString keeps the scale of the quantity, so 2.50 leaves "0.50" on the
            // original.
            it.decimalQuantity = if (fraction.signum() == 0) "1.00" else fraction.toPlainString()
        }

        // Clones are added after the loop so that the list is not changed while it is being
        // iterated.
        orderItems.addAll(toBeAdded)

    }

    /**
     * Replaces any existing payments with a single payment for the whole total. Rounding is
     * refreshed first so the total read below already includes it. The method is cash unless an
     * accountant email is set, in which case invoice payment is used.
     */
    fun generateDefaultPaymentMethod() {
        removeTagVouchersFromOrderItems()
        if (requiresRounding())
            updateRounding()

        val paymentMethod =
            if (invoiceAccountantEmail.isNullOrBlank()) PaymentMethod.Cash.displayName
            else PaymentMethod.InvoicePayment.displayName

        paymentInfos = listOf(
            PaymentInfo(
                payment = listOf(Payment(paymentMethod, total.toString()))
            )
        ).toMutableList()
    }

    /**
     * The new value is whatever roundAmount returns for the unrounded total, the merchant's
     * rounding mode ("" when missing) and rounding value (0 when missing). Merchants without
     * rounding get null, which buildCalculationDto reads as 0.00.
     */
    fun updateRounding() {
        if (requiresRounding()) {
            // Rounding is reset to zero before total, so the total is computed without the
            // previous rounding value
            rounding = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
            rounding = roundAmount(
                total,
                merchantDto?.merchantConfiguration?.roundingMode ?: "",
                merchantDto?.merchantConfiguration?.roundingValue ?: 0
            )
        } else {
            rounding = null
        }
    }

    /**
     * Appends a cash payment of 0.00 as a separate payment info. It does nothing while
     * paymentInfos is null.
     */
    fun addEmptyPaymentMethod() {
        paymentInfos?.add(
            PaymentInfo(
                payment = listOf(
                    Payment(PaymentMethod.Cash.displayName, BigDecimal.ZERO.setScale(2).toString())
                )
            )
        )
    }

    /**
     * Splits the total between loyalty points and another method. Points cover at most the total
     * of the cashback-enabled items and at most the available points. For example, a total of
     * 50.00, cashback items worth 30.00 and 20 points give 30.00 on leftPaymentMethod and 20 on
     * LoyaltyPoints. Both the leftPaymentMethod default and the LoyaltyPoints entry use enum
     * names.
     */
    fun generatePaymentMethodsWithLoyaltyPointsUsage(
        availableLoyaltyPoints: String,
        leftPaymentMethod: String = PaymentMethod.Cash.name
    ) {
        // Read once so that the comparison and the subtraction below use the same figure.
        val total = total
        val maxAmountAvailableForPointsUsage = BigDecimal(getTotalForCashbackOrderItems()).min(
            availableLoyaltyPoints.toBigDecimal()
        )
        removeTagVouchersFromOrderItems()
        // When points cover the whole total, a single LoyaltyPoints payment replaces all others.
        if (total == maxAmountAvailableForPointsUsage) {
            paymentInfos = listOf(
                PaymentInfo(
                    payment = listOf(Payment(PaymentMethod.LoyaltyPoints.name, total.toString()))
                )
            ).toMutableList()
        } else {
            val amountLeftToPay = total.subtract(maxAmountAvailableForPointsUsage)
            // Existing payments are dropped. When paymentInfos is null, the safe calls below add
            // nothing.
            paymentInfos?.clear()
            // max clamps a negative leftover to zero before it is compared with ZERO.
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

            // Recomputes rounding after the payments are written. The first branch leaves rounding
            // as it was.
            updateRounding()
        }
    }

    /**
     * For each active item that is loyalty-enabled and not used by a promotion, sets the item's
     * discountPercent, and that of its property options, to the program's percent for the current
     * orderType ("0" when none), and clears their discountAmount. Other items keep their
     * discounts. Payments are then regenerated from the new total.
     */
    fun applyDiscountLoyalty(loyaltyProgram: LoyaltyProgramDB) {
        loyaltyProgramForCustomer = loyaltyProgram

        loyaltyDiscountId = loyaltyProgram.id
        orderItems.filter { !it.usedByPromotion }.forEach {
            if (it.loyaltyEnabled) {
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
        generateDefaultPaymentMethod()
    }

    /**
     * Rounding is reset first so that the voucher's effect on the total is not mixed with an old
     * rounding amount. The type string picks the handler; a null or unknown type applies nothing
     * beyond that reset.
     */
    fun applyVoucher(voucher: Voucher, payment: Payment?) {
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

    /**
     * No target service types means any order type is allowed. Otherwise the current orderType
     * must be in the list.
     */
    fun voucherIsApplicable(voucher: Voucher): Boolean {
        if (voucher.targetServiceTypes.isNullOrEmpty()) return true
        else if (voucher.targetServiceTypes!!.contains(orderType)) return true
        return false
    }

    /**
     * A selector with all set matches every item, and so does one whose four lists are all empty.
     * Otherwise an item matches when hasSameValue returns true for the selector tags and the item
     * tags, or when the item's categoryId or productId is listed. For example, categoryIds [5]
     * match an item in category 5 even with no shared tags.
     */
    private fun orderItemIsApplicable(
        productSelector: ProductSelectorDB?,
        orderItem: OrderItemDB
    ): Boolean {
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

    /**
     * Clears the voucher code and discount on every active item. It then gives each applicable
     * item not used by a promotion a voucherDiscount of faceValue times 0.01, so a face value of
     * "15" becomes "0.15". Payments are regenerated afterwards.
     */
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
            it.voucherDiscount =
                value.toBigDecimal().multiply(BigDecimal("0.01"))
                    .setScale(2, RoundingMode.HALF_UP).toString()
            it.voucherCode = voucher.code
            it.voucherName = voucher.name
        }
        generateDefaultPaymentMethod()
    }

    /**
     * Clears all three voucher fields, then marks the first N applicable items in list order with
     * a voucherDiscount of "1.00", where N is the integer part of faceValue; "2.7" marks two
     * items. Unlike the discount voucher, items used by a promotion are not excluded.
     */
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

    /**
     * Deducts the smaller of the applicable items' total and the voucher's leftover value; for
     * example, 42.50 against a leftover of 30 gives 30.00. A given payment is rewritten in place.
     * Otherwise a new voucher payment is appended, and the list is created if needed. Other
     * payments are not regenerated.
     */
    private fun applyDepositVoucher(voucher: Voucher, payment: Payment?) {
        val total = getOrderItemsTotalWithProductSelector(voucher.productSelector)
        val availableAmount = voucher.leftoverValue?.toBigDecimal() ?: BigDecimal.ZERO
        // Uses HALF_DOWN at two decimals, so 12.345 becomes 12.34.
        val amountToSubtract = total.min(availableAmount).setScale(2, RoundingMode.HALF_DOWN)
        if (payment != null) {
            payment.paymentMethod = PaymentMethod.Voucher.name
            payment.voucher = voucher
            payment.paymentAmount = amountToSubtract.toString()
        } else {
            val newPayment = Payment(PaymentMethod.Voucher.name, amountToSubtract.toString())
            newPayment.voucher = voucher
            paymentInfos?.let {
                it.add(PaymentInfo(payment = listOf(newPayment)))
            } ?: run {
                paymentInfos = LinkedList()
                paymentInfos?.add(PaymentInfo(payment = listOf(newPayment)))
            }
        }
    }

    /**
     * A null selector, or one with all set, returns the full order total with fees and the order
     * discount included. Otherwise it sums the per-item prices from
     * getPriceWithCompulsoryOptionsTaxDiscount for the items that orderItemIsApplicable accepts.
     */
    private fun getOrderItemsTotalWithProductSelector(productSelector: ProductSelectorDB?): BigDecimal {
        if (productSelector != null && productSelector.all != true) {
            var subtotal = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP)
            for (orderItem in orderItems) {
                if (orderItemIsApplicable(productSelector, orderItem)) subtotal =
                    subtotal.add(orderItem.getPriceWithCompulsoryOptionsTaxDiscount().toBigDecimal())
            }
            return subtotal
        }
        return total
    }


    /**
     * Splits the total into amount cash payments; a zero or negative count does nothing. Rounding
     * is reset first so the split uses the unrounded total, and it is recomputed at the end.
     */
    fun generateSplittedEquallyPaymentMethod(amount: Int) {
        if (amount <= 0) return
        removeTagVouchersFromOrderItems()
        handleRoundingAvailability()
        val total = total
        // For example, 100.00 over 3 gives 33.33 per part (HALF_DOWN). The other two parts use
        // 66.66, so the first payment gets 33.34 and the parts add up to 100.00.
        val eachTotalItemPrice =
            total.divide(BigDecimal(amount), 2, RoundingMode.HALF_DOWN)
        var usedSum = eachTotalItemPrice.multiply(BigDecimal(amount - 1))
        // The first payment takes the remainder so that all parts add up to the total
        val lastTotalItemPrice = total.subtract(usedSum)
            .setScale(2, RoundingMode.HALF_UP)
        // The casts below hold because the list is created here as an ArrayList.
        paymentInfos = ArrayList(amount)
        (paymentInfos as ArrayList<PaymentInfo>).add(
            PaymentInfo(
                payment = listOf(
                    Payment(
                        PaymentMethod.Cash.name,
                        lastTotalItemPrice.toString()
                    )
                )
            )
        )
        run {
            var i = 1
            // Adds the remaining amount - 1 equal parts after the first one.
            while (i <= amount - 1) {
                (paymentInfos as ArrayList<PaymentInfo>).add(
                    PaymentInfo(
                        payment = listOf(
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
        updateRounding()
    }

    /**
     * A null or non-positive tableId means the order is not bound to a table.
     */
    fun bindedToTable(): Boolean {
        return (tableId ?: 0L) > 0
    }

    /**
     * A positive remoteId or any recorded local operation counts, so a local order that has had
     * operations is treated as existing.
     */
    fun existsOnServer(): Boolean {
        return (remoteId ?: 0) > 0L || localOrderOperations.isNotEmpty()
    }


    /**
     * Replaces each fresh item with one clone of 1.00 per whole unit plus a clone holding any
     * fraction. A fresh item is one that is not weighted, not table-bound, has no unsynced
     * operation and has a quantity above 1. For example, 3.50 becomes three 1.00 items and one
     * 0.50 item, and 3.00 becomes three items. Unlike splitOrderItemsBySingleForPromo, the
     * original is removed, and the clones go to the end of the list.
     */
    fun splitFreshOrderItems() {
        val splitOrderItems = LinkedList<OrderItemDB>()
        val iterator = orderItems.iterator()
        while (iterator.hasNext()) {
            val oi = iterator.next()
            if (!oi.weightedProduct && !oi.bindedToTable() && !oi.localUnsyncedOperation && BigDecimal(
                    oi.decimalQuantity
                ) > BigDecimal.ONE
            ) {
                // toInt drops the fraction, so 3.50 gives 3.
                val entireQuantity = BigDecimal(oi.decimalQuantity).toInt()
                val hasDecimalPart =
                    (BigDecimal(oi.decimalQuantity).compareTo(BigDecimal(entireQuantity)) != 0)

                for (i in 0..entireQuantity - 1) {
                    val splitOrderItem = oi.clone()
                    splitOrderItem.decimalQuantity = "1.00"
                    splitOrderItem.remoteId = 0L
                    splitOrderItem.generateUID()
                    splitOrderItems.add(splitOrderItem)
                }

                if (hasDecimalPart) {
                    val splitOrderItem = oi.clone()
                    val leftQuantity =
                        BigDecimal(oi.decimalQuantity).add(BigDecimal("-$entireQuantity"))
                    splitOrderItem.decimalQuantity = leftQuantity.toString()
                    splitOrderItem.remoteId = 0L
                    splitOrderItem.generateUID()
                    splitOrderItems.add(splitOrderItem)
                }
                // Removing through the iterator lets the list change during the loop.
                iterator.remove()

            }

        }
        // Clones are added only after iteration has finished.
        orderItems.addAll(splitOrderItems)

    }


    /**
     * Taken from the first active item only, or 0 when there are none. boundToLegalEntity tests it
     * against 0.
     */
    val orderItemsLegalEntityId: Long
        get() {
        return if (orderItems.isNotEmpty()) {
            orderItems.first().legalEntityId
        } else 0L
    }

    fun boundToLegalEntity() = orderItemsLegalEntityId != 0L

    /**
     * Runs the calculation over the cashback-enabled items only, while the order-level fee, tax,
     * discount, rounding and delivery fee are still passed in. Returns a two-decimal string.
     * generatePaymentMethodsWithLoyaltyPointsUsage uses it to cap points usage.
     */
    fun getTotalForCashbackOrderItems(): String {
        val price = orderPriceCalculationProcessor
            .calculateTotalPrice(buildCalculationDto(filterCashbackOrderItems = true))
            .setScale(2, RoundingMode.HALF_UP)
        return price.setScale(2, RoundingMode.HALF_UP).toString()
    }


    private fun getCustomerMobileCodeForRequest(): String? {
        return pickedCustomer?.countryCodeLetters
    }

    /**
     * Null unless both the phone number and the country code are non-empty. Otherwise the code and
     * the number are joined with no separator.
     */
    private fun getCustomerMobileForRequest(): String? {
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

    /**
     * 0 when there is no customer or no program.
     */
    private fun getCustomerLoyaltyProgramIdForRequest(): Long {
        return pickedCustomer?.loyaltyProgramId ?: 0L
    }


    /**
     * Payment creation must come before the totals are read, because generateDefaultPaymentMethod
     * may refresh rounding and so change total. A missing uid is generated first. Defaults are
     * made only when paymentInfos is null; an empty list is sent as it is. The discount percent
     * sent is finalDiscountPercent, which is derived from discountAmount when one is set, while
     * discountAmount itself is sent unchanged.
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
        // totalOrderDiscount is sent a second time here as totalDiscount.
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
        // ListUtils.union concatenates the lists: active items first, voided ones after.
        val oiList = ListUtils.union(oiList1, oiList2)

        newPayOrderRequest.orderItems = oiList
        newPayOrderRequest.paymentInfos = paymentInfos?.map {
            // Each payment info is built with the picked customer's id, or 0 without one.
            it.buildPayInfoDto(pickedCustomer?.id ?: 0)
        }
        newPayOrderRequest.deliveredTimestamp = deliveredTimestamp
        newPayOrderRequest.remarks = remarks
        newPayOrderRequest.promotionId = promotionId ?: 0
        newPayOrderRequest.guestsNumber = guestsNumber

        newPayOrderRequest.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp
        newPayOrderRequest.loyaltyDiscountId = loyaltyDiscountId ?: 0L
        newPayOrderRequest.deliveryFeeAmount = deliveryFeeAmount
        newPayOrderRequest.deliveryInfo = deliveryInfo
        newPayOrderRequest.isFiscalPrinted = fiscalPrintingRequested
        newPayOrderRequest.userId = hostUserId
        newPayOrderRequest.cookingTimeMs = cookingTimeMs
        newPayOrderRequest.delayedForUtcTimestamp = delayedForUtcTimestamp
        newPayOrderRequest.isSplit = split
        newPayOrderRequest.isMerge = merge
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
        newPayOrderRequest.isCurbsideDinerInPlace = curbsideDinerInPlace
        newPayOrderRequest.deliveryDistanceKm = deliveryDistanceKm
        newPayOrderRequest.deliveryTimeMs = deliveryTimeMs
        newPayOrderRequest.isCurbside = curbside

        return newPayOrderRequest
    }

    /**
     * Unlike buildPayOrder, it sends remoteId and does not generate a missing uid. A null
     * deliveredTimestamp goes out as 0, and the delivery fee and curbside fields are not set.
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

        val oiList1: List<com.briraren.mpos.dto.order.payheld.PayHeldOrderItemDto> = orderItems.map {
            it.buildPayHeldOrderItemDto()
        }
        val oiList2: List<com.briraren.mpos.dto.order.payheld.PayHeldOrderItemDto> =
            voidedOrderItems.map {
                it.buildPayHeldOrderItemDto(OrderItemStatus.VOID)
            }
        val oiList = ListUtils.union(oiList1, oiList2)

        payOrderRequest.orderItems = oiList
        payOrderRequest.paymentInfos = paymentInfos?.map {
            it.buildPayInfoDto(pickedCustomer?.id ?: 0)
        }
        payOrderRequest.messengerPSID = messengerPSID

        payOrderRequest.deliveredTimestamp = deliveredTimestamp ?: 0L
        payOrderRequest.remarks = remarks
        payOrderRequest.promotionId = promotionId ?: 0L
        payOrderRequest.orderStatusUpdatedTimestamp = orderStatusUpdatedTimestamp
        payOrderRequest.loyaltyDiscountId = loyaltyDiscountId ?: 0L
        payOrderRequest.isFiscalPrinted = fiscalPrintingRequested
        payOrderRequest.userId = hostUserId
        payOrderRequest.isMerge = merge
        payOrderRequest.isSplit = split
        payOrderRequest.customerId = pickedCustomer?.id ?: 0L
        payOrderRequest.customerMobileCode = getCustomerMobileCodeForRequest()
        payOrderRequest.customerMobile = getCustomerMobileForRequest()
        payOrderRequest.customerFirstName = getCustomerFirstNameForRequest()
        payOrderRequest.customerLastName = getCustomerLastNameForRequest()
        payOrderRequest.loyaltyProgramId = getCustomerLoyaltyProgramIdForRequest()

        return payOrderRequest
    }


    /**
     * Defaults are created when paymentInfos is null or empty. This happens before total is read,
     * so the captured amount includes any refreshed rounding. A missing remoteId is sent as 0.
     */
    fun buildUpdateOrder(): UpdateOrderDto {
        if (paymentInfos.isNullOrEmpty()) generateDefaultPaymentMethod()
        val totalAmount = total.toString()
        return UpdateOrderDto().apply {
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            tableId = this@Order.tableId ?: 0
            // Voided items are sent with VOID status after the active ones.
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildUpdateOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildUpdateOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            userId = this@Order.hostUserId
            merge = this@Order.merge
            split = this@Order.split
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.getCustomerMobileCodeForRequest()
            customerMobile = this@Order.getCustomerMobileForRequest()
            customerFirstName = this@Order.getCustomerFirstNameForRequest()
            customerLastName = this@Order.getCustomerLastNameForRequest()
            loyaltyProgramId = this@Order.getCustomerLoyaltyProgramIdForRequest()

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }

    /**
     * No payments are generated here. A null paymentInfos becomes an empty list.
     */
    fun buildDeletedOrderDto(): DeletedOrderDto {
        val totalAmount = total.toString()
        return DeletedOrderDto().apply {
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            tableId = this@Order.tableId ?: 0
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildDeletedOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildDeletedOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            userId = this@Order.hostUserId
            merge = this@Order.merge
            split = this@Order.split
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.getCustomerMobileCodeForRequest()
            customerMobile = this@Order.getCustomerMobileForRequest()
            customerFirstName = this@Order.getCustomerFirstNameForRequest()
            customerLastName = this@Order.getCustomerLastNameForRequest()
            loyaltyProgramId = this@Order.getCustomerLoyaltyProgramIdForRequest()

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }

    /**
     * orderType is sent only when includeOrderType is true, and a null status timestamp is sent as
     * 0.
     */
    fun buildHoldOrder(includeOrderType: Boolean = false): HoldOrderDto {
        if (paymentInfos.isNullOrEmpty()) generateDefaultPaymentMethod()
        val totalAmount = total.toString()
        return HoldOrderDto().apply {
            uid = this@Order.uid
            if (includeOrderType)
                orderType = this@Order.orderType
            orderStatus = this@Order.orderStatus
            rounding = this@Order.rounding
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            deliveryInfo = this@Order.deliveryInfo
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            tableId = this@Order.tableId ?: 0
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildHoldOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildHoldOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos = this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }.orEmpty()
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp ?: 0
            cookingTimeMs = this@Order.cookingTimeMs
            delayedForUtcTimestamp = this@Order.delayedForUtcTimestamp
            split = this@Order.split
            merge = this@Order.merge
            userId = this@Order.hostUserId

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.getCustomerMobileCodeForRequest()
            customerMobile = this@Order.getCustomerMobileForRequest()
            customerFirstName = this@Order.getCustomerFirstNameForRequest()
            customerLastName = this@Order.getCustomerLastNameForRequest()
            loyaltyProgramId = this@Order.getCustomerLoyaltyProgramIdForRequest()
        }
    }

    /**
     * Carries the self-service user id and mobile, which the other request builders do not set.
     * Defaults are created only when paymentInfos is null.
     */
    fun buildPaySelfOrder(): PaySelfOrderDto {
        if (paymentInfos == null) generateDefaultPaymentMethod()
        val totalAmount = total.toString()
        return PaySelfOrderDto().apply {
            rounding = this@Order.rounding
            id = this@Order.remoteId ?: 0
            uid = this@Order.uid
            orderType = this@Order.orderType
            tableId = this@Order.tableId ?: 0
            orderType = this@Order.orderType
            subTotal = this@Order.subTotal.toString()
            discountPercent = this@Order.finalDiscountPercent.toString()
            discountAmount = this@Order.discountAmount
            totalOrderDiscount = this@Order.totalOrderDiscount.toString()
            serviceFee = this@Order.serviceFee
            totalPrice = totalAmount
            totalTax = this@Order.totalTax.toString()
            totalDiscount = this@Order.totalOrderDiscount.toString()
            totalServiceFee = this@Order.totalServiceFee.toString()
            turnoverTax = this@Order.turnoverTax
            guestsNumber = this@Order.guestsNumber
            orderItems = ListUtils.union(
                this@Order.orderItems.map { it.buildPaySelfOrderItemDto() },
                this@Order.voidedOrderItems.map { it.buildPaySelfOrderItemDto(OrderItemStatus.VOID) }
            )
            paymentInfos =  this@Order.paymentInfos?.map {
                it.buildPayInfoDto(this@Order.pickedCustomer?.id ?: 0)
            }
            selfServiceUserId = this@Order.selfServiceUserId
            messengerPSID = this@Order.messengerPSID
            deliveredTimestamp = this@Order.deliveredTimestamp ?: 0
            remarks = this@Order.remarks
            promotionId = this@Order.promotionId ?: 0
            orderStatusUpdatedTimestamp = this@Order.orderStatusUpdatedTimestamp
            loyaltyDiscountId = this@Order.loyaltyDiscountId ?: 0
            deliveryInfo = this@Order.deliveryInfo
            selfServiceUserMobile = this@Order.selfServiceUserMobile
            deliveryFeeAmount = this@Order.deliveryFeeAmount
            isFiscalPrinted = this@Order.fiscalPrintingRequested
            userId = this@Order.hostUserId
            deliverySecondaryInfo = this@Order.deliverySecondaryInfo

            customerId = this@Order.pickedCustomer?.id ?: 0
            customerMobileCode = this@Order.getCustomerMobileCodeForRequest()
            customerMobile = this@Order.getCustomerMobileForRequest()
            customerFirstName = this@Order.getCustomerFirstNameForRequest()
            customerLastName = this@Order.getCustomerLastNameForRequest()
            loyaltyProgramId = this@Order.getCustomerLoyaltyProgramIdForRequest()

            curbsideMake = this@Order.curbsideMake
            curbsideModel = this@Order.curbsideModel
            curbsideColour = this@Order.curbsideColour
            curbsideNumberPlate = this@Order.curbsideNumberPlate
            curbsideRemarks = this@Order.curbsideRemarks
            curbsideDinerInPlace = this@Order.curbsideDinerInPlace

            deliveryDistanceKm = this@Order.deliveryDistanceKm
            deliveryTimeMs = this@Order.deliveryTimeMs
            curbside = this@Order.curbside
        }
    }


    /**
     * Status-only update. It carries the ids, the user, the status with its timestamp, and the
     * items from both lists, but no totals or payments.
     */
    fun buildUpdateOrderWithStatusDto(): UpdateOrderWithStatusDto {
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

    /**
     * A null or blank status becomes null. Otherwise OrderStatus.valueOf, like OrderType.valueOf
     * for orderType, throws IllegalArgumentException for a name that is not a constant. isPaid
     * comes from paid(), and a missing merchant configuration turns pre-paid confirmation off.
     */
    fun buildOrderLifecycleStateDto(): OrderLifecycleStateDto {
        return OrderLifecycleStateDto.builder()
                .uid(uid)
                .orderStatus(orderStatus?.takeIf { orderStatus -> orderStatus.isNotBlank() }?.run { OrderStatus.valueOf(this) })
                .isPaid(paid())
                .items(orderItems.map { orderItemDB -> orderItemDB.buildOrderItemLifecycleStateDto() })
                .orderType(OrderType.valueOf(orderType))
                .tableId(tableId ?: 0L)
                .prePayedOrderConfirmationEnabled(merchantDto?.merchantConfiguration?.prePayedOrderConfirmation
                        ?: false)
                .build()
    }

    /**
     * The arguments are positional and must stay in the order of OrderKDS's constructor; the
     * OrderKDS constructor of this class reads the same fields back. Voided items carry the VOID
     * status name, and payment infos get the picked customer's id or 0.
     */
    fun buildOrderKDS(posIpAddress: String, tableName: String?): OrderKDS {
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
     * Flattens the payments of every info, in list order.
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

    /**
     * Builds the printer DTO. Amounts are formatted without currency. The phone is the
     * self-service mobile when set, otherwise the customer's full number, with "" turned into
     * null. Curbside orders print their curbside details instead of deliveryInfo. A null or 0
     * deliveredTimestamp is replaced by the current time, and an empty payment list is sent as
     * null.
     */
    open fun buildOrderDto(tableNo: String?, cashbackForOrder: String?): OrderDto {
        val paymentDtos = getPaymentsForOrderDto()

        if (!hasUID()) {
            generateUIDForOrder()
        }

        val customerPhoneNo = if (!selfServiceUserMobile.isNullOrEmpty()) {
            selfServiceUserMobile
        } else pickedCustomer?.getFullPhoneNumber()?.ifEmpty { null }

        val deliveryInfoToPrint = when {
            curbsideOrder() -> getCurbsideDetailsInfo()
            else -> deliveryInfo
        }

        return OrderDto(this@Order.businessDayNumber, this@Order.uid,
                this@Order.orderType, tableNo?.let { "$it" }, this@Order.orderItems.map { it.buildPrinterOrderItemDto() },
                this@Order.getFormattedTotal(false), this@Order.getFormattedTotalTax(false),
                this@Order.getFormattedTotalServiceCharge(false), this@Order.totalOrderDiscount
                .setScale(2, RoundingMode.HALF_UP).toString(), getFormattedRounding(false),
                this@Order.deliveredTimestamp?.takeIf { it != 0L }
                        ?: Calendar.getInstance().timeInMillis, this@Order.guestsNumber,
                paymentDtos.takeIf { it.isNotEmpty() },
                this@Order.orderStatus,
                this@Order.pickedCustomer?.getFullname(),
                this@Order.remarks, this@Order.currency,
                deliveryInfoToPrint, finalDiscountPercent.toString(),
                customerPhoneNo,
                getFormattedDiscount(), this@Order.deliveryFeeAmount,
                this@Order.voidedOrderItems.map { it.buildPrinterOrderItemDto() }, posDiscountName,
                sharedPrefs.getString(SharedPrefs.PrivateSetterKeys.KEY_USER_FULLNAME.name), cashbackForOrder,
                getUpdatedCustomerCashback(cashbackForOrder),
                deliverySecondaryInfo, delayedForUtcTimestamp, fiscalCode, lastActionUserHumanName, cookingTimeMs)
    }

    /**
     * For example, a balance of "120.00", cashback of "5" and a loyalty-points payment of 20 give
     * 125.00 - 20 = "105.00". The result is empty when the customer's points or the cashback are
     * null or blank.
     */
    private fun getUpdatedCustomerCashback(cashbackForOrder: String?): String {
        // Customer's new total loyalty balance, only shown when printed.
        // Loyalty points used as a payment method are subtracted from it.
        var updatedCustomerCashback = ""
        pickedCustomer?.loyaltyPoints?.takeIf { it.isNotBlank() }?.let { loyaltyPoints ->
            cashbackForOrder?.takeIf { it.isNotBlank() }?.let {
                updatedCustomerCashback = BigDecimal(loyaltyPoints)
                        .add(
                                BigDecimal(it)
                        )
                        .setScale(2, RoundingMode.HALF_UP)
                        .toString()
            }

            // The subtraction happens only once a new balance has been computed.
            if (updatedCustomerCashback.isNotEmpty()) {
                if (hasLoyaltyPointsAsPaymentMethods()) {
                    updatedCustomerCashback = BigDecimal(updatedCustomerCashback).subtract(
                            BigDecimal(getLoyaltyPointsAsPaymentMethod()?.paymentAmount ?: "0")
                    ).toString()
                }
            }
        }
        return updatedCustomerCashback
    }


    private fun hasLoyaltyPointsAsPaymentMethods(): Boolean {
        return getLoyaltyPointsAsPaymentMethod() != null
    }

    /**
     * Returns the first payment, across infos in order, whose method equals the LoyaltyPoints
     * display name. Returns null when that name is null or nothing matches.
     */
    private fun getLoyaltyPointsAsPaymentMethod(): Payment? {
        val loyaltyPoints = PaymentMethod.LoyaltyPoints.displayName ?: return null
        paymentInfos?.forEach {
            val loyaltyPointsPayment = it.payment?.firstOrNull { loyaltyPoints == it.paymentMethod }
            loyaltyPointsPayment?.let { return it }
        }
        return null
    }


    /**
     * With includeDiscount false the discount stays zero and finalDiscountPercent is not read.
     * finalDiscountPercent itself calls this with false; without the flag the two would call each
     * other endlessly. A null rounding counts as 0.00. serviceFee, turnoverTax and
     * deliveryFeeAmount must parse as decimals and orderType must name an OrderType constant, or
     * the BigDecimal constructors and valueOf throw.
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
     * Same as buildCalculationDto, but limited to loyalty-enabled items.
     * totalForCashbackEnabledItems uses it.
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
     * With a positive discountAmount, converts it to a fraction of the undiscounted total at 7
     * decimals. The delivery fee is first taken out for DELIVERY orders, and the rounding is taken
     * out too. For example, 8 off a base of 80.00 gives 0.1000000. A zero amount keeps the stored
     * discountPercent, and so does a base whose integer part is not positive, such as 0.50.
     */
    private val finalDiscountPercent: BigDecimal
        get() {
            var discountPercent = BigDecimal(discountPercent)
            val discountAmount = BigDecimal(discountAmount)
            var totalAmount = orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDto(false))
            if (DELIVERY.name == orderType) {
                totalAmount = totalAmount.subtract(BigDecimal(deliveryFeeAmount))
            }
            if (!rounding.isNullOrEmpty()) {
                totalAmount = totalAmount.subtract(BigDecimal(rounding!!))
            }
            if (discountAmount > ZERO && totalAmount.toInt() > 0) {
                discountPercent = discountAmount.divide(totalAmount, 7, RoundingMode.HALF_UP)
            }
            return discountPercent
        }


    /**
     * Recomputed on every read from the current fields, with discount and rounding included, at
     * two decimals HALF_UP.
     */
    val total: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDto()).setScale(2, RoundingMode.HALF_UP)
        }

    val totalForCashbackEnabledItems: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDtoWithLoyaltyEnabledOrderItems()).setScale(2, RoundingMode.HALF_UP)
        }

    /**
     * Unscaled, so the result keeps whatever scale the processor returns.
     */
    val totalWithoutDiscount: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDto(false))
        }

    /**
     * Only DELIVERY orders have the fee subtracted and the result rounded to two decimals. Other
     * types return the unscaled undiscounted total.
     */
    val totalWithoutDiscountAndDeliveryFee: BigDecimal
        get() = if (DELIVERY.name == orderType) {
            orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDto(false)).subtract(BigDecimal(deliveryFeeAmount)).setScale(2, RoundingMode.HALF_UP)
        } else {
            orderPriceCalculationProcessor.calculateTotalPrice(buildCalculationDto(false))
        }

    /**
     * Produces, for example, a currency symbol, a space and "12.30", or just "12.30" without
     * currency.
     */
    fun getFormattedTotal( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + total.setScale(2, RoundingMode.HALF_UP)
    }

    fun getFormattedRounding(includeCurrency: Boolean = true): String {
        val currencyPrefix = if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else ""
        // No rounding yields an empty string, without the currency prefix
        return if (rounding.isNullOrEmpty()) "" else currencyPrefix + rounding
    }


    /**
     * Sums the integer parts only, so 2.75 counts as 2 and 0.50 as 0; orderItemsAmountDecimal
     * gives the exact sum.
     */
    val orderItemsAmount: Int
        get() {
            var orderItemsAmount = 0
            for (orderItemDB in orderItems) {
                orderItemsAmount += BigDecimal(orderItemDB.decimalQuantity).toInt()
            }
            return orderItemsAmount
        }

    /**
     * Starts from "0.00", so an order with no items returns "0.00".
     */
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

    /**
     * Unscaled; the formatting callers round it to two decimals.
     */
    val totalOrderDiscount: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateTotalOrderDiscount(buildCalculationDto())
        }
    private val totalTax: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateTotalTax(buildCalculationDto())
        }
    /**
     * Non-zero only for dine-in orders, checked against the DINE_IN name of the mpos OrderType
     * enum; other order types report zero.
     */
    private val totalServiceFee: BigDecimal
        get() {
            return if (orderType == com.briraren.mpos.dto.order.OrderType.DINE_IN.name) {
                orderPriceCalculationProcessor.calculateTotalServiceFee(buildCalculationDto())
            } else {
                BigDecimal.ZERO
            }
        }
    private val subTotal: BigDecimal
        get() {
            return orderPriceCalculationProcessor.calculateSubTotal(buildCalculationDto())
        }

    /**
     * A positive discountAmount wins and is printed as stored after the currency prefix. Otherwise
     * a positive discountPercent is shown as "% " followed by the fraction times 100, so 0.15
     * prints "% 15.00", without the prefix. With neither, the result is "".
     */
    fun getFormattedDiscount( includeCurrency: Boolean = true): String {
        var discount = if(includeCurrency) "${getCurrencySymbol(currency ?: "")} " else ""
        discount = if (BigDecimal(discountAmount).setScale(2, RoundingMode.HALF_UP).compareTo(ZERO.setScale(2, RoundingMode.HALF_UP)) > 0) {
            "$discount$discountAmount"
        } else {
            if (BigDecimal(discountPercent).setScale(2, RoundingMode.HALF_UP).compareTo(ZERO.setScale(2, RoundingMode.HALF_UP)) > 0) {
                "% ${BigDecimal(discountPercent).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP)}"
            } else ""
        }
        return discount
    }


    /**
     * Empty when serviceFee fails isFloat. Otherwise "0.1" becomes "10.00" and prints "(10%)",
     * while "0.125" prints "(12.50%)", because only the text ".00" is removed.
     */
    val serviceChargePercentFormatted: String
        get() = if (!serviceFee.isFloat()) {
            ""
        } else {
            val serviceChargePercentValue = BigDecimal(serviceFee).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString()
            "(${serviceChargePercentValue.replace(".00", "")}%)"
        }

    /**
     * Same formatting as serviceChargePercentFormatted, applied to turnoverTax.
     */
    val taxPercentFormatted: String
        get() = if (!turnoverTax.isFloat()) {
            ""
        } else {
            val taxPercentValue = BigDecimal(turnoverTax).multiply(BigDecimal("100")).setScale(2, RoundingMode.HALF_UP).toString()
            "(${taxPercentValue.replace(".00", "")}%)"
        }


    /**
     * Shows the dine-in-only fee from totalServiceFee at two decimals.
     */
    fun getFormattedTotalServiceCharge( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + totalServiceFee.setScale(2, RoundingMode.HALF_UP)
    }

    /**
     * Prints the stored string as it is, without rescaling.
     */
    fun getFormattedDeliveryFeeAmount(includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + deliveryFeeAmount
    }

    fun getFormattedTotalTax( includeCurrency: Boolean = true): String {
        return (if (includeCurrency) "${getCurrencySymbol(currency ?: "")} " else "") + totalTax.setScale(2, RoundingMode.HALF_UP)
    }


    /**
     * Counts payment entries across infos, not money; infos with null payments add 0.
     */
    val paymentsAmount: Int
        get() {
            var amount = 0
            paymentInfos?.forEach { paymentInfo ->
                amount += paymentInfo.payment?.size ?: 0
            }
            return amount
        }

    /**
     * Treats the payments of all infos as one flat list. For example, infos holding 2 and 3
     * payments map index 3 to the second info's index 1. An index past the end returns null.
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

    /**
     * Clears only the customerId on the payment infos; pickedCustomer is not changed.
     */
    fun removeCustomer() {
        paymentInfos?.forEach { it.customerId = 0 }
    }

    /**
     * Builds a new list on each read, flattened in info order.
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


    /**
     * Appends an item built from the product. Totals reflect it on the next read, but payments are
     * not regenerated.
     */
    fun addProduct(productDB: ProductDB) {
        orderItems?.add(OrderItemDB(productDB))
    }

    fun addOrderItem(orderItemDB: OrderItemDB) {
        orderItems?.add(orderItemDB)
    }

    fun removeTagVouchersFromOrderItems() {
    }

    /**
     * Each read of newInstance builds a fresh Order, which runs init with its merchant lookup and
     * a new uid.
     */
    companion object {
        var newInstance: Order? = null
            get() = Order()
    }
}
