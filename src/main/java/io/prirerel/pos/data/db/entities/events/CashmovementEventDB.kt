/*
 * Stores a cash movement as a Realm record and converts it to a CashMovementEvent DTO through that
 * class's builder.
 */
package io.prirerel.pos.data.db.entities.events

import com.briraren.mpos.dto.order.cashmovement.CashMovementEvent

import io.realm.RealmObject

/**
 * Every constructor parameter has a default, so a no-argument constructor also exists.
 */
open class CashmovementEventDB(var type: String? = null, var amount: String? = null, var reasonCode: String? = null,
                          var reasonText: String? = null, var timestamp: Long? = null, var userId: Long? = null,
                          var legalEntityId: Long? = null): RealmObject() {
    fun buildCashmovementEventDto(): CashMovementEvent {
        return CashMovementEvent.builder()
                .amount(this.amount)
                .type(this.type)
                .reasonCode(this.reasonCode)
                .reasonText(this.reasonText)
                .timestamp(this.timestamp)
                .userId(this.userId ?: 0L)
                .legalEntityId(this.legalEntityId ?: 0L)
                .build()
    }
}
