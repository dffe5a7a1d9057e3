/*
 * Holds one restaurant table as a Realm object and copies its fields between a server response, a
 * Room row and this record. The server-response constructor fills only table data, leaving
 * orderUIDs empty and lastOrderActionUserName null. The Room constructor also takes those two
 * values from its caller. buildTableRoom copies back only the seven table fields.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.merchant.TableResponse
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.room.entities.inventory.TableRoom
import io.realm.RealmList
import io.realm.RealmObject

/**
 * Realm needs the no-argument constructor, so each secondary constructor delegates to it before
 * copying fields.
 */
open class TableDB() : RealmObject() {
    var id: Long = 0
    var merchantId: Long? = null
    var tableNo: String? = null
    var zone: String? = null
    var capacity: Int? = null
    var updatedDate: Long? = null
    var capacityUsed: Int? = null
    var orderUIDs: RealmList<String> = RealmList()
    var lastOrderActionUserName: String? = null

    /**
     * Label for display, e.g. tableNo "5" and zone "Patio" give "TBL 5 - Patio".
     */
    val UIFullName: String get() = "TBL $tableNo - $zone"

    constructor(tableResponse: TableResponse) : this(){
        id = tableResponse.id
        merchantId = tableResponse.merchantId
        tableNo = tableResponse.tableNo
        zone = tableResponse.zone
        capacity = tableResponse.capacity
        updatedDate = tableResponse.updatedDate
        capacityUsed = tableResponse.capacityUsed
    }

    constructor(tableRoom: TableRoom, orderUIDs: List<String>, lastOrderActionUserName: String?):this(){
        id = tableRoom.id
        merchantId = tableRoom.merchantId
        tableNo = tableRoom.tableNo
        zone = tableRoom.zone
        capacity = tableRoom.capacity
        updatedDate = tableRoom.updatedDate
        capacityUsed = tableRoom.capacityUsed

        this.orderUIDs = orderUIDs.getRealmList()
        this.lastOrderActionUserName = lastOrderActionUserName
    }

    fun buildTableRoom(): TableRoom = TableRoom().apply {
        id =  this@TableDB.id
        merchantId = this@TableDB.merchantId
        tableNo = this@TableDB.tableNo
        zone = this@TableDB.zone
        capacity = this@TableDB.capacity
        updatedDate = this@TableDB.updatedDate
        this.capacityUsed = this@TableDB.capacityUsed
    }
}
