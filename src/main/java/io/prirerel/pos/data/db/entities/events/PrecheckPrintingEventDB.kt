/*
 * Stores a pre-check print event as a Realm record and builds a RegisterPrintPreCheck DTO from it.
 */
package io.prirerel.pos.data.db.entities.events

import com.briraren.mpos.dto.order.audit.RegisterPrintPreCheck

import io.realm.RealmObject

open class PrecheckPrintingEventDB(var orderRemoteId: Long? = null, var orderUid: String? = null,
                                   var orderSnapshot: String? = null, var timestamp: Long? = null): RealmObject() {
    fun buildRegisterPrintPreCheck(): RegisterPrintPreCheck {
        // orderRemoteId feeds orderId; a null id or timestamp becomes 0L, while orderUid and
        // orderSnapshot are passed as they are, null included.
        return RegisterPrintPreCheck.builder()
                .orderId(this.orderRemoteId ?: 0L)
                .orderUid(this.orderUid)
                .orderSnapshot(this.orderSnapshot)
                .timestamp(this.timestamp ?: 0L)
                .build()
    }
}
