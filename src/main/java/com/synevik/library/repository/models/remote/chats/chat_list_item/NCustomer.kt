/*
 * Describes a chat customer parsed from JSON by Gson, with each property bound to its JSON key and
 * nested links held in NCustomerLinks. Every constructor parameter has a default, so Kotlin also
 * emits a no-argument constructor, which lets keys missing from the JSON keep these defaults.
 */
package com.synevik.library.repository.models.remote.chats.chat_list_item

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.time.TimeData

/**
 * Properties typed Any? take whatever shape the JSON value has and default to a plain Any()
 * object, so null appears only when the JSON sends an explicit null.
 */
data class NCustomer(
    @SerializedName("id") val id: Int = -1,
    @SerializedName("name") val name: String? = null,
    @SerializedName("deviceId") val deviceId: Int = 0,
    @SerializedName("generatedName") val generatedName: String = "",
    @SerializedName("email") val email: String = "",
    @SerializedName("userId") val userId: Any? = Any(),
    @SerializedName("company") val company: Any? = Any(),
    @SerializedName("phone") val phone: Any? = Any(),
    @SerializedName("securityHash") val securityHash: Any? = Any(),
    @SerializedName("firstSeen") val firstSeen: TimeData? = null,
    @SerializedName("createdWith") val createdWith: String = "",
    @SerializedName("hostname") val hostname: Any? = Any(),
    @SerializedName("country") val country: String? = null,
    @SerializedName("countryCode") val countryCode: String? = null,
    @SerializedName("region") val region: String = "",
    @SerializedName("regionCode") val regionCode: String = "",
    @SerializedName("city") val city: String? = null,
    @SerializedName("locale") val locale: String = "",
    @SerializedName("lastSeen") val lastSeen: Any? = Any(),
    @SerializedName("firstLaunch") val firstLaunch: Any? = Any(),
    @SerializedName("blocked") val isBlocked: Boolean = false,
    @SerializedName("unsubscribed") val isUnsubscribed: Boolean = false,
    @SerializedName("online") val online: Boolean? = null,
    @SerializedName("links") val links: NCustomerLinks = NCustomerLinks()
) {
    /**
     * Declared outside the constructor, so it is left out of equals, hashCode, toString and copy.
     */
    @SerializedName("color")
    var color: String? = null
        set(value) {
            // Null assignments are ignored: after color = "#fff", assigning null keeps "#fff".
            if (value != null) field = value
        }
}
