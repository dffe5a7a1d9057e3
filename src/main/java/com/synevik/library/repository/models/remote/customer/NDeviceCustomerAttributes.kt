/*
 * Carries a customer's contact and identity fields plus a custom data map, each mapped to a
 * snake_case JSON key. It can be filled from an HCUser.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

data class NDeviceCustomerAttributes(
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("email")
    var email: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("company")
    var company: String? = null,
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("custom_data")
    var customData: Map<String, Any?>? = null
) {
    /**
     * Starts from the all-null primary constructor, then assigns each of the six user fields over
     * those null defaults.
     */
    constructor(user: HCUser) : this() {
        phone = user.phone
        email = user.email
        name = user.name
        company = user.company
        userId = user.userId
        customData = user.customData
    }
}
