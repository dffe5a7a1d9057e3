/*
 * Groups an error code, a Long serverTime and a list of messages.
 */
package saldo.auth.sso.entities.error

data class ErrorDto(
    val code: String,
    val serverTime: Long,
    val errors: List<ErrorMessage>
)
