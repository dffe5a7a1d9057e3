/*
 * Realm-persisted copy of a customer, keyed by id, built either from a CustomerDto or from the UI
 * Customer model. The two constructors fill different fields. The DTO path stores the raw number
 * as fullPhoneNumber, derives countryCode and phoneNumber from it, and never sets cohorts. The
 * Customer path copies countryCode and phoneNumber directly, converts cohorts to a RealmList and
 * leaves fullPhoneNumber null.
 */
package io.prirerel.pos.data.db.entities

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

open class CustomerDB : RealmObject {
    @PrimaryKey
    var id: Long = 0

    var fullPhoneNumber: String? = null

    var countryCode: String? = null

    var phoneNumber: String? = null

    var firstName: String? = null

    var lastName: String? = null

    var avatarUrl: String? = null

    var dayOfBirth: Int? = null

    var monthOfBirth: Int? = null

    var yearOfBirth: Int? = null

    /**
     * Kept as a decimal string; the default is zero at scale 2, i.e. "0.00", and both constructors
     * overwrite it with the source's value.
     */
    var loyaltyPoints: String = BigDecimal.ZERO.setScale(2, RoundingMode.HALF_UP).toString()

    var loyaltyProgramId: Long = 0

    var externalProgramId: String? = null

    var cohorts: RealmList<Long>? = null

    var gender: String? = null

    /**
     * Realm needs this no-argument constructor to create objects it reads back.
     */
    constructor() : super()

    constructor(customerDto: CustomerDto) : super() {
        this.id = customerDto.id
        this.fullPhoneNumber = customerDto.phoneNumber
        // The country code is derived first because parsePhoneNumber takes it as its second
        // argument to produce the value stored in phoneNumber.
        this.countryCode = PhoneNumberUtils.getCountryMobileCode(customerDto.phoneNumber)
        this.phoneNumber = parsePhoneNumber(customerDto.phoneNumber, this.countryCode)
        this.firstName = customerDto.firstName
        this.lastName = customerDto.lastName
        this.avatarUrl = customerDto.avatarUrl
        this.dayOfBirth = customerDto.dayOfBirth
        this.monthOfBirth = customerDto.monthOfBirth
        this.yearOfBirth = customerDto.yearOfBirth
        this.loyaltyPoints = customerDto.loyaltyPoints
        this.loyaltyProgramId = customerDto.loyaltyProgramId
        this.externalProgramId = customerDto.externalProgramId
        this.gender = customerDto.gender
    }

    constructor(customer: Customer) : super() {
        this.id = customer.id
        this.countryCode = customer.countryCode
        this.phoneNumber = customer.phoneNumber
        this.firstName = customer.firstName
        this.lastName = customer.lastName
        this.avatarUrl = customer.avatarUrl
        this.dayOfBirth = customer.dayOfBirth
        this.monthOfBirth = customer.monthOfBirth
        this.yearOfBirth = customer.yearOfBirth
        this.loyaltyPoints = customer.loyaltyPoints
        this.loyaltyProgramId = customer.loyaltyProgramId
        this.externalProgramId = customer.externalProgramId
        this.cohorts = customer.cohorts.getRealmList()
        this.gender = customer.gender
    }
}
