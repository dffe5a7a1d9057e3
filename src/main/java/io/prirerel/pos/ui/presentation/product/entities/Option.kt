/*
 * Holds one modifier option, copied from any of four sources. Each of those constructors
 * normalizes the price. The option can report whether it holds no data and can build the admin
 * DTO.
 */
package io.prirerel.pos.ui.presentation.product.entities

import com.briraren.mpos.dto.admin.ProductAdminPropertyOptionDto
import com.briraren.mpos.dto.admin.ProductAdminPropertyOptionResponse
import com.briraren.mpos.dto.inventory.ProductPropertyOptionResponse
import io.prirerel.pos.data.db.entities.ProductPropertyOptionDB
import io.prirerel.pos.ui.isFloat
import io.prirerel.pos.ui.presentation.products.entities.ProductPropertyOption
import java.math.RoundingMode

class Option {
    var id: Long? = null
    var name: String? = null
    var price: String? = null

    /**
     * The no-argument constructor skips validatePrice, so its price stays exactly as assigned
     * later.
     */
    constructor()

    constructor(productPropertyOptionResponse: ProductPropertyOptionResponse) {
        id = productPropertyOptionResponse.id
        name = productPropertyOptionResponse.name
        price = productPropertyOptionResponse.price

        validatePrice()
    }

    constructor(productPropertyOptionDB: ProductPropertyOptionDB) {
        id = productPropertyOptionDB.id
        name = productPropertyOptionDB.name
        price = productPropertyOptionDB.price

        validatePrice()
    }

    constructor(productPropertyOptionResponse: ProductPropertyOption) {
        id = productPropertyOptionResponse.id
        name = productPropertyOptionResponse.name
        price = productPropertyOptionResponse.price

        validatePrice()
    }

    constructor(productAdminPropertyOptionResponse: ProductAdminPropertyOptionResponse) {
        id = productAdminPropertyOptionResponse.id
        name = productAdminPropertyOptionResponse.name
        price = productAdminPropertyOptionResponse.price

        validatePrice()
    }

    /**
     * Rescales a price that isFloat accepts to two decimals with half-up rounding. For example,
     * "3.456" becomes "3.46" and "5" becomes "5.00". Other strings are kept unchanged.
     */
    private fun validatePrice() {
        price?.let {
            if (it.isFloat()) {
                price = it.toBigDecimal().setScale(2, RoundingMode.HALF_UP).toString()
            }
        }
    }

    /**
     * Returns true only when id is null or 0 and both name and price are null or blank. For
     * example, id 0 with name " " counts as empty.
     */
    fun emptyOption(): Boolean {
        return (id ?: 0L) == 0L && (name.isNullOrBlank()) && (price.isNullOrBlank())
    }

    /**
     * The same price string is sent as both price and sellPrice, and a null id is sent as 0.
     */
    fun buildProductAdminPropertyOptionDto(): ProductAdminPropertyOptionDto {
        return ProductAdminPropertyOptionDto.builder()
            .id(id ?: 0)
            .name(name)
            .price(price)
            .sellPrice(price)
            .build()
    }
}
