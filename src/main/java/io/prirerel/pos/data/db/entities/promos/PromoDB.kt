/*
 * Realm-stored promotion built from a PromotionDto: the condition and bonus become their own Realm
 * objects, and the comma-separated target service types are kept as a list.
 */
package io.prirerel.pos.data.db.entities.promos

import com.briraren.enumerated.PromotionType
import com.briraren.promotion.PromotionDto
import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class PromoDB() : RealmObject() {
    var id: Long? = null
    var name: String? = null
    var type: String? = null
    var condition: PromoCondition? = null
    var bonus: PromoBonus? = null
    var startTimestamp: Long? = null
    var endTimestamp: Long? = null
    var status: String? = null
    var targetServiceType: RealmList<String>? = null

    constructor(dto: PromotionDto) : this() {
        id = dto.id
        name = dto.name
        type = dto.type
        startTimestamp = dto.startTimestamp
        condition = PromoCondition(dto.condition)
        bonus = PromoBonus(dto.bonus)
        startTimestamp = dto.startTimestamp
        endTimestamp = dto.endTimestamp
        status = dto.status
        // A null or blank string gives an empty list, and "a,b" gives ["a","b"]; parts are not
        // trimmed.
        targetServiceType = (dto.targetServiceType?.takeIf { it.isNotBlank() }?.split(",") ?: emptyList()).getRealmList()
    }

    /**
     * Records match only when both ids are non-null and equal, so a record with a null id is not
     * equal even to itself.
     */
    override fun equals(other: Any?): Boolean =
        if (other != null && other is PromoDB) id != null && id == other.id
        else false

    /**
     * True only for PRESENT promotions whose bonus is missing or whose applyToSame is not true.
     */
    fun requiresBonusItems(): Boolean =
        PromotionType.PRESENT.name == type && bonus?.applyToSame != true
}
