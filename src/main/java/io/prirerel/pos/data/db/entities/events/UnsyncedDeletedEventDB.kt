/*
 * Stores an unsynced deleted order as a Realm record and builds a NotSyncedOrder DTO from it.
 */
package io.prirerel.pos.data.db.entities.events

import com.briraren.mpos.dto.order.audit.NotSyncedOrder

import io.realm.RealmObject

open class UnsyncedDeletedEventDB : RealmObject() {
    var id: Long? = null
    var uid: String? = null
    var orderSnapshot: String? = null
    var timestamp: Long? = null

    fun buildNotSyncedOrder(): NotSyncedOrder {
        // A null id or timestamp becomes 0L; uid and orderSnapshot pass through unchanged.
        return NotSyncedOrder.builder()
                .orderId(this.id ?: 0L)
                .orderUid(this.uid)
                .orderSnapshot(this.orderSnapshot)
                .timestamp(this.timestamp ?: 0L)
                .build()
    }
}
