/*
 * Holds a product as a Realm object and moves it between Room entities, admin and inventory server
 * responses, and the admin DTO sent back out. Every secondary constructor first runs the
 * no-argument constructor, which sets the defaults, and then overwrites only the fields its source
 * carries. Any field a source lacks keeps its default. Quick-create input and product settings are
 * applied afterwards as partial patches. Only a settings patch, or a Room entity, fills the stock
 * fields and productSettingId that buildProductRoom writes back to Room.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.admin.CategoryAdminDto
import com.briraren.mpos.dto.admin.ProductAdminDto
import com.briraren.mpos.dto.admin.ProductAdminResponse
import com.briraren.mpos.dto.admin.ProductSettingResponse
import com.briraren.mpos.dto.inventory.CategoryStatus
import com.briraren.mpos.dto.inventory.ProductResponse
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.inventory.ProductRoom
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate
import io.realm.RealmList
import io.realm.RealmObject

open class ProductDB : RealmObject {
    var id: Long? = null
    var uid: String? = null
    var categoryId: Long? = null
    var categoryName: String? = null
    var name: String? = null
    var price: String? = null
    var buyPrice: String? = null
    var status: String? = null
    var image: String? = null
    var description: String? = null
    var merchantId: Long? = null
    var kitchenId: Long? = null
    var compulsory: Boolean? = null
    var setMeal: Boolean? = null
    /**
     * Nullable but starts at 0; only the Room and ProductResponse constructors overwrite it, so an
     * admin-built product keeps 0.
     */
    var useCount : Long? = 0
    var loyaltyEnabled: Boolean = true
    var cashbackEnabled: Boolean = true
    var orderNumber: Int = 0
    var legalEntityId: Long = 0

    var uktzet: String? = null
    var divisible: Boolean = false
    var notForDelivery: Boolean = false
    var sku: String? = null
    var weightedProduct: Boolean = false
    var enterWeightManuallyEnabled: Boolean = false
    var posEnabled: Boolean = true
    var stockForItem: Boolean = false
    var stock: String? = null
    var lowStock: String? = null

    var legalEntityName: String? = null
    var availableInStock: Boolean = true
    var menuId: Long = 0

    /**
     * Tax group data is kept as plain strings and copied as they stand, never parsed here; only
     * the Room and ProductResponse sources fill it, so other paths leave it null.
     */
    var taxGroupIds: String? = null
    var taxGroupValues: String? = null

    /**
     * Stays null unless the product came from a Room entity or a ProductResponse; each element is
     * wrapped in its own ProductPropertyDB.
     */
    var productProperties: RealmList<ProductPropertyDB>? = null
    var tags: RealmList<String>? = null

    /**
     * Set only from a Room entity or by fulfillBySettings; the server response constructors leave
     * it null.
     */
    var productSettingId: Long? = null

    /**
     * Copies every stored field, including stock settings and productSettingId, so a
     * Room-to-Realm-to-Room round trip keeps them all; properties are converted element by element
     * into ProductPropertyDB.
     */
    constructor(productRoom: ProductRoom) : this() {
        this.id = productRoom.id
        this.uid = productRoom.uid
        this.categoryId = productRoom.categoryId
        this.categoryName = productRoom.categoryName
        this.name = productRoom.name
        this.price = productRoom.price
        this.buyPrice = productRoom.buyPrice
        this.status = productRoom.status
        this.image = productRoom.image
        this.description = productRoom.description
        this.merchantId = productRoom.merchantId
        this.kitchenId = productRoom.kitchenId
        this.productProperties = productRoom.productProperties?.map { ProductPropertyDB(it) }.getRealmList()
        this.tags = productRoom.tags.getRealmList()
        this.compulsory = productRoom.compulsory
        this.setMeal = productRoom.setMeal
        this.useCount = productRoom.useCount
        this.loyaltyEnabled = productRoom.loyaltyEnabled
        this.cashbackEnabled = productRoom.cashbackEnabled
        this.orderNumber = productRoom.orderNumber
        this.legalEntityId = productRoom.legalEntityId
        this.legalEntityName = productRoom.legalEntityName
        this.availableInStock = productRoom.availableInStock
        this.menuId = productRoom.menuId
        this.uktzet = productRoom.uktzet
        this.divisible = productRoom.divisible
        this.notForDelivery = productRoom.notForDelivery
        this.sku = productRoom.sku
        this.weightedProduct = productRoom.weightedProduct
        this.taxGroupIds = productRoom.taxGroupIds
        this.taxGroupValues = productRoom.taxGroupValues
        this.enterWeightManuallyEnabled = productRoom.enterWeightManuallyEnabled
        this.posEnabled = productRoom.posEnabled
        this.stockForItem = productRoom.stockForItem
        this.lowStock = productRoom.lowStock
        this.stock = productRoom.stock
        this.productSettingId = productRoom.productSettingId
    }

    /**
     * Takes category, order number and the other fields from the admin response itself;
     * merchantId, useCount, properties, menuId, tax groups and stock settings keep their defaults
     * (null, 0 or true for availableInStock).
     */
    constructor(product: ProductAdminResponse) : this() {
        this.id = product.id
        this.uid = product.uid
        this.categoryId = product.categoryId
        this.categoryName = product.categoryName
        this.name = product.name
        this.price = product.price
        this.buyPrice = product.buyPrice
        this.status = product.status
        this.image = product.image
        this.description = product.description
        this.kitchenId = product.kitchenStationId
        this.compulsory = product.isCompulsory
        this.setMeal = product.isSetMeal
        this.loyaltyEnabled = product.isLoyaltyEnabled
        this.cashbackEnabled = product.isCashbackEnabled
        this.orderNumber = product.orderNumber
        this.tags = product.tags.getRealmList()
        this.legalEntityId = product.legalEntityId
        this.legalEntityName = product.legalEntityName
        this.uktzet = product.uktzet
        this.divisible = product.isDivisible
        this.notForDelivery = product.isNotForDelivery
        this.sku = product.sku
        this.weightedProduct = product.isWeightedProduct
        this.enterWeightManuallyEnabled = product.isEnterWeightManuallyEnabled
        this.posEnabled = product.isPosEnabled
    }

    /**
     * Same field set as the single-argument admin constructor, but categoryId, categoryName,
     * orderNumber and menuId come from the arguments and ignore any matching values on the
     * response.
     */
    constructor(product: ProductAdminResponse, categoryId: Long, categoryName: String, orderNumber: Int, menuId: Long) : this() {
        this.id = product.id
        this.uid = product.uid
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.name = product.name
        this.price = product.price
        this.buyPrice = product.buyPrice
        this.status = product.status
        this.image = product.image
        this.description = product.description
        this.kitchenId = product.kitchenStationId
        this.compulsory = product.isCompulsory
        this.setMeal = product.isSetMeal
        this.loyaltyEnabled = product.isLoyaltyEnabled
        this.cashbackEnabled = product.isCashbackEnabled
        this.orderNumber = orderNumber
        this.tags = product.tags.getRealmList()
        this.legalEntityId = product.legalEntityId
        this.legalEntityName = product.legalEntityName
        this.menuId = menuId
        this.uktzet = product.uktzet
        this.divisible = product.isDivisible
        this.notForDelivery = product.isNotForDelivery
        this.sku = product.sku
        this.weightedProduct = product.isWeightedProduct
        this.enterWeightManuallyEnabled = product.isEnterWeightManuallyEnabled
        this.posEnabled = product.isPosEnabled
    }

    /**
     * Fills more than the admin constructors: merchantId, useCount, properties, menuId, tax groups
     * and stock availability come from the response; category and order number come from the
     * arguments; stock settings and productSettingId stay unset.
     */
    constructor(product: ProductResponse, categoryId: Long, categoryName: String, orderNumber: Int) : this() {
        this.id = product.id
        this.uid = product.uid
        this.categoryId = categoryId
        this.categoryName = categoryName
        this.name = product.name
        this.price = product.price
        this.buyPrice = product.buyPrice
        this.status = product.status
        this.image = product.image
        this.description = product.description
        this.merchantId = product.merchantId
        this.kitchenId = product.kitchenStationId
        this.compulsory = product.compulsory
        this.setMeal = product.isSetMeal
        this.useCount = product.useCount
        this.loyaltyEnabled = product.isLoyaltyEnabled
        this.cashbackEnabled = product.isCashbackEnabled
        this.orderNumber = orderNumber
        this.tags = product.tags.getRealmList()
        this.legalEntityId = product.legalEntityId
        this.legalEntityName = product.legalEntityName
        this.productProperties = product.getProductProperties().map { ProductPropertyDB(it) }.getRealmList()
        this.menuId = product.menuId
        // Stock availability is read from the response's isStockAvailable flag, not from any stock
        // count.
        this.availableInStock = product.isStockAvailable
        this.uktzet = product.uktzet
        this.divisible = product.isDivisible
        this.notForDelivery = product.isNotForDelivery
        this.sku = product.sku
        this.weightedProduct = product.isWeightedProduct
        this.taxGroupIds = product.taxGroupIds
        this.taxGroupValues = product.taxGroupValues
        this.enterWeightManuallyEnabled = product.isEnterWeightManuallyEnabled
        this.posEnabled = product.isPosEnabled
    }

    /**
     * Repeats the field initializer defaults, so every other constructor begins from useCount 0
     * and loyalty, cashback, stock availability and POS all enabled.
     */
    constructor() {
        this.useCount = 0
        this.loyaltyEnabled = true
        this.cashbackEnabled = true
        this.availableInStock = true
        this.posEnabled = true
    }

    /**
     * Overwrites only name, price and category; when the quick-create input has no category, both
     * categoryId and categoryName become null and any earlier category is lost.
     */
    fun fulfillByProductQuickCreate(productQuickCreate: ProductQuickCreate) {
        this.name = productQuickCreate.name
        this.price = productQuickCreate.price
        this.categoryId = productQuickCreate.category?.id
        this.categoryName = productQuickCreate.category?.name
    }

    /**
     * Maps every field back into a new ProductRoom; a null id becomes 0 and properties go through
     * buildProductPropertyRoom per element.
     */
    fun buildProductRoom(): ProductRoom {
        return ProductRoom().also {
            // The key joins id and categoryId, so one product placed in two categories gets two
            // keys, e.g. id 42 with categories 7 and 9 gives "42-7" and "42-9"; a null part prints
            // as the text "null", e.g. "42-null".
            it.localId = "${this.id?.toString()}-${this.categoryId?.toString()}"
            it.id = this.id ?: 0
            it.uid = this.uid
            it.categoryId = this.categoryId
            it.categoryName = this.categoryName
            it.name = this.name
            it.price = this.price
            it.buyPrice = this.buyPrice
            it.status = this.status
            it.image = this.image
            it.description = this.description
            it.merchantId = this.merchantId
            it.kitchenId = this.kitchenId
            it.productProperties = this.productProperties?.map { productPropertyDB -> productPropertyDB.buildProductPropertyRoom() }
            it.tags = this.tags
            it.compulsory = this.compulsory
            it.setMeal = this.setMeal
            it.useCount = this.useCount
            it.loyaltyEnabled = this.loyaltyEnabled
            it.cashbackEnabled = this.cashbackEnabled
            it.orderNumber = this.orderNumber
            it.legalEntityId = this.legalEntityId
            it.legalEntityName = this.legalEntityName
            it.availableInStock = this.availableInStock
            it.menuId = this.menuId
            it.uktzet = this.uktzet
            it.divisible = this.divisible
            it.notForDelivery = this.notForDelivery
            it.sku = this.sku
            it.weightedProduct = this.weightedProduct
            it.taxGroupIds = this.taxGroupIds
            it.taxGroupValues = this.taxGroupValues
            it.enterWeightManuallyEnabled = this.enterWeightManuallyEnabled
            it.posEnabled = this.posEnabled
            it.stockForItem = this.stockForItem
            it.stock = this.stock
            it.lowStock = this.lowStock
            it.productSettingId = this.productSettingId
        }
    }


    /**
     * Patches only the stock-related settings and their id; call it before buildProductRoom if the
     * Room copy must include them, since no server response constructor sets these fields.
     */
    fun fulfillBySettings(settings: ProductSettingResponse) {
        this.productSettingId = settings.id
        this.stockForItem = settings.isStockForItem
        this.stock = settings.stock
        this.lowStock = settings.lowStock
    }

    /**
     * Builds exactly one category entry from the product's own category fields and always marks it
     * ACTIVE, whatever its real status; a null categoryId becomes 0.
     */
    fun buildProductAdminDto(): ProductAdminDto {
        val category = CategoryAdminDto.builder()
                .id(this.categoryId ?: 0)
                .menuId(this.menuId)
                .name(this.categoryName)
                .status(CategoryStatus.ACTIVE.name)
                .build()

        // Null id, compulsory and setMeal fall back to 0 or false. Properties are always sent as
        // an empty list. Merchant, kitchen, tags, legal entity, tax groups and stock fields are
        // not passed to the builder here.
        val product = ProductAdminDto.builder()
                .id(this.id ?: 0)
                .name(this.name)
                .status(this.status)
                .image(this.image)
                .description(this.description)
                .price(this.price)
                .buyPrice(this.buyPrice)
                .uid(this.uid)
                .compulsory(this.compulsory ?: false)
                .posEnabled(this.posEnabled)
                .divisible(this.divisible)
                .weightedProduct(this.weightedProduct)
                .enterWeightManuallyEnabled(this.enterWeightManuallyEnabled)
                .categoryId(this.categoryId ?: 0)
                .setMeal(this.setMeal ?: false)
                .loyaltyEnabled(this.loyaltyEnabled)
                .cashbackEnabled(this.cashbackEnabled)
                .notForDelivery(this.notForDelivery)
                .uktzet(this.uktzet)
                .sku(this.sku)
                .categories(listOf(category))
                .productProperties(listOf())
                .build()
        return product
    }
}
