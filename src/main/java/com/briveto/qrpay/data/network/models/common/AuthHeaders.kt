/*
 * Gson-mapped request model that carries an app id, key, nonce and hash under snake-case JSON
 * names.
 */
package com.briveto.qrpay.data.network.models.common

import com.google.gson.annotations.SerializedName

data class AuthHeaders(
    @SerializedName("app_id") val appId: Int,
    @SerializedName("key") val key: String,
    @SerializedName("nonce") val nonce: String,
    @SerializedName("hash") val hash: String,
)
