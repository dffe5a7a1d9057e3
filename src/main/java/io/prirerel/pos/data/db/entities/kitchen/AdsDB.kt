/*
 * Realm entity holding a collection point's id and IP address, copied from a CollectionPointDto;
 * the no-argument constructor leaves both null.
 */
package io.prirerel.pos.data.db.entities.kitchen

import com.briraren.mpos.dto.collection.CollectionPointDto
import io.realm.RealmObject

open class AdsDB() : RealmObject() {
    var id: Long? = null
    var ipAddress: String? = null

    constructor(kdsDto: CollectionPointDto) : this() {
        this.id = kdsDto.id
        this.ipAddress = kdsDto.ipAddress
    }
}
