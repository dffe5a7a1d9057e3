/*
 * Collects a product from the quick-create dialog or from two product screen models, normalizes
 * its price, and builds a ProductAdminDto with its category and modifiers. isValid reports whether
 * name, price and category are all set. buildProductAdminDto turns a tax-inclusive price into its
 * net amount and passes externalMenuId down to the category and to each modifier.
 */
package io.prirerel.pos.ui.presentation.dialog_product_createquick.entities

import com.briraren.mpos.dto.admin.ProductAdminDto

import io.prirerel.pos.ui.presentation.product.entities.Modifier
import io.prirerel.pos.ui.presentation.product.entities.Product

import java.math.BigDecimal
import java.math.RoundingMode

class ProductQuickCreate {
    var id: Long? = null
    var name: String? = null
    var price: String? = null
    var menuId: Long = 0
    var category: CategoryQuickCreate? = null
    var image: String? = null
    var modifiers: ArrayList<Modifier> = arrayListOf()
    var availableOnPos = true

    constructor(product: Product) {
        id = product.id
        name = product.name
        // Non-blank prices are rounded to two places, so "12.5" becomes "12.50" and "1.005"
        // becomes "1.01". A null or blank price stays as it is.
        price = if (product.price.isNullOrBlank()) product.price else BigDecimal(product.price)
            .setScale(2, RoundingMode.HALF_UP).toString()
        menuId = product.menuId
        category = product.category
        image = product.image
        availableOnPos = product.availableOnPos
    }

    constructor(product: io.prirerel.pos.ui.presentation.products.entities.Product) {
        id = product.id
        name = product.name
        price = if (product.price.isNullOrBlank()) product.price else BigDecimal(product.price)
            .setScale(2, RoundingMode.HALF_UP).toString()
        menuId = product.menuId
        // A null or non-positive categoryId leaves category null, so isValid returns false.
        if ((product.categoryId ?: 0) > 0) {
            category = CategoryQuickCreate(product.categoryName, product.categoryId, menuId)
        }
        // Null productProperties give an empty modifier list.
        modifiers = product.productProperties?.map { Modifier(it) }?.toCollection(arrayListOf()) ?: arrayListOf()
        image = product.image
        availableOnPos = product.posEnabled
    }

    constructor(name: String?, price: String?, category: CategoryQuickCreate?) {
        this.name = name
        this.price = if (price.isNullOrBlank()) price else BigDecimal(price)
            .setScale(2, RoundingMode.HALF_UP).toString()
        this.category = category
    }

    fun isValid(): Boolean {
        return !name.isNullOrBlank() && !price.isNullOrBlank() && category != null
    }

    fun buildProductAdminDto(externalMenuId: Long, tax: String, taxInclusive: Boolean): ProductAdminDto {
        // A tax-inclusive price is sent as its net amount: price / (1 + tax)
        val total = if (taxInclusive) {
            // With price "11.00" and tax "0.10" this gives 11.00 / 1.10 = "10.00", so tax is a
            // fraction, not a percent. A blank tax divides by 1, and a blank price yields "0.00".
            // The non-inclusive branch sends price unchanged.
            BigDecimal(price.takeIf { !it.isNullOrBlank() } ?: "0").divide(
                (BigDecimal("1")).add(
                    BigDecimal(tax.takeIf { it.isNotBlank() } ?: "0")
                ), 2, RoundingMode.HALF_UP
            )
                .toString()
        } else {
            price
        }

        return ProductAdminDto.builder()
            .id(id ?: 0)
            .name(name)
            .price(total)
            .categories(listOf(category?.buildCategoryAdminDto(externalMenuId)))
            .productProperties(
                modifiers.map { it.buildProductAdminPropertyDto(externalMenuId) }
            )
            .image(image)
            .posEnabled(availableOnPos)
            .build()
    }
}
