/*
 * Holds the country code, phone number, new password and optional confirmation code for a password
 * reset.
 */
package io.prirerel.pos.ui.presentation.reset_password.entities

data class ResetPassword(
    var countryCode: String,
    var phoneNumber: String,
    var newPassword: String,
    var confirmationCode: String?
)
