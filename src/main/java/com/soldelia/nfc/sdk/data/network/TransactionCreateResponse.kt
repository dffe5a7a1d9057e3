/*
 * Transaction-creation response holding the error status and a nullable url3ds string.
 */
package com.soldelia.nfc.sdk.data.network

import com.google.gson.annotations.SerializedName
import com.briveto.qrpay.data.network.models.common.ResponseStatus

internal data class TransactionCreateResponse(
    @SerializedName("error")
    val error: ResponseStatus,
    @SerializedName("url3ds")
    val url3ds: String?,
)
