/*
 * Wraps a phone number field and a country picker so that the field's text keeps starting with the
 * selected country code. A text watcher puts the prefix back whenever an edit removes it and tells
 * the optional listener whether digits follow the code. The picker's change listener swaps the
 * prefix and keeps the digits. Every method reads the countryCode field, so it must change before
 * any text carrying a new prefix is set.
 */
package io.prirerel.pos.ui.views

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.widget.LinearLayout
import io.prirerel.pos.R
import kotlinx.android.synthetic.main.view_phone.view.*
import saldo.ui_utils.extensions.showKeyboard

class PhoneView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Receives onPhoneEntered after every text change; when it is null, no one is told.
     */
    var phoneViewListener: PhoneViewListener? = null

    /**
     * Current dialing code, used as the text prefix; 380 is the initial value, and init sets it
     * into the picker.
     */
    private var countryCode = 380

    // Keeps the country code as the prefix of the entered number
    private val phoneNumberTextWatcher = object : TextWatcher {

        override fun afterTextChanged(s: Editable?) {
            val completeNumberString = phoneEditText.text.toString()
            val countryCodeString = countryCode.toString()
            // If an edit cut into the prefix, the text is reset to the bare code with the cursor
            // at the end. This setText runs the watcher again, which then finds the prefix intact.
            if (!completeNumberString.startsWith(countryCodeString)) {
                phoneEditText.setText(countryCode.toString())
                phoneEditText.setSelection(phoneEditText.text?.length ?: 0)
            }
            // With code 380, the text "380" reports false and "3805" reports true.
            phoneViewListener?.onPhoneEntered(completeNumberString.length > countryCodeString.length)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

    }

    init {
        inflate(context, R.layout.view_phone, this)
        phoneEditText.addTextChangedListener(phoneNumberTextWatcher)
        phoneEditText.setText(countryCode.toString())
        countryCodePicker.setCountryForPhoneCode(countryCode)
        countryCodePicker.registerCarrierNumberEditText(phoneEditText)
        countryCodePicker.setOnCountryChangeListener {
            // Builds the text from the new code plus the digits after the old code, so the digits
            // are read while countryCode still holds the old value, before it is reassigned.
            val digits = getPhoneNumberWithoutCountryCodePart()
            countryCode = countryCodePicker.selectedCountryCodeAsInt
            phoneEditText.setText(countryCode.toString() + digits)
        }
    }

    fun setPhone(countryCode: Int, phone: String) {
        // The picker and prefix take the given code first, so the watcher keeps the new text.
        setCountryCode(countryCode)
        phoneEditText.setText(countryCode.toString() + phone)
    }

    fun clear() {
        phoneEditText.setText("$countryCode")
    }

    fun setCountryCode(countryCode: Int) {
        countryCodePicker.setCountryForPhoneCode(countryCode)
        this.countryCode = countryCodePicker.selectedCountryCodeAsInt
    }

    fun setCountryCodeIso(isoCode: String) {
        countryCodePicker.setCountryForNameCode(isoCode)
        this.countryCode = countryCodePicker.selectedCountryCodeAsInt
    }

    fun getFullPhoneNumber(): String {
        return phoneEditText.text.toString()
    }

    fun getCountryCodePart(): String {
        return countryCode.toString()
    }

    fun getPhoneNumberWithoutCountryCodePart(): String {
        val completeNumberString = phoneEditText.text.toString()
        val countryCodeString = countryCode.toString()
        // Drops as many leading characters as the code has digits, so "380501234567" with code 380
        // gives "501234567".
        return completeNumberString.substring(countryCodeString.length)
    }

    fun showKeyboardOnEditText() {
        phoneEditText.showKeyboard()
    }
}
