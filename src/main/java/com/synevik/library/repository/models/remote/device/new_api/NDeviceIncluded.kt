/*
 * Included user entry of the newer response, where the id arrives as a string and attributes map
 * to an optional HCUser.
 */
package com.synevik.library.repository.models.remote.device.new_api

import com.google.gson.annotations.SerializedName
import com.synevik.library.core.models.user.HCUser

data class NDeviceIncluded(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("type")
    val type: String = "",

    @SerializedName("attributes")
    val attributes: HCUser? = null
) {
    /**
     * Parses the id on every read; an empty or non-numeric id such as "abc" yields -1.
     */
    val idInt: Int get() = id.toIntOrNull() ?: -1
}
