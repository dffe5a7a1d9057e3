/*
 * Decodes a failed response's error body into an ErrorResponse and takes its first message.
 */
@file:JvmName("ExtensionsKt")

package saldo.auth.sso

import retrofit2.Response
import saldo.auth.AuthModuleCore
import saldo.auth.sso.entities.error.ErrorResponse

fun Response<*>.asError(): ErrorResponse? {
  return try {
    // Reading the error body consumes it, so this is done once per response.
    AuthModuleCore.gson.fromJson(errorBody()?.string(), ErrorResponse::class.java)
  } catch (t: Throwable) {
    AuthModuleCore.handleError(
      RuntimeException("Response<*>.asErrors() failed", t)
    )
    null
  }
}

fun getMessage(errorResponse: ErrorResponse?): String {
  // Falls back to "Unknown error" when asError returned null or no message exists.
  return errorResponse?.response?.errors?.firstOrNull()?.message ?: "Unknown error"
}
