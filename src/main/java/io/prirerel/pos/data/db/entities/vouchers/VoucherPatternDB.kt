/*
 * Realm record of a voucher's trigger rules, copied from a VoucherDto by the second constructor.
 */
package io.prirerel.pos.data.db.entities.vouchers

import com.briraren.mpos.dto.voucher.VoucherDto
import io.realm.RealmObject

open class VoucherPatternDB : RealmObject {
    var id: Long = 0
    var totalAmountTrigger: String? = null
    var selectorTrigger: VoucherSelectorTriggerDB? = null

    constructor()

    constructor(voucherDto: VoucherDto) : this() {
        this.id = voucherDto.id
        // Keeps the amount in its string form, or null when the DTO has none.
        this.totalAmountTrigger = voucherDto.totalAmountTrigger?.toString()
        // A missing selector trigger stays null instead of becoming an empty record.
        this.selectorTrigger = voucherDto.selectorTrigger?.let { selectorTrigger ->
            VoucherSelectorTriggerDB(selectorTrigger)
        }
    }
}
