/*
 * Keeps a user's credentials and access data in Realm so that sign-in can be checked locally. The
 * response constructor copies the fields. correctPassword hashes the entered password with the
 * username and compares the result to the stored hash. correntPin compares the PIN as plain text.
 */
package io.prirerel.pos.data.db.entities

import com.briraren.mpos.dto.user.OfflineUserResponse

import io.prirerel.pos.data.db.calculateHash
import io.prirerel.pos.data.db.getRealmList
import io.realm.RealmList
import io.realm.RealmObject

open class OfflineUserDB : RealmObject {

    var id: Long? = null
    var offlinePassword: String? = null
    var username: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var mobile: String? = null
    var role: String? = null
    var pin: String? = null
    var merchantId: Long? = null
    var merchantIdsAccess: RealmList<Long>? = null
    var inventoryAccessLevel: String? = null

    fun fullname(): String {
        // String concatenation turns a null name part into the text "null".
        return firstName + " " + lastName
    }

    fun correctPassword(password: String): Boolean {
        // With no stored hash, the lambda is skipped and the check returns false. A null username
        // is passed to the hash as an empty string.
        val hash: String? = this.offlinePassword?.let { password.calculateHash(username.orEmpty()) }
        return hash != null && hash == this.offlinePassword
    }

    fun correntPin(pin: String): Boolean {
        return pin == this.pin
    }

    /**
     * No-argument constructor required for Realm objects.
     */
    constructor()
    constructor(offlineUserResponse: OfflineUserResponse){
        this.id = offlineUserResponse.id
        this.offlinePassword = offlineUserResponse.offlinePassword
        this.username = offlineUserResponse.username
        this.mobile = offlineUserResponse.mobile
        this.role = offlineUserResponse.role
        this.pin = offlineUserResponse.pin
        this.firstName = offlineUserResponse.firstName
        this.lastName = offlineUserResponse.lastName
        this.merchantId = offlineUserResponse.merchantId;
        // A permission with no merchantId is recorded as merchant 0.
        this.merchantIdsAccess = offlineUserResponse.permissions?.map { it.merchantId ?: 0L }.getRealmList()
        this.inventoryAccessLevel = offlineUserResponse.inventoryAccessLevel
    }

}
