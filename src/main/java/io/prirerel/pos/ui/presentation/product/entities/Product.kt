/*
 * Holds one editable product, built from a server response, a database row, a quick-create form or
 * plain values, and turns it back into request objects for the server. Each constructor copies
 * what its source carries and leaves the rest at the field defaults. Only the database row brings
 * stock data. buildProductAdminDto sends the product itself, while buildProductSettingUpdateDto
 * sends its stock settings.
 */
package io.prirerel.pos.ui.presentation.product.entities

import com.briraren.mpos.dto.admin.ProductAdminDto
import com.briraren.mpos.dto.admin.ProductSettingUpdateDto
import com.briraren.mpos.dto.inventory.ProductResponse
import io.prirerel.pos.data.db.entities.ProductDB
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.CategoryQuickCreate
import io.prirerel.pos.ui.presentation.dialog_product_createquick.entities.ProductQuickCreate

class Product {

    var id: Long? = null
    var name: String? = null
    var price: String? = null
    /**
     * Stays 0 unless a source supplies it. It is also put into the rebuilt category and passed to
     * every modifier DTO.
     */
    var menuId: Long = 0

    var modifiers = ArrayList<Modifier>()

    var image: String? = null
    /**
     * Defaults to true, so a product built with the no-argument constructor counts as shown on the
     * POS.
     */
    var availableOnPos = true

    var sku: String? = null

    var category: CategoryQuickCreate? = null

    var stockForItem = false
    var stock: String? = null

    /**
     * None of the constructors set this, so unless it is assigned later the setting update carries
     * id 0.
     */
    var productSettingId: Long? = null
    var lowStock: String? = null

    var compulsory: Boolean? = null

    constructor() {}

    constructor(productResponse: ProductResponse) {
        id = productResponse.id
        name = productResponse.name
        price = productResponse.price
        menuId = productResponse.menuId

        // Null properties give an empty list rather than null, so modifiers can be iterated
        // without checks.
        modifiers = ArrayList(productResponse.productProperties?.map { Modifier(it) } ?: listOf())

        image = productResponse.image
        availableOnPos = productResponse.isPosEnabled

        sku = productResponse.sku

        // Only the first linked category is kept. With no category, the name is empty and the id
        // is null.
        category = CategoryQuickCreate(
            productResponse.productCategories?.firstOrNull()?.categoryName ?: "",
            productResponse.productCategories?.firstOrNull()?.categoryId,
            menuId
        )
    }

    constructor(productDB: ProductDB) {
        id = productDB.id
        name = productDB.name
        price = productDB.price
        menuId = productDB.menuId

        modifiers = ArrayList(productDB.productProperties?.map { Modifier(it) } ?: listOf())

        image = productDB.image
        availableOnPos = productDB.posEnabled

        category = CategoryQuickCreate(
            productDB.categoryName ?: "",
            productDB.categoryId,
            menuId
        )

        this.stockForItem = productDB.stockForItem
        this.stock = productDB.stock
        this.lowStock = productDB.lowStock

        sku = productDB.sku
        compulsory = productDB.compulsory
    }

    constructor(productQuickCreate: ProductQuickCreate) {
        id = productQuickCreate.id
        menuId = productQuickCreate.menuId

        name = productQuickCreate.name
        price = productQuickCreate.price

        category = productQuickCreate.category

        modifiers = productQuickCreate.modifiers

        image = productQuickCreate.image
        availableOnPos = productQuickCreate.availableOnPos
    }

    constructor(name: String?, price: String?, category: CategoryQuickCreate?, availableOnPos: Boolean) {
        this.name = name
        this.price = price
        this.category = category
        this.availableOnPos = availableOnPos
    }

    /**
     * Each name gets a trailing space, and joinToString adds its default ", " separator. So the
     * names Cheese and Bacon give "Cheese , Bacon ", and a null name adds a lone space.
     */
    fun getModifiersNamesLine(): String {
        return modifiers
            .map { it.name ?: "" }
            .joinToString { "$it " }
    }

    /**
     * A null, zero or negative id counts as not existing on the server.
     */
    fun existsOnServer(): Boolean {
        return (id ?: 0L) > 0L
    }

    /**
     * A missing id, image or compulsory flag is sent as 0, an empty image and false.
     */
    fun buildProductAdminDto(): ProductAdminDto {
        return ProductAdminDto.builder()
            .id(id ?: 0)
            .name(name)
            .price(price)
            .categories(listOf(category?.buildCategoryAdminDto()))
            .posEnabled(availableOnPos)
            .productProperties(modifiers.map { it.buildProductAdminPropertyDto(menuId) })
            .image(image ?: "")
            .sku(sku)
            .compulsory(compulsory ?: false)
            .build()
    }

    /**
     * Null or blank stock values are sent as "0". For example, "  " becomes "0", while "5" passes
     * through unchanged.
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
