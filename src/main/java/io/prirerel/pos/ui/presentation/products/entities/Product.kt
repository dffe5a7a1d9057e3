/*
 * Turns a stored product and its modifier groups into a mutable object that the product list and
 * stock editing work on, and keeps the source so it can be rebuilt for storage. Price, stock and
 * low-stock stay decimal strings and are parsed with BigDecimal on each use. A value that fails to
 * parse becomes an empty price or a zero stock instead of an error, except inside addStock, where
 * a non-numeric entry throws.
 */
package io.prirerel.pos.ui.presentation.products.entities

import com.briraren.mpos.dto.admin.ProductSettingUpdateDto
import io.prirerel.pos.data.db.entities.ProductDB
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * A product as the product list shows it: price as a decimal string, its category and modifiers.
 */
class Product() {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
    var menuId: Long = 0
    var categoryId: Long? = null
    var categoryName: String? = null
    var image: String? = null
    var posEnabled: Boolean = true
    var productProperties: List<ProductProperty>? = null

    var setMeal: Boolean? = null
    var compulsory: Boolean? = null
    var weightedProduct: Boolean = false
    var availableInStock: Boolean = true
    var notForDelivery: Boolean = false
    var stockForItem: Boolean = false
    var stock: String? = null
    var lowStock: String? = null
    var productSettingId: Long? = null

    /** How many of this product the current order holds (integer parts of the quantities). */
    var pickedItemsAmount: Int = 0

    /**
     * Only the ProductDB constructor sets this. buildProductDB dereferences it with !!, so calling
     * that on a product made with the empty constructor throws.
     */
    private var productDB: ProductDB? = null

    constructor(productDB: ProductDB) : this() {
        this.productDB = productDB
        id = productDB.id
        name = productDB.name
        price = productDB.price
        menuId = productDB.menuId
        categoryId = productDB.categoryId
        categoryName = productDB.categoryName
        image = productDB.image
        posEnabled = productDB.posEnabled
        productProperties = productDB.productProperties?.map { ProductProperty(it) }
        setMeal = productDB.setMeal
        compulsory = productDB.compulsory
        weightedProduct = productDB.weightedProduct
        availableInStock = productDB.availableInStock
        notForDelivery = productDB.notForDelivery
        stockForItem = productDB.stockForItem
        stock = productDB.stock
        lowStock = productDB.lowStock
        productSettingId = productDB.productSettingId
    }

    /** The price with two decimals, or empty when there is none. */
    val formattedPrice: String
        get() = price?.toBigDecimalOrNull()?.setScale(2, RoundingMode.HALF_UP)?.toPlainString() ?: ""

    /** A fresh copy of the stored product this one was made from. */
    fun buildProductDB(): ProductDB = ProductDB(productDB!!.buildProductRoom())

    /**
     * A group with no options still counts, so this is true whenever the group list is non-empty.
     */
    fun hasModifiers(): Boolean = !productProperties.isNullOrEmpty()

    /**
     * Searches the options of every group in order and returns the first one with that id; groups
     * whose options are null are skipped.
     */
    fun getProductPropertyOptionById(id: Long): ProductPropertyOption? =
        productProperties?.flatMap { it.productPropertyOptions ?: listOf() }?.firstOrNull { it.id == id }

    /** The stock without trailing zeros ("12.500" gives "12.5"), or null when it is not a number. */
    fun validatedStockAmount(): String? =
        stock?.toBigDecimalOrNull()?.stripTrailingZeros()?.toPlainString()

    fun currentStockIsUnderLowStock(): Boolean {
        val current = stock?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Without a numeric low-stock value there is no threshold. A missing stock counts as zero,
        // so a null stock with lowStock "3" gives 0 < 3 and returns true.
        val low = lowStock?.toBigDecimalOrNull() ?: return false
        return current < low
    }

    /** Adds the entered amount to the stock; a blank entry changes nothing. */
    fun addStock(amount: String) {
        if (amount.isBlank()) return
        val current = stock?.toBigDecimalOrNull() ?: BigDecimal.ZERO
        // Stock "12.5" plus "2" stores "14.5", and a stock that does not parse starts from zero.
        stock = current.add(BigDecimal(amount)).toPlainString()
    }

    /**
     * Null ids are sent as 0, and a null or blank stock or low-stock is sent as "0", so these
     * fields are never empty in the DTO.
     */
    fun buildProductSettingUpdateDto(): ProductSettingUpdateDto {
        return ProductSettingUpdateDto.builder()
            .id(productSettingId ?: 0)
            .productId(id ?: 0)
            .stockForItem(stockForItem)
            .stock(stock.let { if (it.isNullOrBlank()) "0" else it })
            .lowStock(lowStock.let { if (it.isNullOrBlank()) "0" else it })
            .build()
    }
}
