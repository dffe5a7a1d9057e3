/*
 * Realm record for a voucher trigger made of a product selector and a count, filled from a
 * SelectorTrigger DTO.
 */
package io.prirerel.pos.data.db.entities.vouchers

import com.briraren.mpos.dto.voucher.SelectorTrigger
import io.prirerel.pos.data.db.entities.promos.ProductSelectorDB
import io.realm.RealmObject

open class VoucherSelectorTriggerDB : RealmObject {
    var productSelector: ProductSelectorDB? = null
    var count: Int = 0

    constructor()

    constructor(selectorTrigger: SelectorTrigger) : super() {
        // Always builds a new ProductSelectorDB from the DTO's selector.
        productSelector = ProductSelectorDB(selectorTrigger.productSelector)
        count = selectorTrigger.count
    }
}
