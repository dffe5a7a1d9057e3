/*
 * Holds a customer for the UI and builds it from a CustomerDto, a CustomerDB row, a full phone
 * string or form fields, and turns it back into a CustomerDto. The phone is kept split into
 * countryCode and phoneNumber. getFullPhoneNumber joins the two parts again, and hasPhoneNumber
 * checks that both are present. Display helpers fall back from full name to phone to "Guest".
 * Loyalty points are a decimal string that defaults to "0.00".
 */
package io.prirerel.pos.ui.entities

import com.briraren.mpos.dto.customer.CustomerDto
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.parsePhoneNumber
import io.prirerel.pos.data.db.entities.customer.CustomerAddress
import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.realm.RealmList
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DateFormatSymbols

/**
 * Every parameter has a default. loyaltyPoints defaults to BigDecimal zero at scale 2, which
 * prints as "0.00".
 */
class Customer(
    var id: Long = 0,
    var countryCode: String? = null,
    var phoneNumber: String? = null,
    var countryCodeLetters: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var avatarUrl: String? = null,
    var dayOfBirth: Int? = null,
    var monthOfBirth: Int? = null,
    var yearOfBirth: Int? = null,
    var loyaltyPoints: String = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString(),
    var loyaltyProgramId: Long = 0,
    var externalProgramId: String? = null,
    var gender: String? = null,
    var addresses: RealmList<CustomerAddress>? = null,
    var cohorts: List<Long>? = null
) {

    /**
     * The country code is taken from the full DTO phone, and parsePhoneNumber gets that code to
     * split off the remainder. Each address is wrapped in a CustomerAddress. Cohorts are left
     * null.
     */
    constructor(customerDto: CustomerDto) : this(
        id = customerDto.id,
        countryCode = com.briraren.utils.validation.PhoneNumberUtils.getCountryMobileCode(customerDto.phoneNumber),
        phoneNumber = parsePhoneNumber(customerDto.phoneNumber, com.briraren.utils.validation.PhoneNumberUtils.getCountryMobileCode(customerDto.phoneNumber)),
        countryCodeLetters = customerDto.countryCode,
        firstName = customerDto.firstName,
        lastName = customerDto.lastName,
        avatarUrl = customerDto.avatarUrl,
        dayOfBirth = customerDto.dayOfBirth,
        monthOfBirth = customerDto.monthOfBirth,
        yearOfBirth = customerDto.yearOfBirth,
        loyaltyPoints = customerDto.loyaltyPoints,
        loyaltyProgramId = customerDto.loyaltyProgramId,
        externalProgramId = customerDto.externalProgramId,
        gender = customerDto.gender,
        addresses = customerDto.addressList?.map { CustomerAddress(it) }.getRealmList()
    )

    /**
     * The phone is copied already split. Gender is not copied, so it stays null. The addresses
     * field holds the same RealmList instance as the DB row.
     */
    constructor(customerDB: CustomerDB) : this(
        id = customerDB.id,
        countryCode = customerDB.countryCode,
        phoneNumber = customerDB.phoneNumber,
        countryCodeLetters = customerDB.countryCodeLetters,
        firstName = customerDB.firstName,
        lastName = customerDB.lastName,
        avatarUrl = customerDB.avatarUrl,
        dayOfBirth = customerDB.dayOfBirth,
        monthOfBirth = customerDB.monthOfBirth,
        yearOfBirth = customerDB.yearOfBirth,
        loyaltyPoints = customerDB.loyaltyPoints,
        loyaltyProgramId = customerDB.loyaltyProgramId,
        externalProgramId = customerDB.externalProgramId,
        cohorts = customerDB.cohorts,
        addresses = customerDB.addresses
    )

    /**
     * countryCode must be set before the next line, because parsePhoneNumber reads it to split the
     * number.
     */
    constructor(fullPhonenumber: String) : this() {
        this.countryCode = com.briraren.utils.validation.PhoneNumberUtils.getCountryMobileCode(fullPhonenumber)
        this.phoneNumber = parsePhoneNumber(fullPhonenumber, countryCode)
    }

    /**
     * Fields not passed keep their no-arg defaults: id 0, loyaltyProgramId 0 and "0.00" points.
     */
    constructor(
        countryCode: String?,
        phoneNumber: String?,
        firstName: String?,
        lastName: String?,
        dayOfBirth: Int?,
        monthOfBirth: Int?,
        yearOfBirth: Int?,
        gender: String?
    ) : this() {
        this.countryCode = countryCode
        this.phoneNumber = phoneNumber
        this.firstName = firstName
        this.lastName = lastName
        this.dayOfBirth = dayOfBirth
        this.monthOfBirth = monthOfBirth
        this.yearOfBirth = yearOfBirth
        this.gender = gender
    }

    /**
     * A null part becomes empty. For example, countryCode "+1" and phoneNumber "5551234" give
     * "+15551234".
     */
    fun getFullPhoneNumber(): String {
        return StringBuilder().append(countryCode ?: "").append(phoneNumber ?: "").toString()
    }

    /**
     * Null phone parts become empty, as in getFullPhoneNumber, e.g. a null countryCode with
     * phoneNumber "5551234" gives "5551234"; gender is carried over but addresses and cohorts are not.
     */
    fun buildCustomerDto(): CustomerDto {
        return CustomerDto.builder()
            .id(id)
            .externalProgramId(externalProgramId)
            .phoneNumber(getFullPhoneNumber())
            .firstName(firstName)
            .lastName(lastName)
            .dayOfBirth(dayOfBirth)
            .monthOfBirth(monthOfBirth)
            .yearOfBirth(yearOfBirth)
            .loyaltyPoints(loyaltyPoints)
            .gender(gender)
            .build()
    }

    /**
     * The other secondary constructors start from this one.
     */
    constructor(): this(
        loyaltyPoints = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()
    )

    /**
     * monthOfBirth is zero-based like Calendar.MONTH, as the date pickers store it, so it indexes
     * DateFormatSymbols().months directly; null falls back to index 1, and a null day or year
     * prints "null".
     */
    fun getDateOfBirth(): String {
        return StringBuilder()
            .append("$dayOfBirth")
            .append(" ").append(DateFormatSymbols().months[(monthOfBirth ?: 1)]).append(" ")
            .append(yearOfBirth).toString()
    }

    // Strips a leading country code from a full phone number, if present
    private fun validateCustomerDtoPhoneNumber(phoneNumberIncludingCountryCode: String?, countryCode: String?): String? {
        return if (phoneNumberIncludingCountryCode != null && countryCode != null
            && phoneNumberIncludingCountryCode.startsWith(countryCode)
        ) phoneNumberIncludingCountryCode.replaceFirst(countryCode, "")
        else phoneNumberIncludingCountryCode
    }

    /**
     * A phoneNumber with a null or empty countryCode counts as no phone, so getUIIdentifier will
     * not show it.
     */
    fun hasPhoneNumber(): Boolean {
        return !countryCode.isNullOrEmpty() && !phoneNumber.isNullOrEmpty()
    }

    /**
     * Blank names are skipped. For example, firstName "Ana" with lastName " " gives "Ana". When
     * both are blank the result is "Guest", or "" when withDefault is false.
     */
    fun getFullname(withDefault: Boolean = true): String {
        return when {
            !firstName.isNullOrBlank() && !lastName.isNullOrBlank() -> "$firstName $lastName"
            !firstName.isNullOrBlank() -> firstName!!
            !lastName.isNullOrBlank() -> lastName!!
            withDefault -> DEFAULT_FULLNAME
            else -> ""
        }
    }

    /**
     * The first name alone is preferred. "-" is returned when both names are blank.
     */
    fun getShortName(): String {
        return when {
            !firstName.isNullOrBlank() -> firstName!!
            !lastName.isNullOrBlank() -> lastName!!
            else -> "-"
        }
    }

    /**
     * The check is on the text only, so a customer whose first name is "Guest" and last name is
     * blank is also replaced by the phone.
     */
    fun getUIIdentifier(): String {
        var identifier = getFullname()
        if (DEFAULT_FULLNAME == identifier) {
            identifier = if (hasPhoneNumber()) getFullPhoneNumber()
            else DEFAULT_FULLNAME
        }

        return identifier
    }

    /**
     * A loyaltyProgramId of 0, which is the constructor default, means no program.
     */
    fun hasLoyaltyProgram(): Boolean {
        return this.loyaltyProgramId != 0L
    }

    companion object {
        /**
         * Keeps only digit characters. For example, "+1 (555) 123-4567" becomes "15551234567".
         */
        fun validatePhoneNumber(phone: String): String {
            return phone.filter { it.isDigit() }
        }
    }

    /**
     * getFullname returns this text and getUIIdentifier compares against it.
     */
    private val DEFAULT_FULLNAME = "Guest"
}
