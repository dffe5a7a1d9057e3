/*
 * Stores a cash-drawer opening as a Realm record whose fields all start null, and turns it into an
 * OpenCashDrawerRequest for sending.
 */
package io.prirerel.pos.data.db.entities.events

import com.briraren.mpos.dto.report.OpenCashDrawerRequest

import io.realm.RealmObject

open class CashdrawerOpeningDB : RealmObject() {
    var createdTimestamp: Long? = null
    var device: String? = null
    var role: String? = null
    var username: String? = null
    var humanName: String? = null
    var type: String? = null

    fun buildRequestDto(): OpenCashDrawerRequest {
        // Null fields are passed to the request unchanged.
        return OpenCashDrawerRequest(this.username, this.humanName, this.device, this.role, this.type, this.createdTimestamp)
    }
}
