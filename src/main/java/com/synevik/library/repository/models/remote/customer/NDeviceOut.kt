/*
 * Gson model of a device payload, read for its customer's user id.
 */
package com.synevik.library.repository.models.remote.customer

import com.google.gson.annotations.SerializedName

data class NDeviceOut(
    @SerializedName("data") val data: NDeviceData? = null
) {

    fun getUserId(): String? {
        val selfClass = this.data

        if (selfClass == null) {
            return null
        }

        // Returns null if any link in this chain is missing, as it does for a null data.
        return selfClass.relationships?.customer?.data?.attributes?.userId
    }

}
