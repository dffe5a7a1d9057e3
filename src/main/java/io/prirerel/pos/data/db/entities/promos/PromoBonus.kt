/*
 * Realm copy of a promotion bonus: a product selector, the apply-to-same flag, a percent stored as
 * a fraction string, fixed prices stored as strings, and a present quantity.
 */
package io.prirerel.pos.data.db.entities.promos

import com.briraren.promotion.PromotionBonus

import io.realm.RealmObject

import java.math.BigDecimal
import java.math.RoundingMode

open class PromoBonus(): RealmObject() {

    constructor(dto: PromotionBonus) : this() {
        this.productSelector = ProductSelectorDB(dto.productSelector)
        this.applyToSame = dto.isApplyToSame
        // Stored as a fraction: 15 becomes 0.15, with at least two decimals and no digits dropped. A missing
        // percent is stored as "0.00", never null.
        this.discountPercent = (dto.discountPercent?.divide(BigDecimal("100"))?.let { it.setScale(maxOf(it.scale(), 2), RoundingMode.HALF_UP) } ?: BigDecimal.ZERO)
            .toString()
        // Prices are kept as BigDecimal strings and parsed back when needed, so no digits are lost
        // in storage.
        this.fixedPrice = dto.fixedPrice?.toString()
        this.fixedSellPrice = dto.fixedSellPrice?.toString()
        this.presentQuantity = dto.presentQuantity
    }

    /**
     * Parses the stored string on each call: "0.00", which is the value written for a missing
     * percent, gives false, while "0.15" gives true.
     */
    fun applyDiscountPercentRatherThanFixedPrice(): Boolean {
        return discountPercent != null && BigDecimal.ZERO < BigDecimal(discountPercent)
    }


    var productSelector: ProductSelectorDB? = null
    var applyToSame: Boolean = false
    var discountPercent: String? = null
    var fixedPrice: String? = null
    var fixedSellPrice: String? = null
    var presentQuantity: Int? = null

}
