/*
 * Nests an ErrorDto under a `response` field and offers one fixed fallback instance.
 */
package saldo.auth.sso.entities.error

data class ErrorResponse(
    val response: ErrorDto
) {
    companion object {
        /**
         * Shared fallback with code "UNKNOWN", serverTime 0 and exactly one message.
         */
        val UNKNOWN_ERROR = ErrorResponse(
            response = ErrorDto(
                code = "UNKNOWN",
                serverTime = 0,
                errors = listOf(ErrorMessage(message = "Unknown error"))
            )
        )
    }
}
