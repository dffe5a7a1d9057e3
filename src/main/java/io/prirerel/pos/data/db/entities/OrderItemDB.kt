/*
 * OrderItemDB is one line of an order, stored in Realm and converted to and from the other shapes
 * the app uses: a Room row, a server OrderItemResponse, an OrderItemKDS, a printer OrderItem, and
 * a request DTO for each order action. Money, quantity and discount values are kept as decimal
 * strings and parsed into BigDecimal on every calculation. Discounts are fractions, so 0.10 takes
 * 10% off. getTotalPrice, getSellPrice and getPropertiesPrice feed the formatted prices and the
 * printer and request DTOs. Merchant data and two settings are read from the injected SharedPrefs
 * once, when the object is built, and stay as they are for its lifetime.
 */
package io.prirerel.pos.data.db.entities

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.briraren.enumerated.OrderItemStatus
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.order.deleted.DeletedOrderItemDto
import com.briraren.mpos.dto.order.delivery.DeliveryOrderItemDto
import com.briraren.mpos.dto.order.edit.UpdateOrderItemDto
import com.briraren.mpos.dto.order.hold.HoldOrderItemDto
import com.briraren.mpos.dto.order.lifecycle.UpdateOrderItemWithStatusDto
import com.briraren.mpos.dto.order.payheld.PayHeldOrderItemDto
import com.briraren.mpos.dto.order.payself.PaySelfOrderItemDto
import com.briraren.mpos.dto.order.response.OrderItemResponse
import com.briraren.mpos.dto.order.takeaway.PayOrderItemDto
import com.briraren.order.dto.calculation.OrderItemCalculationDto
import com.briraren.order.dto.calculation.OrderItemPropertyOptionCalculationDto
import com.briraren.order.dto.lifecycle.OrderItemLifecycleStateDto
import com.briraren.somaprinterssdk.entities.OrderItem
import com.briraren.somaprinterssdk.entities.OrderItemExtras
import com.briraren.utils.uuid.UidGenerator

import io.prirerel.kds_schema.order.OrderItemKDS
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.SharedPrefsImpl
import io.prirerel.pos.data.db.getCurrencySymbol
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.order.OrderItemRoom
import io.prirerel.pos.domain.data.managers.promo.entities.UpdatedOrderItem
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.Ignore

import java.lang.reflect.Modifier
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.LinkedList

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

open class OrderItemDB : RealmObject, KoinComponent {

    /**
     * Server-side id. Zero or null means the line has no server record; bindedToTable and
     * existsOnServer both test it.
     */
    var remoteId: Long? = 0

    /**
     * Set by the no-arg constructor. The constructors taking a Room row, response or OrderItemKDS
     * copy theirs over it, and buildOrderItemRoom writes an empty string when it is null.
     */
    var uid: String? = null //locally generated UID

    var productId: Long? = null

    /**
     * Decimal string such as "1.00" or "0.35" for weighed goods. It is parsed with BigDecimal, so
     * a value that is not a number makes the price methods throw.
     */
    var decimalQuantity: String = "1.00"

    /**
     * Holds the price saved by setFixedPromoPrice, which removeFixedPromoPrice puts back. While it
     * is null, removeFixedPromoPrice does nothing.
     */
    var priceBeforePromoAppliance: String? = null // price before promo product replacement price, nullable

    var price: String? = null

    var buyPrice: String? = null

    var orderItemName: String? = null

    var description: String? = null

    var image: String? = null

    var remarks: String? = null

    var pin: String? = null

    /**
     * A fraction, not a percentage: getTotalPrice multiplies by one minus this value, so "0.10"
     * takes 10% off the price.
     */
    var discountPercent: String = BigDecimal.ZERO.toString()

    var categoryId: Long? = null

    var categoryName: String? = null

    var discountAmount: String = BigDecimal.ZERO.toString()

    var kitchenId: Long? = null

    /**
     * Each property holds its own options. Totals, calculation DTOs and printer extras are all
     * built by walking this list.
     */
    var orderItemProperties: RealmList<OrderItemPropertyDB>? = null

    var tags: RealmList<String>? = null

    var setMeal: Boolean? = null

    var voucherCode: String? = null

    var voucherName: String? = null

    /**
     * Sent as the promotional flag in every request DTO, and compared in equalsByContent.
     */
    var usedByPromotion: Boolean = false

    var promoGift: Boolean = false

    /**
     * Status name as a string. buildOrderItemLifecycleStateDto turns it into OrderItemStatus with
     * valueOf, so it must match a constant name exactly.
     */
    var status: String? = null

    var loyaltyEnabled: Boolean = true
    var cashbackEnabled: Boolean = true

    var legalEntityId: Long = 0L

    var legalEntityName: String? = null

    var menuId: Long = 0

    var uktzet: String? = null

    var voucherDiscount: String? = null

    /**
     * Copied through unchanged between the Room row, the server response and the request DTOs.
     * This class never reads it.
     */
    var migratedToUid: String? = null

    var promoBunchUid: String? = null

    var notForDelivery: Boolean = false

    /**
     * Both fields are copied unchanged from ProductDB and to the Room row. Only taxGroupIds goes
     * into request DTOs, and getTaxGroupValue reads taxGroupValues for printing.
     */
    var taxGroupIds: String? = null
    var taxGroupValues: String? = null

    var enterWeightManuallyDisabled: Boolean = false
    var weightedProduct: Boolean = false

    /**
     * Copied from responses and the Room row and passed on as it stands. Delivery DTOs leave it
     * out.
     */
    var exciseBarcodes: String? = null

    var sku: String? = null

    @delegate:Ignore
    private val sharedPrefs: SharedPrefs by inject()

