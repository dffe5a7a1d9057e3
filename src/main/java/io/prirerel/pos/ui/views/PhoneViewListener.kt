/*
 * Told by PhoneView whether digits follow the country code.
 */
package io.prirerel.pos.ui.views

interface PhoneViewListener {
    fun onPhoneEntered(phoneEntered: Boolean)
}
