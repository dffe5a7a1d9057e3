/*
 * Declares what the customer screens need: error texts, customer lookups by phone, id or external
 * program id, create and update, local storage, loyalty points, vouchers and a stored default
 * country prefix. Remote and database work is returned as RxJava Single or Completable values, so
 * nothing runs until a caller subscribes.
 */
package io.prirerel.pos.ui.presentation.customer.interactors

import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Voucher
import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Single

interface CustomerInteractor : BaseInteractor {
    fun getNotAValidPhoneNumberScannerError(): String
    fun getProvideCustomerFirstError(): String
    fun getNoAddressesForCurrentCustomerError(): Int
    fun getYouCantPayWithLoyaltyPointsForCurrentCustomerError(): String
    fun getProvidePermissionError(): String

    fun deviceHasCamera(): Boolean
    fun getCustomer(phoneNumber: String): Single<Customer>
    fun getLoyaltyProgram(id: Long): Single<LoyaltyProgramDB>
    /**
     * Unlike the local lookup by id, this one accepts a null id.
     */
    fun getCustomer(id: Long?): Single<Customer>
    fun getCustomerByPhoneOrExternalProgramId(phoneOrExternalProgramId: String): Single<Customer>

    fun createCustomer(customer: Customer): Single<Customer>
    fun updateCustomer(customer: Customer): Single<Customer>
    fun deleteCustomerFromLocalDB(phoneNumber: String): Completable
    fun saveCustomerToLocalDB(customer: Customer): Completable
    fun getCustomerFromLocalDB(customerPhone: String): Single<Customer>
    fun getCustomerFromLocalDB(customerId: Long): Single<Customer>
    fun downloadLoyaltyProgramsDictionary(): Completable

    fun getAvailableLoyaltyPointsForCustomer(customerId: Long): Single<String>
    fun getAvailableVouchersForCustomer(phoneNumber: String): Single<List<Voucher>>

    fun getAvailableGenders(): List<String>

    fun setDefaultCountryPrefix(prefix: Int)
    /**
     * Returns null when no prefix is stored; the create dialog then keeps its own default.
     */
    fun getDefaultCountryPrefix(): Int?
}