    /**
     * Read once from the stored merchant JSON. The cast means the injected SharedPrefs must be a
     * SharedPrefsImpl, or building any OrderItemDB throws. getCurrency and getTaxFee read this
     * value.
     */
    @Ignore
    private var merchantDto: MerchantDto? = (sharedPrefs as SharedPrefsImpl).let {
        it.gson.fromJson(it.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java)
    }

    /**
     * When true, getFormattedPrice shows the taxed sell price and getTotalPrice adds tax to the
     * total. It is captured once per instance, so a later change to the setting does not reach
     * objects that already exist.
     */
    @Ignore
    private var priceIncludesTax: Boolean = sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_TAX_INCLUSIVE_PRICES.name)

    /**
     * Decides whether buildPrinterOrderItemDto prints a set meal's options and remarks.
     */
    @Ignore
    private var includeSetmealProductsToPrintOrderItemDto: Boolean = sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_PRINT_SET_MEAL_PRODUCTS.name)

    /**
     * An empty string when no merchant is stored or it has no currency. This value goes to
     * getCurrencySymbol and into OrderItemKDS.
     */
    private fun getCurrency() = merchantDto?.currency ?: ""

    /**
     * split, merge, localUnsyncedOperation and freshVoid are copied between representations.
     * freshVoid and localUnsyncedOperation also decide the id given to the printer.
     */
    var split: Boolean = false
    var merge: Boolean = false
    var localUnsyncedOperation: Boolean = false
    var divisible: Boolean = false
    var freshVoid: Boolean = false
    var promoDiscount: String? = null

    fun generateUID() {
        // Replaces any uid already set. The no-arg constructor calls it, so every constructor that
        // delegates to this() starts with a fresh uid.
        uid = UidGenerator().generateOrderItemUid()
    }

    /**
     * Zeroes the item's remote id and those of all its properties and their options, so that the
     * item and its children no longer point at server records. After this, bindedToTable is false
     * and existsOnServer depends only on localUnsyncedOperation.
     */
    fun cleanRemoteIdentifiers() {
        remoteId = 0
        orderItemProperties?.forEach { orderItemPropertyDB ->
            orderItemPropertyDB?.remoteId = 0
            orderItemPropertyDB?.orderItemPropertyOptions?.forEach { orderItemPropertyOptionDb ->
                orderItemPropertyOptionDb?.remoteId = 0
            }
        }
    }

    fun populatePropertiesPickableData(orderItem: OrderItemDB) {
        // Pairs properties by position, not by id. Properties beyond the other item's list length
        // are left alone, and any extra properties on the other item are ignored.
        orderItemProperties?.forEachIndexed { i, orderItemPropertyDB ->
            if (i < (orderItem.orderItemProperties?.size ?: 0)) {
                orderItemPropertyDB.populatePickableData(orderItem.orderItemProperties?.get(i)!!)
            }
        }
    }

    constructor() {
        // Realm needs a no-arg constructor. This one also gives every new item its own uid.
        generateUID()
    }

    @Suppress("unused")
    constructor(orderItemRoom: OrderItemRoom) {
        remoteId = orderItemRoom.remoteId
        uid = orderItemRoom.uid
        productId = orderItemRoom.productId
        decimalQuantity = orderItemRoom.decimalQuantity
        priceBeforePromoAppliance = orderItemRoom.priceBeforePromoAppliance
        price = orderItemRoom.price
        buyPrice = orderItemRoom.buyPrice
        orderItemName = orderItemRoom.orderItemName
        description = orderItemRoom.description
        image = orderItemRoom.image
        remarks = orderItemRoom.remarks
        pin = orderItemRoom.pin
        discountPercent = orderItemRoom.discountPercent
        categoryId = orderItemRoom.categoryId
        categoryName = orderItemRoom.categoryName
        discountAmount = orderItemRoom.discountAmount
        kitchenId = orderItemRoom.kitchenId

        val orderItemPropertyDBList = orderItemRoom.orderItemProperties?.map {
            OrderItemPropertyDB(it)
        }

        orderItemProperties = getRealmList(orderItemPropertyDBList)
        tags = getRealmList(strings = orderItemRoom.tags)
        setMeal = orderItemRoom.setMeal
        voucherCode = orderItemRoom.voucherCode
        voucherName = orderItemRoom.voucherName
        usedByPromotion = orderItemRoom.usedByPromotion
        promoGift = orderItemRoom.promoGift
        status = orderItemRoom.status
        loyaltyEnabled = orderItemRoom.loyaltyEnabled
        cashbackEnabled = orderItemRoom.cashbackEnabled
        legalEntityId = orderItemRoom.legalEntityId
        legalEntityName = orderItemRoom.legalEntityName
        menuId = orderItemRoom.menuId
        uktzet = orderItemRoom.uktzet
        voucherDiscount = orderItemRoom.voucherDiscount
        split = orderItemRoom.split
        merge = orderItemRoom.merge
        promoDiscount = orderItemRoom.promoDiscount
        localUnsyncedOperation = orderItemRoom.localUnsyncedOperation
        divisible = orderItemRoom.divisible
        freshVoid = orderItemRoom.freshVoid
        migratedToUid = orderItemRoom.migratedToUid
        promoBunchUid = orderItemRoom.promoBunchUid
        notForDelivery = orderItemRoom.notForDelivery
        taxGroupIds = orderItemRoom.taxGroupIds
        taxGroupValues = orderItemRoom.taxGroupValues
        enterWeightManuallyDisabled = orderItemRoom.enterWeightManuallyDisabled
        weightedProduct = orderItemRoom.weightedProduct
        exciseBarcodes = orderItemRoom.exciseBarcodes
        sku = orderItemRoom.sku
    }

    /**
     * Starts a new line for a product, with a fresh uid, quantity 1.00 and no discounts. Manual
     * weight entry is turned off only for a weighted product whose manual entry is not enabled.
     */
    constructor(productDB: ProductDB) : this() {
        price = productDB.price
        productId = productDB.id
        buyPrice = productDB.buyPrice
        orderItemName = productDB.name
        description = productDB.description
        image = productDB.image
        categoryId = productDB.categoryId
        categoryName = productDB.categoryName
        orderItemProperties =
            getRealmList(productDB.productProperties?.map { OrderItemPropertyDB(it) })
        kitchenId = productDB.kitchenId
        tags = productDB.tags
        decimalQuantity = "1.00"
        setMeal = productDB.setMeal
        loyaltyEnabled = productDB.loyaltyEnabled
        cashbackEnabled = productDB.cashbackEnabled
        legalEntityId = productDB.legalEntityId
        legalEntityName = productDB.legalEntityName
        menuId = productDB.menuId
        uktzet = productDB.uktzet
        divisible = productDB.divisible
        notForDelivery = productDB.notForDelivery
        taxGroupIds = productDB.taxGroupIds
        taxGroupValues = productDB.taxGroupValues
        // Truth table: weighted and manual entry enabled gives false; weighted and not enabled
        // gives true; not weighted always gives false.
        enterWeightManuallyDisabled = productDB.weightedProduct && !productDB.enterWeightManuallyEnabled
        weightedProduct = productDB.weightedProduct
        sku = productDB.sku
    }

    /**
     * this() first generates a uid, which the response's uid then replaces. Fields the response
     * does not set keep their declared defaults; cashbackEnabled stays true, and usedByPromotion
     * and promoGift stay false.
     */
    constructor(orderItemResponse: OrderItemResponse) : this() {
        remoteId = orderItemResponse.id
        productId = orderItemResponse.productId
        uid = orderItemResponse.uid
        decimalQuantity = orderItemResponse.decimalQuantity
        status = orderItemResponse.orderItemStatus
        price = orderItemResponse.price
        buyPrice = orderItemResponse.buyPrice
        orderItemName = orderItemResponse.orderItemName
        description = orderItemResponse.description
        image = orderItemResponse.image
        remarks = orderItemResponse.remarks
        discountPercent = orderItemResponse.discountPercent
        categoryId = orderItemResponse.categoryId
        categoryName = orderItemResponse.categoryName
        discountAmount = orderItemResponse.discountAmount
        orderItemProperties =
            getRealmList(orderItemResponse.orderItemProperties.map { OrderItemPropertyDB(it) })
        kitchenId = orderItemResponse.kitchenStationId
        setMeal = orderItemResponse.isSetMeal
        voucherCode = orderItemResponse.voucherCode
        voucherName = orderItemResponse.voucherName
        loyaltyEnabled = orderItemResponse.isLoyaltyEnabled
        legalEntityId = orderItemResponse.legalEntityId
        legalEntityName = orderItemResponse.legalEntityName
        tags = getRealmList(orderItemResponse.tags)
        menuId = orderItemResponse.menuId
        uktzet = orderItemResponse.uktzet
        voucherDiscount = orderItemResponse.voucherDiscount
        split = orderItemResponse.isSplit
        merge = orderItemResponse.isMerge
        promoDiscount = orderItemResponse.promoDiscount
        migratedToUid = orderItemResponse.migratedToUid
        promoBunchUid = orderItemResponse.promoBunchUid
        notForDelivery = orderItemResponse.isNotForDelivery
        taxGroupIds = orderItemResponse.taxGroupIds
        enterWeightManuallyDisabled = orderItemResponse.isEnterWeightManuallyDisabled
        weightedProduct = orderItemResponse.isWeightedProduct
        exciseBarcodes = orderItemResponse.exciseBarcodes
        sku = orderItemResponse.sku
    }

    /**
     * Maps an OrderItemKDS back into a Realm item. Tax group, weight, delivery and excise fields
     * are not set here and keep their defaults.
     */
    constructor(orderItemKDS: OrderItemKDS) : this() {
        remoteId = orderItemKDS.remoteId
        uid = orderItemKDS.uid
        productId = orderItemKDS.productId
        decimalQuantity = orderItemKDS.quantity.toString()
        price = orderItemKDS.price
        buyPrice = orderItemKDS.buyPrice
        orderItemName = orderItemKDS.orderItemName
        description = orderItemKDS.description
        image = orderItemKDS.image
        remarks = orderItemKDS.remarks
        pin = orderItemKDS.pin
        discountPercent = orderItemKDS.discountPercent
        categoryId = orderItemKDS.categoryId
        categoryName = orderItemKDS.categoryName
        discountAmount = orderItemKDS.discountAmount
        kitchenId = orderItemKDS.kitchenId
        orderItemProperties =
            getRealmList(orderItemKDS.orderItemProperties.map { OrderItemPropertyDB(it) })
        tags = getRealmList(orderItemKDS.tags)
        setMeal = orderItemKDS.isSetMeal
        voucherCode = orderItemKDS.voucherCode
        usedByPromotion = orderItemKDS.isUsedByPromotion
        promoGift = orderItemKDS.isPromoGift
        status = orderItemKDS.status
        loyaltyEnabled = orderItemKDS.isLoyaltyEnabled
        legalEntityId = orderItemKDS.legalEntityId
        legalEntityName = orderItemKDS.legalEntityName
        cashbackEnabled = orderItemKDS.isCashbackEnabled
        menuId = orderItemKDS.menuId
        uktzet = orderItemKDS.uktzet
        voucherDiscount = orderItemKDS.voucherDiscount
        split = orderItemKDS.isSplit
        merge = orderItemKDS.isMerge
        localUnsyncedOperation = orderItemKDS.isLocalUnsyncedOperation
        promoDiscount = orderItemKDS.promoDiscount
    }

    /**
     * Walks with an explicit iterator so that entries can be removed during the loop. A property
     * is dropped only when it is non-null and containsPickedOption returns false. Every other
     * property has its empty options trimmed instead, and a null entry is skipped.
     */
    fun removeEmptyOrderItemPropertyOption() {
        val orderItemPropertyDBIterator = orderItemProperties?.iterator()
        while (orderItemPropertyDBIterator?.hasNext() == true) {
            val orderItemPropertyDB = orderItemPropertyDBIterator.next()
            if (!(orderItemPropertyDB?.containsPickedOption() != false)) {
                orderItemPropertyDBIterator.remove()
            } else {
                orderItemPropertyDB?.removeEmptyOptions()
            }
        }
    }

    /**
     * True when any of the three fraction discounts is above zero. A null promo or voucher
     * discount counts as zero. discountAmount is not checked.
     */
    fun hasDiscounts(): Boolean =
        BigDecimal(discountPercent) > BigDecimal.ZERO ||
                BigDecimal(promoDiscount ?: "0.00") > BigDecimal.ZERO ||
                BigDecimal(voucherDiscount ?: "0.00") > BigDecimal.ZERO


    /**
     * Drops the decimals only when the value is a whole number. compareTo ignores scale, so "2.00"
     * becomes "2", while "2.50" truncates to 2, differs from 2.50 and is returned as "2.50".
     */
    fun getFormattedQuantity() = if (BigDecimal(decimalQuantity).toInt().let {
            BigDecimal(decimalQuantity).compareTo(
                BigDecimal((it))
            )
        } != 0) {
        decimalQuantity
    } else {
        BigDecimal(decimalQuantity).toInt().toString()
    }

    /**
     * Truncates toward zero, so "2.75" gives 2.
     */
    fun getQuantityIntPart(): Int {
        return BigDecimal(decimalQuantity).toInt()
    }

    /**
     * With tax-inclusive prices it shows getSellPrice rounded half-up to two places; otherwise it
     * shows the raw price, which must then be non-null. For example, price 10.00 with tax 0.2
     * shows 12.00.
     */
    fun getFormattedPrice(includeCurrency: Boolean = true) = buildString {
        if (includeCurrency) {
            append(getCurrencySymbol(getCurrency()))
            append(" ")
        }
        if (priceIncludesTax) {
            append(BigDecimal(getSellPrice()).setScale(2, RoundingMode.HALF_UP))
        } else {
            append(BigDecimal(price!!).setScale(2, RoundingMode.HALF_UP))
        }
    }

    /**
     * Formats getTotalPrice to two decimals, half-up, with the currency symbol and a space placed
     * first when asked.
     */
    fun getFormattedPriceTotal(includeCurrency: Boolean = true) = buildString {
        if (includeCurrency) {
            append(getCurrencySymbol(getCurrency()))
            append(" ")
        }
        append(getTotalPrice().setScale(2, RoundingMode.HALF_UP))
    }

    /**
     * The merchant's turnover tax as a fraction string. It falls back to "0" when there is no
     * merchant or the value is null or empty.
     */
    private fun getTaxFee(): String {
        val tax = merchantDto?.turnoverTax
        if (!tax.isNullOrEmpty()) return tax
        return BigDecimal.ZERO.toString()
    }

    /**
     * Price times one plus tax, with a null price treated as zero. Price "10.00" and tax "0.2"
     * give "12.000", because BigDecimal multiplication adds the scales and nothing is rounded
     * here.
     */
    fun getSellPrice() =
        (BigDecimal(price ?: "0.00") * (BigDecimal.ONE + BigDecimal(getTaxFee()))).toString()

    // packing extras are counted once, the other extras once per unit
    private fun getExtrasSumForTotal(): BigDecimal {
        // Example with non-compulsory properties: all properties total 3.00 and the packing ones
        // 1.00 at quantity 2, so the result is (3.00 - 1.00) × 2 + 1.00 = 5.00.
        val extrasPackingSum: BigDecimal =
            BigDecimal(getPropertiesPrice(onlyPacking = true))
        val extrasNotPackingSum: BigDecimal =
            BigDecimal(getPropertiesPrice(onlyPacking = false)) - extrasPackingSum
        return (extrasNotPackingSum * BigDecimal(decimalQuantity)) +
                extrasPackingSum
    }

    /**
     * Applies the fraction discount and the promo discount to the unit price, multiplies by
     * quantity, then adds extras. Price 10, discount 0.10, promo 0.05 and quantity 2 give 8.55 × 2
     * = 17.10. Adding 5.00 of extras makes 22.10, and with tax-inclusive prices at tax 0.2 the
     * result is 26.52. price must be non-null.
     */
    fun getTotalPrice(): BigDecimal {
        val total = ((BigDecimal(price!!) * (BigDecimal.ONE - BigDecimal(discountPercent)) *
                (BigDecimal.ONE - BigDecimal(promoDiscount ?: "0")))
                * BigDecimal(decimalQuantity)
                ) + getExtrasSumForTotal()

        if (priceIncludesTax) {
            return total * (BigDecimal.ONE + BigDecimal(getTaxFee()))
        }

        return total
    }

    /**
     * Unlike getTotalPrice, this multiplies compulsory property prices by quantity and always adds
     * tax. Price 10, no discounts, compulsory properties 2, tax 0.2 and quantity 3 give (10 + 2) ×
     * 1.2 × 3 = 43.2.
     */
    fun getPriceWithCompulsoryOptionsTaxDiscount() =
        (((((BigDecimal(price!!) * (BigDecimal.ONE - BigDecimal(discountPercent)) *
                (BigDecimal.ONE - BigDecimal(promoDiscount ?: "0")))) + BigDecimal(
            getPropertiesPrice(
                onlyCompulsory = true
            )
        )
        ) * (BigDecimal.ONE + BigDecimal(getTaxFee()))) * BigDecimal(decimalQuantity)).toString()

    /**
     * The two flags combine. onlyPacking keeps packing properties, and onlyCompulsory then skips
     * any property whose compulsory flag is not true. Compulsory properties are also reduced by
     * the promo discount, so a 4.00 compulsory property with promo 0.25 counts as 3.00.
     * Non-compulsory ones count at full price.
     */
    fun getPropertiesPrice(onlyCompulsory: Boolean = false, onlyPacking: Boolean = false): String {
        var propertiesPrice = BigDecimal.ZERO
        orderItemProperties?.filter { !onlyPacking || it.packing }
            ?.forEach { orderItemPropertyDB: OrderItemPropertyDB ->
                if (onlyCompulsory && orderItemPropertyDB.compulsory != true) {
                    return@forEach
                }
                var propertyPrice = BigDecimal(orderItemPropertyDB.getTotalPrice())
                if (orderItemPropertyDB.compulsory == true) {
                    propertyPrice = propertyPrice.multiply(
                        BigDecimal.ONE.subtract(
                            BigDecimal(
                                promoDiscount ?: "0"
                            )
                        )
                    )
                }
                propertiesPrice = propertiesPrice.add(propertyPrice)
            }
        return propertiesPrice.toString()
    }

    /**
     * True for any non-null, non-zero remote id, including negative ones. existsOnServer needs a
     * positive id.
     */
    fun bindedToTable() = remoteId != null && remoteId != 0L

    /**
     * An item waiting on a local unsynced operation counts as existing on the server even before
     * it has a remote id.
     */
    fun existsOnServer() = (remoteId ?: 0L) > 0L || localUnsyncedOperation

    fun hasKitchen() = kitchenId != null && kitchenId != 0L

    /**
     * Gathers the options of all properties into one flat list, tagging each with its property's
     * compulsory and packing flags. Every property must have a non-null option list. A null price
     * and blank voucher or promo discounts go into the DTO as zero.
     */
    fun buildCalculationDto(): OrderItemCalculationDto {
        val options = LinkedList<OrderItemPropertyOptionCalculationDto>()
        orderItemProperties?.forEach { orderItemPropertyDB ->
            val compulsory = orderItemPropertyDB.compulsory == true
            val packing = orderItemPropertyDB.packing
            options.addAll(orderItemPropertyDB.orderItemPropertyOptions?.map { orderItemPropertyOptionDB ->
                orderItemPropertyOptionDB.buildCalculationDto(compulsory, packing)
            }!!)
        }
        return OrderItemCalculationDto.builder().price(
            price?.let {
                BigDecimal(it)
            } ?: BigDecimal.ZERO
        ).tax(
            BigDecimal(
                getTaxFee()
            )
        )
            .discount(
                discountPercent?.let {
                    BigDecimal(it)
                } ?: BigDecimal.ZERO
            )
            .voucherDiscount(voucherDiscount.takeIf { !it.isNullOrBlank() }?.toBigDecimal() ?: BigDecimal.ZERO)
            .promoDiscount(promoDiscount.takeIf { !it.isNullOrBlank() }?.toBigDecimal() ?: BigDecimal.ZERO)
            .quantity(BigDecimal(decimalQuantity))
            .categoryName(categoryName)
            .name(orderItemName)
            .options(options)
            .build()
    }

    /**
     * The passed status, when given, replaces the stored one. A null kitchen id is sent as 0 and a
     * null setMeal as false. This DTO carries no server id. The other request builders below
     * follow the same pattern, each with its own set of fields.
     */
    fun buildPayOrderItemDto(orderItemStatus: OrderItemStatus? = null) =
        PayOrderItemDto.builder().categoryId(categoryId)
            .productId(productId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .taxFee(getTaxFee())
            .categoryName(categoryName)
            .decimalQuantity(decimalQuantity)
            .image(image)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .uid(uid)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .kitchenStationId(kitchenId ?: 0)
            .setMeal(setMeal ?: false)
            .promotional(usedByPromotion)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .voucherCode(voucherCode)
            .voucherName(voucherName)
            .orderItemProperties(orderItemProperties?.map { it.buildPayOrderItemPropertyDto() })
            .tags(tags)
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .voucherDiscount(voucherDiscount)
            .merge(merge)
            .split(split)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * Same mapping as the pay DTO, but it also sends remoteId as the id, passed as it is, even
     * when null.
     */
    fun buildPayHeldOrderItemDto(orderItemStatus: OrderItemStatus? = null) =
        PayHeldOrderItemDto.builder().id(remoteId).categoryId(categoryId)
            .productId(productId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .taxFee(getTaxFee())
            .categoryName(categoryName)
            .decimalQuantity(decimalQuantity)
            .image(image)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .setMeal(setMeal ?: false)
            .kitchenStationId(kitchenId ?: 0)
            .promotional(usedByPromotion)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .voucherCode(voucherCode)
            .voucherName(voucherName)
            .uid(uid)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .menuId(menuId)
            .orderItemProperties(orderItemProperties?.map { it.buildPayHeldOrderItemPropertyDto() })
            .tags(tags)
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .uktzet(uktzet)
            .voucherDiscount(voucherDiscount)
            .split(split)
            .merge(merge)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * Maps the same fields as the pay DTO, including voucher and split/merge data, but with no
     * server id. Properties use their hold-specific DTO builder.
     */
    fun buildHoldOrderItemDto(orderItemStatus: OrderItemStatus? = null): HoldOrderItemDto =
        HoldOrderItemDto.builder().categoryId(categoryId)
            .productId(productId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .taxFee(getTaxFee())
            .categoryName(categoryName)
            .decimalQuantity(decimalQuantity)
            .image(image)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .uid(uid)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .kitchenStationId(kitchenId ?: 0)
            .setMeal(setMeal ?: false)
            .promotional(usedByPromotion)
            .orderItemProperties(orderItemProperties?.map { it.buildHoldOrderItemPropertyDto() })
            .tags(tags)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .split(split)
            .merge(merge)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .voucherCode(voucherCode)
            .voucherName(voucherName)
            .voucherDiscount(voucherDiscount)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * A smaller set: no voucher code, name or discount, no split or merge, and no excise barcodes,
     * SKU or manual-weight flag.
     */
    fun buildDeliveryOrderItemDto(orderItemStatus: OrderItemStatus? = null): DeliveryOrderItemDto =
        DeliveryOrderItemDto.builder().categoryId(categoryId)
            .productId(productId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .taxFee(getTaxFee())
            .categoryName(categoryName)
            .decimalQuantity(decimalQuantity)
            .image(image)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .uid(uid)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .kitchenStationId(kitchenId ?: 0)
            .setMeal(setMeal ?: false)
            .promotional(usedByPromotion)
            .orderItemProperties(orderItemProperties?.map { it.buildDeliveryOrderItemPropertyDto() })
            .tags(tags)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .weightedProduct(weightedProduct)
            .build()

    /**
     * Sends the remote id, or 0 when it is null. It does not send the kitchen station or the split
     * and merge flags.
     */
    fun buildPaySelfOrderItemDto(orderItemStatus: OrderItemStatus? = null): PaySelfOrderItemDto =
        PaySelfOrderItemDto.builder().id(remoteId ?: 0).categoryId(categoryId)
            .productId(productId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .taxFee(getTaxFee())
            .categoryName(categoryName)
            .decimalQuantity(decimalQuantity)
            .image(image)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .uid(uid)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .setMeal(setMeal ?: false)
            .promotional(usedByPromotion)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .voucherCode(voucherCode)
            .voucherName(voucherName)
            .orderItemProperties(orderItemProperties?.map { it.buildPaySelfOrderItemPropertyDto() })
            .tags(tags)
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .voucherDiscount(voucherDiscount)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * Update DTOs also carry the pin. A null remote id is sent as 0, and the voucher code and name
     * go along, but the voucher discount does not.
     */
    fun buildUpdateOrderItemDto(orderItemStatus: OrderItemStatus? = null): UpdateOrderItemDto =
        UpdateOrderItemDto.builder().id(remoteId ?: 0).uid(uid).decimalQuantity(decimalQuantity)
            .taxFee(getTaxFee())
            .productId(productId).categoryId(categoryId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .image(image)
            .categoryName(categoryName)
            .categoryId(categoryId)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .pin(pin)
            .setMeal(setMeal ?: false)
            .kitchenStationId(kitchenId ?: 0)
            .tags(tags)
            .promotional(usedByPromotion)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .orderItemProperties(orderItemProperties?.map { it.buildUpdateOrderItemPropertyDto() })
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .split(split)
            .merge(merge)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .voucherCode(voucherCode)
            .voucherName(voucherName)
            .taxGroupIds(taxGroupIds)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * Same field set as the update DTO, minus the voucher code, name and discount.
     */
    fun buildDeletedOrderItemDto(orderItemStatus: OrderItemStatus? = null): DeletedOrderItemDto =
        DeletedOrderItemDto.builder().id(remoteId ?: 0).uid(uid).decimalQuantity(decimalQuantity)
            .taxFee(getTaxFee())
            .productId(productId).categoryId(categoryId)
            .price(price)
            .buyPrice(buyPrice)
            .sellPrice(getSellPrice())
            .orderItemName(orderItemName)
            .image(image)
            .categoryName(categoryName)
            .categoryId(categoryId)
            .description(description)
            .remarks(remarks)
            .discountPercent(discountPercent)
            .discountAmount(discountAmount)
            .orderItemStatus(orderItemStatus?.name ?: status)
            .pin(pin)
            .setMeal(setMeal ?: false)
            .kitchenStationId(kitchenId ?: 0)
            .tags(tags)
            .promotional(usedByPromotion)
            .loyaltyEnabled(loyaltyEnabled)
            .cashbackEnabled(cashbackEnabled)
            .orderItemProperties(orderItemProperties?.map { it.buildDeletedOrderItemPropertyDto() })
            .legalEntityId(legalEntityId)
            .legalEntityName(legalEntityName)
            .menuId(menuId)
            .uktzet(uktzet)
            .split(split)
            .merge(merge)
            .promoDiscount(promoDiscount)
            .migratedToUid(migratedToUid)
            .promoBunchUid(promoBunchUid)
            .notForDelivery(notForDelivery)
            .taxGroupIds(taxGroupIds)
            .enterWeightManuallyDisabled(enterWeightManuallyDisabled)
            .weightedProduct(weightedProduct)
            .exciseBarcodes(exciseBarcodes)
            .sku(sku)
            .build()

    /**
     * The smallest update: remote id (0 if null), uid and the stored status string, with no prices
     * or properties.
     */
    fun buildUpdateOrderItemWithStatusDto(): UpdateOrderItemWithStatusDto =
        UpdateOrderItemWithStatusDto.builder().id(remoteId ?: 0).uid(uid).orderItemStatus(
            status
        ).build()

    /**
     * A null or blank status becomes a null enum. Any other value must be an exact OrderItemStatus
     * name, or valueOf throws IllegalArgumentException.
     */
    fun buildOrderItemLifecycleStateDto(): OrderItemLifecycleStateDto =
        OrderItemLifecycleStateDto.builder().uid(
            uid
        ).kitchenStationId(kitchenId ?: 0).orderItemStatus(
            status.takeIf { !it.isNullOrBlank() }?.let { OrderItemStatus.valueOf(it) }
        ).build()

    /**
     * Builds the printer line. Each option with quantity above zero becomes an extra line, priced
     * with its formatted total sell price. A radio property prints just the option name, other
     * properties print "2x Name", and options with zero or null quantity are skipped. Non-blank
     * remarks follow as a last extra with an empty price.
     */
    fun buildPrinterOrderItemDto(): OrderItem {
        val orderItemExtraList: MutableList<OrderItemExtras> = LinkedList()
        // set meal contents are printed only when the setting asks for them
        if (!(setMeal ?: false) || (includeSetmealProductsToPrintOrderItemDto && (setMeal ?: false))) {
            // For a set meal with the print setting off, the remarks are skipped as well as the
            // options, because both sit inside this branch.
            orderItemProperties?.forEach { orderItemPropertyDB: OrderItemPropertyDB ->
                orderItemPropertyDB.orderItemPropertyOptions?.forEach { orderItemPropertyOptionDB: OrderItemPropertyOptionDB ->
                    val orderItemExtras: String? = when {
                        (orderItemPropertyOptionDB.quantity ?: 0) > 0 && orderItemPropertyDB.radio == true ->
                            "${orderItemPropertyOptionDB.orderItemPropertyOptionName}"
                        (orderItemPropertyOptionDB.quantity ?: 0) > 0 ->
                            "${orderItemPropertyOptionDB.quantity}x ${orderItemPropertyOptionDB.orderItemPropertyOptionName}"
                        else -> null
                    }
                    if (orderItemExtras != null) {
                        orderItemExtraList.add(
                            OrderItemExtras(
                                orderItemExtras,
                                orderItemPropertyOptionDB.getFormattedTotalSellPrice(false)
                            )
                        )
                    }
                }
            }
            if (!remarks.isNullOrBlank()) {
                orderItemExtraList.add(OrderItemExtras(remarks ?: "", ""))
            }
        }
        // The id sent to the printer: 0 for a fresh void, 1 for a pending local operation, and
        // otherwise the remote id, or 0 when it is null. freshVoid is checked first.
        return OrderItem(
            if (freshVoid) 0 else if (localUnsyncedOperation) 1 else remoteId ?: 0,
            orderItemName,
            decimalQuantity,
            kitchenId,
            getFormattedPriceTotal(false),
            orderItemExtraList,
            bindedToTable(),
            legalEntityId,
            uktzet,
            voucherDiscount,
            promoDiscount,
            discountPercent,
            weightedProduct,
            getTaxGroupValue()
        )
    }

    /**
     * Treats the stored string as a JSON-like list and keeps its first entry. ["A","B"] loses its
     * brackets and quotes, becomes A,B and yields "A". "[]" yields an empty string, and null or
     * empty input yields null.
     */
    private fun getTaxGroupValue(): String? {
        val list = taxGroupValues.takeUnless { it.isNullOrEmpty() } ?: return null
        return list.replace("[", "")
            .replace("]", "")
            .replace("\"", "")
            .split(",")
            .firstOrNull()
    }

    /**
     * Sums the three fraction discounts, scales the sum to a percentage and rounds away from zero
     * to a whole number. 0.05 + 0.10 gives 15, and 0.125 gives 13.
     */
    private fun getTotalDiscountPercent(): BigDecimal {
        //we multiply it by 100 to get percentage representation but not 0.xxx floating value
        return ((BigDecimal.ZERO + BigDecimal(promoDiscount ?: "0")) + BigDecimal(discountPercent ?: "0") + BigDecimal(
            voucherDiscount ?: "0"
        ))
            .multiply(BigDecimal("100"))
            .setScale(0, BigDecimal.ROUND_UP)
    }

    /**
     * The status argument, when non-null, replaces the stored status. The quantity is truncated to
     * an Int, so "2.75" is sent as 2. The currency comes from the merchant loaded at construction.
     */
    fun buildOrderItemKDS(status: String? = null) = OrderItemKDS(
        remoteId,
        uid,
        productId,
        decimalQuantity.toBigDecimal().toInt(),
        price,
        buyPrice,
        orderItemName,
        description,
        image,
        remarks,
        pin,
        discountPercent,
        categoryId,
        categoryName,
        getCurrency(),
        discountAmount,
        kitchenId,
        orderItemProperties?.map { it.buildOrderItemPropertyKDS() },
        tags,
        setMeal ?: false,
        voucherCode,
        usedByPromotion,
        promoGift,
        status ?: this.status,
        loyaltyEnabled,
        legalEntityId,
        legalEntityName,
        cashbackEnabled,
        menuId,
        uktzet,
        voucherDiscount,
        localUnsyncedOperation,
        split,
        merge,
        promoDiscount
    )

    /**
     * Builds the Room copy of this item under the given order uid. A non-null orderStatus replaces
     * the item's own status, and a null uid is stored as an empty string. Each property receives
     * this item's uid so that the Room rows can be linked to their item.
     */
    fun buildOrderItemRoom(orderUid: String?, orderStatus: String? = null) = OrderItemRoom().apply {
        this.orderUid = orderUid
        this.remoteId = this@OrderItemDB.remoteId
        this.uid = this@OrderItemDB.uid ?:""
        this.productId = this@OrderItemDB.productId
        this.decimalQuantity = this@OrderItemDB.decimalQuantity
        this.priceBeforePromoAppliance = this@OrderItemDB.priceBeforePromoAppliance
        this.price = this@OrderItemDB.price
        this.buyPrice = this@OrderItemDB.buyPrice
        this.orderItemName = this@OrderItemDB.orderItemName
        this.description = this@OrderItemDB.description
        this.image = this@OrderItemDB.image
        this.remarks = this@OrderItemDB.remarks
        this.pin =  this@OrderItemDB.pin
        this.discountPercent = this@OrderItemDB.discountPercent
        this.categoryId = this@OrderItemDB.categoryId
        this.categoryName = this@OrderItemDB.categoryName
        this.discountAmount = this@OrderItemDB.discountAmount
        this.kitchenId = this@OrderItemDB.kitchenId
        this.orderItemProperties = this@OrderItemDB.orderItemProperties?.map { it.buildOrderItemPropertyRoom(this@OrderItemDB.uid) }
        this.tags = this@OrderItemDB.tags
        this.setMeal = this@OrderItemDB.setMeal
        this.voucherCode = this@OrderItemDB.voucherCode
        this.voucherName = this@OrderItemDB.voucherName
        this.usedByPromotion = this@OrderItemDB.usedByPromotion
        this.promoGift = this@OrderItemDB.promoGift
        this.status = orderStatus ?: this@OrderItemDB.status
        this.loyaltyEnabled = this@OrderItemDB.loyaltyEnabled
        this.cashbackEnabled = this@OrderItemDB.cashbackEnabled
        this.legalEntityId = this@OrderItemDB.legalEntityId
        this.legalEntityName = this@OrderItemDB.legalEntityName
        this.menuId = this@OrderItemDB.menuId
        this.uktzet = this@OrderItemDB.uktzet
        this.voucherDiscount = this@OrderItemDB.voucherDiscount
        this.split = this@OrderItemDB.split
        this.merge = this@OrderItemDB.merge
        this.localUnsyncedOperation = this@OrderItemDB.localUnsyncedOperation
        this.divisible = this@OrderItemDB.divisible
        this.freshVoid = this@OrderItemDB.freshVoid
        this.promoDiscount = this@OrderItemDB.promoDiscount
        this.migratedToUid = this@OrderItemDB.migratedToUid
        this.promoBunchUid =  this@OrderItemDB.promoBunchUid
        this.notForDelivery = this@OrderItemDB.notForDelivery
        this.taxGroupIds = this@OrderItemDB.taxGroupIds
        this.taxGroupValues = this@OrderItemDB.taxGroupValues
        this.enterWeightManuallyDisabled = this@OrderItemDB.enterWeightManuallyDisabled
        this.weightedProduct = this@OrderItemDB.weightedProduct
        this.exciseBarcodes =  this@OrderItemDB.exciseBarcodes
        this.sku = this@OrderItemDB.sku
    }

    fun clone(): OrderItemDB {
        return Gson().fromJson(
            GsonBuilder()
                .excludeFieldsWithModifiers(Modifier.FINAL)
                .create().toJson(this, OrderItemDB::class.java),
            OrderItemDB::class.java
        )
    }

    fun removeDiscounts() {
        // Only the manual discount is reset, to "0.00". promoDiscount and voucherDiscount stay as
        // they are, so hasDiscounts can still return true.
        discountPercent = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
        discountAmount = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
    }

    /**
     * Saves the current price before replacing it. If this is called twice without
     * removeFixedPromoPrice in between, the saved price becomes the first promo price and the
     * original is lost.
     */
    fun setFixedPromoPrice(promoPrice: String?) {
        priceBeforePromoAppliance = price
        price = promoPrice
    }

    /**
     * Restores the saved price but keeps it in priceBeforePromoAppliance, so repeated calls give
     * the same result.
     */
    fun removeFixedPromoPrice() {
        if (priceBeforePromoAppliance != null) {
            price = priceBeforePromoAppliance
        }
    }

    fun buildUpdatedOrderItemByPromo() = UpdatedOrderItem(this)

    /**
     * Compares prices, discounts, promo flags and properties;
     * properties are matched by their productPropertyId.
     */
    fun equalsByContent(other: OrderItemDB?): Boolean {
        // productId, price and buyPrice are compared only when this side is non-null, so
        // a.equalsByContent(b) can differ from b.equalsByContent(a). The discount strings are
        // compared as text, so "0.1" and "0.10" count as different.
        if (other == null)
            return false
        if (productId != null && productId != other.productId)
            return false
        if (price != null && price != other.price)
            return false
        if (buyPrice != null && buyPrice != other.buyPrice)
            return false
        if (discountPercent != other.discountPercent)
            return false
        if (promoDiscount != other.promoDiscount)
            return false
        if (discountAmount != other.discountAmount)
            return false
        if (usedByPromotion != other.usedByPromotion)
            return false
        if (promoGift != other.promoGift)
            return false
        // Properties are matched in both directions by a non-null productPropertyId. A property
        // with no match, or one whose productPropertyId is null, is compared against null, so the
        // property's own equalsByContent decides that case.
        orderItemProperties?.forEach { thisOrderItemProperty ->
            val foundOther = other.orderItemProperties?.firstOrNull {
                it.productPropertyId != null && it.productPropertyId == thisOrderItemProperty.productPropertyId
            }
            if (!thisOrderItemProperty.equalsByContent(foundOther))
                return false
        }
        other.orderItemProperties?.forEach { otherOrderItemProperty ->
            val foundThis = orderItemProperties?.firstOrNull {
                it.productPropertyId != null && it.productPropertyId == otherOrderItemProperty.productPropertyId
            }
            if (!otherOrderItemProperty.equalsByContent(foundThis))
                return false
        }

        return true
    }

}
