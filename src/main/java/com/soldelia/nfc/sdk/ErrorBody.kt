/*
 * Converts between the SDK's payment models and OkHttp bodies using one Gson. Requests go out as
 * JSON bodies, and error bodies come back as a PaymentError, first read in the
 * TransactionCreateResponse shape.
 */
package com.soldelia.nfc.sdk

import com.google.gson.Gson
import com.soldelia.nfc.sdk.data.local.PaymentError
import com.soldelia.nfc.sdk.data.network.TransactionCreateRequest
import com.soldelia.nfc.sdk.data.network.TransactionCreateResponse
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * One Gson instance serves both functions.
 */
private val gson = Gson()

/**
 * The request as JSON, with the field names its SerializedName annotations give.
 */
internal fun TransactionCreateRequest.toRequestBody(): RequestBody =
    RequestBody.create(MediaType.parse("application/json; charset=utf-8"), gson.toJson(this))

/**
 * Turns an error response into a PaymentError carrying the server's message, or the raw body when
 * it is not in the response shape.
 */
internal fun parseErrorBody(errorBody: ResponseBody?): PaymentError {
    // string() reads the body to the end and closes it, so it can be read only once; a null body
    // becomes an empty string.
    val text = errorBody?.string().orEmpty()
    // Malformed JSON throws and yields null, and valid JSON without error.message yields null too.
    val message = try {
        gson.fromJson(text, TransactionCreateResponse::class.java)?.error?.message
    } catch (e: Exception) {
        null
    }
    // The fallback order is server message, then raw text, then "Payment failed" for an empty
    // body; for example, a body of "oops" gives PaymentError("oops").
    return PaymentError(message ?: text.ifEmpty { "Payment failed" })
}
