/*
 * Helpers that interpret Retrofit responses and failures. They pull error lists out of error
 * bodies, turn an HTTP 410 order response into readable available quantities, detect processing
 * errors in order responses, recognise network failures and parse a version header into a number.
 * The trailing extension functions only forward to the top-level ones.
 */
package io.prirerel.pos.data.api

import android.content.Context
import android.net.ConnectivityManager
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.briraren.mpos.dto.order.response.OrderResponse
import com.briraren.utils.rest.ErrorMessage
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.entities.errors.UnavailableProductsBaseResponse
import io.prirerel.pos.data.db.entities.OrderItemDB
import java.io.IOException
import java.io.InterruptedIOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeoutException
import retrofit2.Response

val DEFAULT_ERROR = "Oops. Something went wrong"

/**
 * Parses the error body as a BaseResponse and returns its errors. A missing body or missing errors
 * gives an empty list, and any parse failure gives one fixed message instead of throwing. Calling
 * errorBody().string() consumes the body, so it cannot be read again afterwards.
 */
fun <T> getErrors(response: Response<BaseResponse<T>>): List<ErrorMessage> {
    var errorMessages: List<ErrorMessage>
    try {
        val gson = GsonBuilder().create()
        errorMessages = gson.fromJson<BaseResponse<T>>(response.errorBody()?.string(), object : TypeToken<BaseResponse<T>>() {}.type)?.response?.errors
            ?: ArrayList()
    } catch (e: Exception) {
        errorMessages = listOf(ErrorMessage("error. back-end sends unexpected data"))
    }
    return errorMessages
}

/**
 * Builds a message made of the available_products text followed by lines such as Latte:3, one for
 * each product id in the first error's availableQuantity map. Each product name comes from the
 * matching request item. Reading the error body can throw IOException, which reaches the caller.
 */
@Throws(IOException::class)
fun getUnavailableProductsError(context: Context, orderItemsInRequest: List<OrderItemDB>, response: Response<BaseResponse<ListResponse<OrderResponse>>>): String {
    val gson = GsonBuilder().create()
    val unavailableProductsError = gson.fromJson<UnavailableProductsBaseResponse>(response.errorBody()?.string(), object : TypeToken<UnavailableProductsBaseResponse>() {
    }.type)
    val error = StringBuilder()
    error.append(context.getString(R.string.available_products)).append("\n")
    // only the first reported error lists the available quantities
    unavailableProductsError.response?.errors?.firstOrNull()?.let { errorMessage ->
        errorMessage.availableQuantity?.forEach { (availableProductId, availableQuantity) ->
            val orderItem = orderItemsInRequest.find { orderItem ->
                orderItem.productId == availableProductId
            }
            error.append("${orderItem?.orderItemName}:$availableQuantity\n")
        }
    }
    return error.toString()
}

fun isUnavailableProductsError(response: Response<BaseResponse<ListResponse<OrderResponse>>>): Boolean {
    // HTTP 410 is what marks an order as rejected for unavailable products.
    return 410 == response.code()
}

fun isNetworkAbsenceError(throwable: Throwable): Boolean {
    // ConnectException, UnknownHostException, SocketTimeoutException and InterruptedIOException
    // are all IOExceptions, so any IOException counts here. TimeoutException is the one extra case
    // outside that hierarchy.
    return (throwable is IOException
            || throwable is ConnectException
            || throwable is UnknownHostException
            || throwable is SocketTimeoutException
            || throwable is TimeoutException
            || throwable is InterruptedIOException)
}

fun getOrderProcessingError(response: Response<BaseResponse<ListResponse<OrderResponse>>>): String? {
    // A failed response gives null. Otherwise, only the first order item's processingError is
    // checked.
    if (!response.isSuccessful)
        return null
    val orderResponse = response.body()?.response?.data?.items?.firstOrNull()
    return orderResponse?.processingError
}

fun orderContainsProcessingError(response: BaseResponse<ListResponse<OrderResponse>>?): Boolean {
    val orderResponse = response?.response?.data?.items?.firstOrNull()
    val error = orderResponse?.processingError
    return error != null
}

fun orderContainsProcessingError(orderResponse: OrderResponse?): Boolean {
    val receivedError = orderResponse?.processingError
    return receivedError != null
}

// turns a header value like "v2.19.2" into 21902
@Throws(Exception::class)
fun getAppVersionCode(receivedHeaderData: String?): Long? {
    // substring(1) drops the leading character. Fewer than three parts, or a part that is not a
    // number, makes this throw. Minor and patch must stay below 100 to keep codes distinct,
    // because 1.100.0 and 2.0.0 both give 20000.
    if (receivedHeaderData == null) return null
    val version = receivedHeaderData.substring(1).split(".")
    val major = version[0].toInt()
    val minor = version[1].toInt()
    val patch = version[2].toInt()
    val versionCode = (major * 10000) + (minor * 100) + patch
    return versionCode.toLong()
}

fun isNetworkOn(context: Context): Boolean {
    val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val activeNetwork = connectivityManager.activeNetworkInfo
    return activeNetwork != null && activeNetwork.isConnectedOrConnecting
}

/**
 * JvmName is needed because each extension compiles to a static method with the same JVM signature
 * as the top-level function it wraps.
 */
@JvmName("isContextNetworkOn")
fun Context.isNetworkOn(): Boolean = isNetworkOn(this)

@JvmName("getResponseErrors")
fun <T> Response<BaseResponse<T>>.getErrors(): List<ErrorMessage> = getErrors(this)

@JvmName("isThrowableNetworkAbsenceError")
fun Throwable.isNetworkAbsenceError(): Boolean = isNetworkAbsenceError(this)

@JvmName("isResponseUnavailableProductsError")
fun Response<BaseResponse<ListResponse<OrderResponse>>>.isUnavailableProductsError(): Boolean = isUnavailableProductsError(this)

@JvmName("getResponseOrderProcessingError")
fun Response<BaseResponse<ListResponse<OrderResponse>>>.getOrderProcessingError(): String? = getOrderProcessingError(this)
