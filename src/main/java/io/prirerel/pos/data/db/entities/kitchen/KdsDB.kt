/*
 * Realm entity holding one display's IP address, copied from a KdsDto; KitchenDB stores a list of
 * these.
 */
package io.prirerel.pos.data.db.entities.kitchen

import com.briraren.mpos.dto.kitchen.KdsDto
import io.realm.RealmObject

open class KdsDB() : RealmObject() {
    var ipAddress: String? = null

    constructor(kdsDto: KdsDto) : this() {
        this.ipAddress = kdsDto.ipAddress
    }
}
