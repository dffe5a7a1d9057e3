/*
 * Groups the SDK's string error codes as compile-time constants, one per failure kind.
 */
package com.synevik.library.core

object SyneVikErrors {
    const val ERROR_MESSAGE_SENDING = "error_message_sending"
    const val ERROR_USER_BLOCKED = "user_blocked"
    const val ERROR_USER_UNINITIALIZED = "error_user_uninitialized"
    const val CANT_OPEN_CHAT = "cant_open_chat"
}
