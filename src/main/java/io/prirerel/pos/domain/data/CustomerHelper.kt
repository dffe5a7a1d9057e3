/*
 * Declares the contract for saving, looking up and deleting customers in the local database, with
 * each operation returned as an RxJava Completable or Single for callers to subscribe to.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import org.koin.core.component.KoinComponent

/**
 * Extending KoinComponent lets implementations obtain their dependencies through Koin.
 */
interface CustomerHelper : KoinComponent {

    fun saveCustomerToLocalDB(customer: Customer): Completable
    fun getCustomersById(ids: List<Long>): Single<List<Customer>>
    fun getCustomersByPhone(phones: List<String>): Single<List<Customer>>
    /**
     * The delete overloads let callers remove a customer using whatever they hold: a UI order, a
     * database order, an id with an optional phone number, or a phone number alone.
     */
    fun deleteCustomer(order: Order): Completable
    fun deleteCustomer(id: Long, phoneNumber: String?): Completable
    fun deleteCustomerById(id: Long): Completable
    fun deleteCustomer(order: OrderDB): Completable
    fun deleteCustomers(orders: List<OrderDB>): Completable
    fun deleteCustomerByPhoneNumber(phoneNumber: String): Completable
    fun deleteCustomerByPhoneNumberIfNeeded(phoneNumber: String): Completable
    fun deleteAllCustomers(): Completable
}
