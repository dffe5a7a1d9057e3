/*
 * Realm entity for a kitchen station, built from a KitchenStationDto whose display list is
 * converted into KdsDB rows.
 */
package io.prirerel.pos.data.db.entities.kitchen

import com.briraren.mpos.dto.kitchen.KitchenStationDto
import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class KitchenDB(): RealmObject() {
    var id: Long = 0
    var name: String? = null
    var kds: RealmList<KdsDB>? = null
    var adsId: Long? = null

    constructor(kitchenStationDto: KitchenStationDto) : this() {
        this.id = kitchenStationDto.id
        this.name = kitchenStationDto.name
        // Each KdsDto becomes its own KdsDB first, and the resulting Kotlin list is then turned
        // into a RealmList.
        this.kds = kitchenStationDto.kdsList.map { KdsDB(it) }.getRealmList()
        // Only the collection point's id is kept here, not an AdsDB object.
        this.adsId = kitchenStationDto.collectionPointId
    }
}
