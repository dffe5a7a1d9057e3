/*
 * Resolves customers for lists of ids or phone numbers. It reads the local DB first and asks the
 * API only for keys the DB did not return, stores what the API sends back in the DB, and merges
 * both lists. Lookups map results on the computation scheduler and deliver them on the Android
 * main thread. Deletion methods prefer an order's self-service mobile over the customer id taken
 * from its first payment info. The DB and API managers are injected through Koin.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.data.db.entities.customer.CustomerDB
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Order
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.LinkedList

import org.apache.commons.collections4.ListUtils
import org.koin.core.component.inject

class CustomerHelperImpl : CustomerHelper {

    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()

    override fun getCustomersById(ids: List<Long>): Single<List<Customer>> =
        dbManager.getCustomersById(ids)
            .observeOn(Schedulers.computation())
            .map { it.map { Customer(it) } }
            .flatMap { customersFromDB ->
                // ids missing from the local DB are loaded from the API
                val restIds = HashMap<Long, Boolean>()
                // Every requested id starts unmatched and ids found in the DB flip to true. For
                // example, ids [1,2,3] with DB rows for 1 and 3 leave only [2] to fetch. A
                // duplicated id becomes a single key.
                ids.forEach { restIds[it] = false }
                customersFromDB.forEach {
                    restIds[it.id] = true
                }
                val restIdsFlat = restIds.filter { !it.value }.map { it.key }

                // The API is skipped when nothing is missing; otherwise the API customers are
                // appended after the DB customers in a new list.
                if (restIdsFlat.isEmpty()) Single.just(customersFromDB)
                else loadCustomersFromAPIByIds(restIdsFlat).map {
                    ListUtils.union(customersFromDB, it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    override fun getCustomersByPhone(phones: List<String>): Single<List<Customer>> =
        dbManager.getCustomersByPhoneNumber(phones)
            .observeOn(Schedulers.computation())
            .map { it.map { Customer(it) } }
            .flatMap { customersFromDB ->
                // phones missing from the local DB are loaded from the API
                val restPhones = HashMap<String, Boolean>()
                phones.forEach { restPhones[it] = false }
                customersFromDB.forEach {
                    // A requested phone counts as found only when getFullPhoneNumber returns
                    // exactly the same string; a null full number is stored under a fallback key
                    // instead.
                    restPhones[it.getFullPhoneNumber() ?: ""] = true
                }
                val restPhonesFlat = restPhones.filter { !it.value }.map { it.key }

                if (restPhonesFlat.isEmpty()) Single.just(customersFromDB)
                else loadCustomersFromAPIByPhones(restPhonesFlat).map {
                    ListUtils.union(customersFromDB, it)
                }
            }
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The customer is kept while any stored order still references this self-service mobile.
     */
    override fun deleteCustomerByPhoneNumberIfNeeded(phoneNumber: String): Completable =
        dbManager.containsOrderWithSelfServiceUserMobile(phoneNumber)
            .flatMapCompletable { contains ->
                if (contains)
                    // onErrorComplete below turns a failure in either the check or the delete into
                    // normal completion.
                    Completable.complete()
                else
                    dbManager.deleteCustomersByPhonenumber(listOf(phoneNumber))
            }
            .onErrorComplete()

    override fun deleteCustomerById(id: Long): Completable =
        dbManager.deleteCustomersById(listOf(id))
            .observeOn(AndroidSchedulers.mainThread())

    override fun deleteCustomerByPhoneNumber(phoneNumber: String): Completable =
        dbManager.deleteCustomersByPhonenumber(listOf(phoneNumber))
            .observeOn(AndroidSchedulers.mainThread())

    override fun deleteCustomer(order: Order): Completable {
        val selfServiceUserMobile = order.selfServiceUserMobile
        // Only the first payment info supplies the id; when it is missing, 0 is passed, which the
        // shared overload treats as having no id.
        val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0L
        return deleteCustomer(customerId, selfServiceUserMobile)
    }

    override fun deleteCustomer(order: OrderDB): Completable {
        val selfServiceUserMobile = order.selfServiceUserMobile
        val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0L
        return deleteCustomer(customerId, selfServiceUserMobile)
    }

    override fun deleteCustomers(orders: List<OrderDB>): Completable {
        val ids = LinkedList<Long>()
        val phoneNumbers = LinkedList<String?>()
        orders.forEach { order ->
            val selfServiceUserMobile = order.selfServiceUserMobile
            // For each order, a non-empty self-service mobile is used and the customer id is
            // ignored; ids of 0 or less are dropped.
            if (selfServiceUserMobile.isNullOrEmpty().not()) {
                phoneNumbers.add(order.selfServiceUserMobile)
            } else {
                val customerId = order.paymentInfos?.firstOrNull()?.customerId ?: 0L
                if (customerId > 0) ids.add(customerId)
            }
        }
        return deleteCustomers(ids, phoneNumbers)
    }

    private fun deleteCustomers(ids: List<Long>, phoneNumbers: List<String?>): Completable {
        val phoneNumbersToDelete = phoneNumbers.map { it ?: "" }
        // Id deletion starts only after phone deletion completes, so a failure deleting by phone
        // means no ids are deleted.
        return dbManager.deleteCustomersByPhonenumber(phoneNumbersToDelete)
            .andThen(dbManager.deleteCustomersById(ids))
    }

    /**
     * Phone takes precedence. For example, id 5 with a phone set deletes by phone only, while id 0
     * with no phone does nothing.
     */
    override fun deleteCustomer(id: Long, phoneNumber: String?): Completable = when {
        phoneNumber.isNullOrEmpty().not() -> deleteCustomerByPhoneNumber(phoneNumber!!)
        id > 0 -> deleteCustomerById(id)
        else -> Completable.complete()
    }

    override fun deleteAllCustomers(): Completable = dbManager.deleteAllCustomers()

    override fun saveCustomerToLocalDB(customer: Customer): Completable {
        return dbManager.addCustomers(listOf(CustomerDB(customer)))
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun loadCustomersFromAPIByIds(ids: List<Long>): Single<List<Customer>> =
        apiManager.getCustomersById(ids)
            .flatMap {
                if (it.isSuccessful) {
                    // A successful response with no body or no items yields an empty list.
                    val items = it.body()?.response?.data?.items ?: emptyList()
                    // Fetched customers are written to the local DB before being emitted, so later
                    // lookups find them there.
                    return@flatMap dbManager.addCustomers(items.map { CustomerDB(it) })
                        .toSingleDefault(items.map { Customer(it) })
                } else return@flatMap Single.just(ids.map { Customer(it) })
            }
            .onErrorResumeNext(Single.just(ids.map { Customer(it) }))

    /**
     * Follows the same flow as the id lookup, keyed by phone number, with one Customer built from
     * each phone as the fallback.
     */
    private fun loadCustomersFromAPIByPhones(phones: List<String>): Single<List<Customer>> =
        apiManager.getCustomersByPhoneNumber(phones)
            .flatMap {
                if (it.isSuccessful) {
                    val items = it.body()?.response?.data?.items ?: emptyList()
                    return@flatMap dbManager.addCustomers(items.map { CustomerDB(it) })
                        .toSingleDefault(items.map { Customer(it) })
                } else return@flatMap Single.just(phones.map { Customer(it) })
            }
            .onErrorResumeNext(Single.just(phones.map { Customer(it) }))
}
