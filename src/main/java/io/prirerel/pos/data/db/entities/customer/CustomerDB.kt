/*
 * Stores a customer as a Realm object keyed by id, built either from the UI customer model or from
 * a server DTO. The DTO path splits the full phone number into a mobile country code and a local
 * number, and turns each address into a CustomerAddress. The UI path copies the already split
 * values and reuses its address list as given.
 */
package io.prirerel.pos.data.db.entities.customer

import com.briraren.mpos.dto.customer.CustomerDto
import com.briraren.utils.validation.PhoneNumberUtils
import io.prirerel.pos.data.db.getRealmList
import io.prirerel.pos.data.db.parsePhoneNumber
import io.prirerel.pos.ui.entities.Customer
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.math.BigDecimal
import java.math.RoundingMode

open class CustomerDB(): RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var countryCode: String? = null
    var fullPhoneNumber: String? = null
    var phoneNumber: String? = null
    var countryCodeLetters: String? = null
    var firstName: String? = null
    var lastName: String? = null
    var avatarUrl: String? = null
    var dayOfBirth: Int? = null
    var monthOfBirth: Int? = null
    var yearOfBirth: Int? = null
    /**
     * Loyalty points are kept as text; the default is zero at scale 2, which renders as "0.00".
     */
    var loyaltyPoints: String = BigDecimal.ZERO.setScale(2,RoundingMode.HALF_UP).toString()
    var loyaltyProgramId: Long = 0
    var externalProgramId: String? = null
    var cohorts: RealmList<Long>? = null
    var gender: String? = null
    var addresses: RealmList<CustomerAddress>? = null

    /**
     * fullPhoneNumber is not set here and stays null.
     */
    constructor(customer: Customer): this(){
        id = customer.id
        countryCode = customer.countryCode
        phoneNumber = customer.phoneNumber
        countryCodeLetters = customer.countryCodeLetters
        firstName = customer.firstName
        lastName = customer.lastName
        avatarUrl = customer.avatarUrl
        dayOfBirth = customer.dayOfBirth
        monthOfBirth = customer.monthOfBirth
        yearOfBirth = customer.yearOfBirth
        loyaltyPoints = customer.loyaltyPoints
        loyaltyProgramId = customer.loyaltyProgramId
        externalProgramId = customer.externalProgramId
        cohorts = customer.cohorts.getRealmList()
        gender = customer.gender
        addresses = customer.addresses
    }

    constructor(customerDto: CustomerDto): this(){
        id = customerDto.id
        fullPhoneNumber = customerDto.phoneNumber
        // The country code must be derived before the next line, which uses it to parse the local
        // part of the number.
        countryCode = PhoneNumberUtils.getCountryMobileCode(customerDto.phoneNumber)
        phoneNumber = parsePhoneNumber(customerDto.phoneNumber,countryCode)
        // The DTO's countryCode field feeds countryCodeLetters, not countryCode.
        countryCodeLetters = customerDto.countryCode
        firstName = customerDto.firstName
        lastName = customerDto.lastName
        avatarUrl = customerDto.avatarUrl
        dayOfBirth = customerDto.dayOfBirth
        monthOfBirth = customerDto.monthOfBirth
        yearOfBirth = customerDto.yearOfBirth
        loyaltyPoints = customerDto.loyaltyPoints
        loyaltyProgramId = customerDto.loyaltyProgramId
        externalProgramId = customerDto.externalProgramId
        gender = customerDto.gender
        // A null addressList maps to null before list conversion; otherwise each DTO becomes one
        // comma-joined CustomerAddress.
        addresses = customerDto.addressList?.map { CustomerAddress(it) }.getRealmList()
    }
}
