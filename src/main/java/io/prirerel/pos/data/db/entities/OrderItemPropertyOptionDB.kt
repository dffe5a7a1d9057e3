/*
 * Holds one chosen property option of an order item as a Realm object and converts it to and from
 * the other shapes the app uses: a KDS schema object, a Room entity, a server response, a catalog
 * option, and the request DTOs for paying, holding, delivering, editing and deleting orders.
 * Prices and discounts stay as decimal strings and become BigDecimal only when a total, a
 * formatted price or a calculation DTO is built. At construction each instance reads the merchant
 * record and the tax-inclusive flag from SharedPrefs once. Those two values set the default
 * currency and decide whether displayed prices are raised by the turnover tax.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.order.deleted.DeletedOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.delivery.DeliveryOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.edit.UpdateOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.hold.HoldOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.payheld.PayHeldOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderItemPropertyOptionDto
import com.briraren.mpos.dto.order.response.OrderItemPropertyOptionResponse
import com.briraren.mpos.dto.order.takeaway.PayOrderItemPropertyOptionDto
import com.briraren.order.dto.calculation.OrderItemPropertyOptionCalculationDto

import io.prirerel.kds_schema.order.OrderItemPropertyOptionKDS
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.generateUniqueId
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.data.db.room.entities.order.OrderItemPropertyOptionRoom
import io.realm.RealmObject
import io.realm.annotations.Ignore

import java.math.BigDecimal
import java.math.RoundingMode

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class OrderItemPropertyOptionDB : RealmObject, KoinComponent{

    var remoteId: Long? = null
    var productPropertyOptionId: Long? = null
    var orderItemPropertyOptionName: String? = null
    var orderItemPropertyOptionStatus: String? = null
    /**
     * Kept as a decimal string; every price method parses it with BigDecimal and treats null as
     * "0", so a non-numeric string throws there.
     */
    var price: String? = null
    var quantity: Int? = null
    var productId: Long = 0
    var categoryName: String? = null
    var discountPercent: String? = null
    var discountAmount: String? = null
    /**
     * Only the no-argument constructor, and those that delegate to it, assign this, so objects
     * built from KDS or Room data keep it null.
     */
    var localId: Long? = null
    var currency: String? = null

    /**
     * Koin resolves this lazily on first access, which happens in the merchantDto initializer just
     * below, so it must be declared before that field.
     */
    @delegate:Ignore
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Read once per instance, so a merchant change saved later does not reach objects that already
     * exist.
     */
    @Ignore
    private var merchantDto: MerchantDto? = (sharedPrefs as SharedPrefsImpl).let {
        it.gson.fromJson(it.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
    }

    /**
     * When true, the formatted prices multiply by one plus the turnover tax; getTotalPrice and
     * buildCalculationDto ignore it.
     */
    @Ignore
    private var priceIncludesTax: Boolean = sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_TAX_INCLUSIVE_PRICES.name)

    /**
     * Runs for every constructor before its body, so the Room constructor can still overwrite this
     * default with its stored currency.
     */
    init {
        currency = merchantDto?.currency
    }

    constructor() {
        localId = generateUniqueId()
    }

    constructor(orderItemPropertyOptionKDS: OrderItemPropertyOptionKDS) {
        remoteId = orderItemPropertyOptionKDS.remoteId
        productPropertyOptionId = orderItemPropertyOptionKDS.productPropertyOptionId
        orderItemPropertyOptionName = orderItemPropertyOptionKDS.orderItemPropertyOptionName
        orderItemPropertyOptionStatus = orderItemPropertyOptionKDS.orderItemPropertyOptionStatus
        price = orderItemPropertyOptionKDS.price
        quantity = orderItemPropertyOptionKDS.quantity
        productId = orderItemPropertyOptionKDS.productId
        categoryName = orderItemPropertyOptionKDS.categoryName
    }

    constructor(orderItemPropertyOptionRoom: OrderItemPropertyOptionRoom) {
        remoteId = orderItemPropertyOptionRoom.remoteId
        productPropertyOptionId = orderItemPropertyOptionRoom.productPropertyOptionId
        orderItemPropertyOptionName = orderItemPropertyOptionRoom.orderItemPropertyOptionName
        orderItemPropertyOptionStatus = orderItemPropertyOptionRoom.orderItemPropertyOptionStatus
        price = orderItemPropertyOptionRoom.price
        currency = orderItemPropertyOptionRoom.currency
        quantity = orderItemPropertyOptionRoom.quantity
        productId = orderItemPropertyOptionRoom.productId
        categoryName = orderItemPropertyOptionRoom.categoryName
        discountPercent = orderItemPropertyOptionRoom.discountPercent
        discountAmount = orderItemPropertyOptionRoom.discountAmount
    }

    /**
     * Delegates to the no-argument constructor, so the object gets a fresh localId while remoteId
     * takes the server id.
     */
    constructor(orderItemPropertyOptionResponse: OrderItemPropertyOptionResponse) : this() {
        remoteId = orderItemPropertyOptionResponse.id
        productPropertyOptionId = orderItemPropertyOptionResponse.productPropertyOptionId
        orderItemPropertyOptionName = orderItemPropertyOptionResponse.orderItemPropertyOptionName
        orderItemPropertyOptionStatus = orderItemPropertyOptionResponse.orderItemPropertyOptionStatus
        price = orderItemPropertyOptionResponse.price
        quantity = orderItemPropertyOptionResponse.quantity
        productId = orderItemPropertyOptionResponse.productId
        categoryName = orderItemPropertyOptionResponse.categoryName
        discountAmount = orderItemPropertyOptionResponse.discountAmount
        discountPercent = orderItemPropertyOptionResponse.discountPercent
    }

    /**
     * Starts an option picked from the catalog with quantity 0 and no remoteId, so getTotalPrice
     * is "0" until quantity is set.
     */
    constructor(productPropertyOptionDB: ProductPropertyOptionDB) : this() {
        productPropertyOptionId = productPropertyOptionDB.id
        orderItemPropertyOptionName = productPropertyOptionDB.name
        orderItemPropertyOptionStatus = productPropertyOptionDB.status
        price = productPropertyOptionDB.price
        quantity = 0
        productId = productPropertyOptionDB.productId
        categoryName = productPropertyOptionDB.categoryName
    }

    /**
     * Copies only the quantity; identity, price and discounts stay as they are on this object.
     */
    fun populatePickableData(option: OrderItemPropertyOptionDB){
        quantity = option.quantity
    }
    /**
     * Falls back to "0" when no merchant is stored, which makes the tax-inclusive factor exactly
     * 1.
     */
    private fun getTurnoverTax(): String{
        return merchantDto?.turnoverTax ?: BigDecimal.ZERO.toString()
    }

    /**
     * Example with tax-inclusive prices: price "10" and turnover tax "0.2" give 10 × 1.2 = 12.0,
     * shown as the symbol followed by "12.00". Without the flag it shows "10.00".
     */
    fun getFormattedSellPrice(): String{
        return if (priceIncludesTax)
            "${getCurrencySymbol(currency ?: "")} ${BigDecimal(price ?: "0").multiply(BigDecimal.ONE.add(BigDecimal(getTurnoverTax()))).setScale(2, RoundingMode.HALF_UP)}"
        else
            "${getCurrencySymbol(currency ?: "")} ${BigDecimal(price ?: "0").setScale(2, RoundingMode.HALF_UP)}"
    }
    /**
     * Pass false to get the bare number, for example when the caller adds its own currency text.
     */
    fun getFormattedTotalSellPrice(includeCurrency: Boolean = true): String{
        val currencyString = if(includeCurrency) "${getCurrencySymbol(currency ?: "")} " else ""
        // Example: price "2.50" and quantity 3 give a total of 7.50; with a tax of "0.2" that
        // becomes 9.000, shown as "9.00".
        return if (priceIncludesTax)
            "$currencyString${BigDecimal(getTotalPrice()).multiply(BigDecimal.ONE.add(BigDecimal(getTurnoverTax()))).setScale(2, RoundingMode.HALF_UP)}"
        else
            "$currencyString${BigDecimal(getTotalPrice()).setScale(2, RoundingMode.HALF_UP)}"
    }

    /**
     * Unrounded and tax-free; a null price or quantity gives "0", so "2.50" × 3 returns "7.50".
     */
    fun getTotalPrice(): String = (BigDecimal(price ?: "0").multiply(BigDecimal(quantity?.toString() ?: "0"))).toString()

    /**
     * compareTo ignores scale, so "0", "0.00" and a null price all count as free.
     */
    fun isFree(): Boolean = BigDecimal(price ?: "0").compareTo(BigDecimal.ZERO) == 0

    /**
     * Like the other price code, a null price becomes "0", and a null quantity
     * becomes 0.
     */
    fun buildCalculationDto(compulsory: Boolean, packing: Boolean): OrderItemPropertyOptionCalculationDto =
        OrderItemPropertyOptionCalculationDto.builder()
            .price(BigDecimal(price ?: "0"))
            .quantity(quantity ?: 0)
            .compulsory(compulsory)
            .packing(packing)
            .build()

    /**
     * Sends no remoteId, unlike the pay-held and pay-self builders below, so the option goes out
     * as a new one.
     */
    fun buildPayOrderItemPropertyOptionDto(): PayOrderItemPropertyOptionDto =
        PayOrderItemPropertyOptionDto(
            productPropertyOptionId,
            orderItemPropertyOptionName,
            orderItemPropertyOptionStatus,
            price,
            quantity,
            productId,
            categoryName,
            discountPercent,
            discountAmount
        )

    /**
     * A missing remoteId is sent as 0 rather than null.
     */
    fun buildPayHeldOrderItemPropertyOptionDto(): PayHeldOrderItemPropertyOptionDto =
        PayHeldOrderItemPropertyOptionDto(
            remoteId ?: 0L,
            productPropertyOptionId,
            orderItemPropertyOptionName,
            orderItemPropertyOptionStatus,
            price,
            quantity,
            productId,
            categoryName,
            discountPercent,
            discountAmount
        )

    fun buildPaySelfOrderItemPropertyOptionDto(): PaySelfOrderItemPropertyOptionDto =
        PaySelfOrderItemPropertyOptionDto(
            remoteId ?: 0L,
            productPropertyOptionId,
            orderItemPropertyOptionName,
            orderItemPropertyOptionStatus,
            price,
            quantity,
            productId,
            categoryName,
            discountPercent,
            discountAmount
        )

    /**
     * Like the delivery builder, this carries no remoteId, so the DTO identifies the option only
     * by its product option id.
     */
    fun buildHoldOrderItemPropertyOptionDto(): HoldOrderItemPropertyOptionDto =
        HoldOrderItemPropertyOptionDto.builder()
            .productPropertyOptionId(productPropertyOptionId)
            .orderItemPropertyOptionName(orderItemPropertyOptionName)
            .orderItemPropertyOptionStatus(orderItemPropertyOptionStatus)
            .price(price)
            .quantity(quantity)
            .productId(productId)
            .categoryName(categoryName)
            .discountAmount(discountAmount)
            .discountPercent(discountPercent)
            .build()

    fun buildDeliveryOrderItemPropertyOptionDto(): DeliveryOrderItemPropertyOptionDto =
        DeliveryOrderItemPropertyOptionDto.builder()
            .productPropertyOptionId(productPropertyOptionId)
            .orderItemPropertyOptionName(orderItemPropertyOptionName)
            .orderItemPropertyOptionStatus(orderItemPropertyOptionStatus)
            .price(price)
            .quantity(quantity)
            .productId(productId)
            .categoryName(categoryName)
            .discountAmount(discountAmount)
            .discountPercent(discountPercent)
            .build()

    /**
     * The id comes from remoteId, with 0 when the option was never synced with the server.
     */
    fun buildUpdateOrderItemOptionDto(): UpdateOrderItemPropertyOptionDto =
        UpdateOrderItemPropertyOptionDto.builder()
            .id(remoteId ?: 0L)
            .productPropertyOptionId(productPropertyOptionId)
            .orderItemPropertyOptionName(orderItemPropertyOptionName)
            .orderItemPropertyOptionStatus(orderItemPropertyOptionStatus)
            .price(price)
            .quantity(quantity)
            .productId(productId)
            .categoryName(categoryName)
            .discountAmount(discountAmount)
            .discountPercent(discountPercent)
            .build()

    /**
     * Mirrors the update builder field for field; only the DTO type differs.
     */
    fun buildDeletedOrderItemOptionDto(): DeletedOrderItemPropertyOptionDto =
        DeletedOrderItemPropertyOptionDto.builder()
            .id(remoteId ?: 0L)
            .productPropertyOptionId(productPropertyOptionId)
            .orderItemPropertyOptionName(orderItemPropertyOptionName)
            .orderItemPropertyOptionStatus(orderItemPropertyOptionStatus)
            .price(price)
            .quantity(quantity)
            .productId(productId)
            .categoryName(categoryName)
            .discountAmount(discountAmount)
            .discountPercent(discountPercent)
            .build()

    /**
     * This gives a match only when both sides have the first four fields non-null and equal, and
     * the same discounts, where no discount on both sides counts as the same. Name and category
     * are not compared, and for any other type it falls back to reference-style super.equals.
     */
    fun equalsByContent(other: Any?): Boolean{
        // This is a separate method and not an override of equals, so collections and == still
        // compare by reference. A null discount on one side matches only a null on the other.
        if(other is OrderItemPropertyOptionDB)
            return productPropertyOptionId != null && productPropertyOptionId == other.productPropertyOptionId &&
                    orderItemPropertyOptionStatus != null && orderItemPropertyOptionStatus == other.orderItemPropertyOptionStatus &&
                    price != null && price == other.price &&
                    quantity != null && quantity == other.quantity &&
                    discountAmount == other.discountAmount &&
                    discountPercent == other.discountPercent

        return super.equals(other)
    }

    /**
     * Carries localId and currency but no discount fields, so discounts are lost when rebuilding
     * from the KDS object.
     */
    fun buildOrderItemPropertyOptionKDS(): OrderItemPropertyOptionKDS =
        OrderItemPropertyOptionKDS(
            localId,
            remoteId,
            productPropertyOptionId,
            orderItemPropertyOptionName,
            orderItemPropertyOptionStatus,
            price,
            currency,
            quantity,
            productId,
            categoryName
        )

    /**
     * Carries currency and both discounts but not localId, which the Room constructor likewise
     * leaves unset.
     */
    fun buildOrderItemPropertyOptionRoom(): OrderItemPropertyOptionRoom {
        val room = OrderItemPropertyOptionRoom()
        room.remoteId = remoteId
        room.productPropertyOptionId = productPropertyOptionId
        room.orderItemPropertyOptionName = orderItemPropertyOptionName
        room.orderItemPropertyOptionStatus = orderItemPropertyOptionStatus
        room.price = price
        room.currency = currency
        room.quantity = quantity
        room.productId = productId
        room.categoryName = categoryName
        room.discountPercent = discountPercent
        room.discountAmount = discountAmount
        return room
    }
}
