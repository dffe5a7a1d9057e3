/*
 * The two ways of logging in: by email or by phone.
 */
package io.prirerel.pos.ui.presentation.login.entities

enum class LoginType {
    Email, Phone
}
