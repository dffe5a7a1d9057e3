/*
 * Stores a loyalty program as a Realm object built from LoyaltyProgramDto. At construction, the
 * cashback percents for each order type are taken from the DTO's map, keyed by LoyaltyCashbackType
 * names. getPercentValue reads them back by OrderType name. Percents stay strings, exactly as
 * received.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.enumerated.LoyaltyCashbackType
import com.briraren.mpos.dto.loyalty.LoyaltyProgramDto
import com.briraren.mpos.dto.order.OrderType

import io.realm.RealmObject

open class LoyaltyProgramDB : RealmObject {
    var id: Long = 0
    var type: String? = null
    var name: String? = null
    var percent: String? = null
    var status: String? = null
    var takeawayPercent: String? = null
    var dineInPercent: String? = null
    var deliveryPercent: String? = null

    constructor(loyaltyProgramDto: LoyaltyProgramDto) {
        this.id = loyaltyProgramDto.id
        this.type = loyaltyProgramDto.type
        this.name = loyaltyProgramDto.name
        this.percent = loyaltyProgramDto.percent
        this.status = loyaltyProgramDto.status
        // A key absent from the map leaves that percent null.
        takeawayPercent = getPercentByKey(LoyaltyCashbackType.TAKEAWAY.name, loyaltyProgramDto.cashbackPercentMap)
        dineInPercent = getPercentByKey(LoyaltyCashbackType.DINEIN.name, loyaltyProgramDto.cashbackPercentMap)
        deliveryPercent = getPercentByKey(LoyaltyCashbackType.DELIVERY.name, loyaltyProgramDto.cashbackPercentMap)
    }

    private fun getPercentByKey(key: String, cashbackPercentMap: Map<String, String>): String? {
        return if (cashbackPercentMap.containsKey(key)) cashbackPercentMap[key]
        else null
    }

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    constructor()

    /**
     * OrderType.DINE_IN returns the value filled from the DINEIN cashback key. Any other type
     * string returns null.
     */
    fun getPercentValue(orderType: String): String? {
        return if (orderType == OrderType.TAKEAWAY.name) takeawayPercent
        else if (orderType == OrderType.DELIVERY.name) deliveryPercent
        else if (orderType == OrderType.DINE_IN.name) dineInPercent else null
    }
}
