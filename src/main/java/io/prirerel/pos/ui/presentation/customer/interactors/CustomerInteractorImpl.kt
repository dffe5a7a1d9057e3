/*
 * Wraps customer, voucher and loyalty operations in RxJava streams for the customer screens.
 * Remote calls go through the API manager: each HTTP response is unwrapped, failures become a
 * Throwable carrying the first server error message or a generic fallback, and DTOs are mapped
 * into UI Customer objects. Local reads use the database manager and local writes use the customer
 * helper. Every stream except downloadLoyaltyProgramsDictionary switches to the Android main
 * thread before emitting, so subscribers can update views directly. Dependencies are resolved
 * lazily through Koin, and localized messages are read from the injected Context.
 */
package io.prirerel.pos.ui.presentation.customer.interactors

import android.content.Context
import com.briraren.enumerated.CustomerGender
import com.briraren.mpos.dto.customer.CustomerDto
import com.briraren.mpos.dto.loyalty.CheckLpRequest
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.LoyaltyProgramDB
import io.prirerel.pos.domain.data.CustomerHelper
import io.prirerel.pos.ui.entities.Customer
import io.prirerel.pos.ui.entities.Voucher
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

/**
 * Holds no mutable state beyond its injected collaborators, so its methods can be called in any
 * order and each call builds an independent stream.
 */
class CustomerInteractorImpl : CustomerInteractor {
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val resourceManager: ResourceManager by inject()
    private val context: Context by inject()
    private val customerHelper: CustomerHelper by inject()

    override fun getAvailableGenders(): List<String> {
        // Yields the raw enum constant names in declaration order, not localized labels.
        return CustomerGender.values().map { it.name }
    }

    override fun getLoyaltyProgram(id: Long): Single<LoyaltyProgramDB> {
        // Only the delivery thread is set here; the thread the read itself runs on is whatever the
        // database manager's Single uses.
        return dbManager.getLoyaltyProgram(id)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCustomer(phoneNumber: String): Single<Customer> {
        return apiManager.getCustomerByPhoneNumber(phoneNumber)
            .flatMap {
                // If the body or data is null, the !! throws inside Single.create, which reports
                // the exception through onError, so the stream fails with a NullPointerException
                // instead of emitting.
                if (it.isSuccessful) {
                    return@flatMap Single.create<CustomerDto> { emitter ->
                        emitter.onSuccess(it.body()?.response?.data!!)
                    }
                } else {
                    // The message falls back to the generic text only when the error list is
                    // empty; otherwise only the first error's message is kept and the rest are
                    // dropped.
                    val errors = it.getErrors()
                    return@flatMap Single.error<CustomerDto>(
                            Throwable(
                                if (errors.isEmpty()) "Oops. Something went wrong"
                                else errors.first().message
                            )
                        )
                }
            }
            .map {
                Customer(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deviceHasCamera(): Boolean {
        return resourceManager.deviceHasCamera()
    }

    override fun createCustomer(customer: Customer): Single<Customer> {
        // Sends the DTO built from the UI customer, then rebuilds a Customer from what the server
        // returns, so callers should use the emitted object rather than their input.
        return apiManager.createCustomer(customer.buildCustomerDto())
            .flatMap {
                if (it.isSuccessful) {
                    // A null body or data makes Single.just reject the null, and flatMap turns
                    // that exception into a failed stream instead of an emission.
                    return@flatMap Single.just(it.body()?.response?.data)
                } else {
                    val errors = it.getErrors()
                    return@flatMap Single.error<CustomerDto>(
                            Throwable(
                                if (errors.isEmpty()) "Oops. Something went wrong"
                                else errors.first().message
                            )
                        )
                }
            }
            .map {
                Customer(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updateCustomer(customer: Customer): Single<Customer> {
        // Follows the same path as createCustomer, differing only in the API call used.
        return apiManager.updateCustomer(customer.buildCustomerDto())
            .flatMap {
                if (it.isSuccessful) {
                    return@flatMap Single.just(it.body()?.response?.data)
                } else {
                    val errors = it.getErrors()
                    return@flatMap Single.error<CustomerDto>(
                            Throwable(
                                if (errors.isEmpty()) "Oops. Something went wrong"
                                else errors.first().message
                            )
                        )
                }
            }
            .map {
                Customer(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getDefaultCountryPrefix(): Int? {
        // The stored Long is narrowed with toInt, so a value outside the Int range would wrap.
        val prefix =
            sharedPrefs.getLong(SharedPrefs.Keys.KEY_DEFAULT_COUNTRY_CODE.name).toInt()
        // A stored 0 is treated as unset and replaced by 380, so this method never returns null
        // despite its nullable type; for example, a stored 0 yields 380, and a stored 44 yields
        // 44.
        return if (prefix == 0) 380 else prefix
    }

    override fun setDefaultCountryPrefix(prefix: Int) {
        // Saved as an Int under the same key that getDefaultCountryPrefix reads back with getLong.
        sharedPrefs.save(SharedPrefs.Keys.KEY_DEFAULT_COUNTRY_CODE.name, prefix)
    }

    override fun getCustomer(id: Long?): Single<Customer> {
        // A null id is sent as an empty string rather than being rejected locally, so the outcome
        // depends on the server's reply.
        return apiManager.getCustomerById(id?.toString() ?: "")
            .flatMap {
                if (it.isSuccessful) {
                    return@flatMap Single.create<CustomerDto> { emitter ->
                        emitter.onSuccess(it.body()?.response?.data!!)
                    }
                } else {
                    val errors = it.getErrors()
                    return@flatMap Single.error<CustomerDto>(
                            Throwable(
                                if (errors.isEmpty()) "Oops. Something went wrong"
                                else errors.first().message
                            )
                        )
                }
            }
            .map {
                Customer(it)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun downloadLoyaltyProgramsDictionary(): Completable {
        return apiManager.getLoyaltyPrograms()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    // Each item becomes a LoyaltyProgramDB, and the Completable from
                    // setLoyaltyPrograms becomes the result; a missing body, data or items list
                    // stores an empty list instead of failing.
                    dbManager.setLoyaltyPrograms(it.body()?.response?.data?.items?.map {
                        LoyaltyProgramDB(
                            it
                        )
                    } ?: emptyList())
                } else {
                    val errors =
                        it.getErrors()
                    // With no observeOn here, completion and errors arrive on whatever thread the
                    // upstream uses.
                    Completable.error(
                        Throwable(
                            if (errors.isEmpty()) "Oops. Something went wrong"
                            else errors.first().message
                        )
                    )
                }
            }
    }

    override fun getAvailableLoyaltyPointsForCustomer(customerId: Long): Single<String> {
        // The request carries only the customer id.
        return apiManager.getAvailableLoyaltyPoints(
            CheckLpRequest.builder()
                .customerId(customerId)
                .build()
        )
            .flatMap {
                if (it.isSuccessful) {
                    // If lpAmount is missing, the null check makes this Single fail instead of
                    // emitting an empty value.
                    return@flatMap Single.just(it.body()?.response?.data?.lpAmount!!)
                } else {
                    val errors =
                        it.getErrors()
                    Single.error<String>(
                        Throwable(
                            if (errors.isEmpty()) "Oops. Something went wrong"
                            else errors.first().message
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Runs two remote calls in sequence: the customer lookup must succeed first, because the
     * cohort query needs the customer's full phone number.
     */
    override fun getCustomerByPhoneOrExternalProgramId(phoneOrExternalProgramId: String): Single<Customer> {
        return apiManager.getCustomerByPhoneNumberOrExternalProgramId(phoneOrExternalProgramId)
            .flatMap {
                if (it.isSuccessful) {
                    return@flatMap Single.create<CustomerDto> { emitter ->
                        emitter.onSuccess(it.body()?.response?.data!!)
                    }
                } else {
                    val errors = it.getErrors()
                    return@flatMap Single.error<CustomerDto>(
                            Throwable(
                                if (errors.isEmpty()) "Oops. Something went wrong"
                                else errors.first().message
                            )
                        )
                }
            }
            .map {
                Customer(it)
            }
            .flatMap { customer ->
                apiManager.getCohortsForCustomer(customer.getFullPhoneNumber())
                    .flatMap {
                        // The cohort response is not checked for success, so an absent body, data
                        // or cohortIds sets cohorts to null while the customer is still emitted;
                        // an error raised by the cohort call itself fails the whole Single.
                        customer.cohorts = it.body()?.response?.data?.cohortIds
                        Single.just(customer)
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getAvailableVouchersForCustomer(phoneNumber: String): Single<List<Voucher>> {
        return apiManager.getAvailableVouchersForCustomer(phoneNumber)
            .flatMap { response ->
                if (response.isSuccessful) {
                    // A missing body, data or items list yields an empty voucher list instead of
                    // an error.
                    val vouchers = response.body()
                        ?.response
                        ?.data
                        ?.items
                        ?.map { Voucher(it) }
                        ?: emptyList()
                    Single.just(vouchers)
                } else {
                    val errors = response.getErrors()
                    // The element type is inferred from the List<Voucher> that flatMap expects.
                    Single.error(
                        Throwable(
                            if (errors.isEmpty()) "Oops. Something went wrong"
                            else errors.first().message
                        )
                    )
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun deleteCustomerFromLocalDB(phoneNumber: String): Completable {
        // Deletion is delegated entirely to the customer helper; this method only moves the result
        // onto the main thread.
        return customerHelper.deleteCustomerByPhoneNumber(phoneNumber)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun saveCustomerToLocalDB(customer: Customer): Completable {
        // Delegated to the customer helper, which decides how the customer is stored.
        return customerHelper.saveCustomerToLocalDB(customer)
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCustomerFromLocalDB(customerId: Long): Single<Customer> {
        return dbManager.getCustomersById(listOf(customerId))
            .flatMap {
                // An empty result fails with "no customer"; when several rows match, only the
                // first becomes the Customer.
                if(it.isEmpty()) {
                    Single.error(Throwable("no customer"))
                } else {
                    Single.just(Customer(it.first()))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun getCustomerFromLocalDB(customerPhone: String): Single<Customer> {
        // Same lookup rule as the id version, but keyed by phone number: an empty result fails,
        // and otherwise only the first match is used.
        return dbManager.getCustomersByPhoneNumber(listOf(customerPhone))
            .flatMap {
                if(it.isEmpty()) {
                    Single.error(Throwable("no customer"))
                } else {
                    Single.just(Customer(it.first()))
                }
            }.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getNotAValidPhoneNumberScannerError(): String {
        // Resolved from the injected Context at call time, so the text follows the current locale.
        return context.getString(R.string.not_a_valid_phone_number)
    }

    override fun getProvidePermissionError(): String {
        return context.getString(R.string.provide_permission)
    }

    override fun getProvideCustomerFirstError(): String {
        return context.getString(R.string.provide_customer_first)
    }

    override fun getYouCantPayWithLoyaltyPointsForCurrentCustomerError(): String {
        return context.getString(R.string.you_cant_pay_with_loyaltypoints_for_current_customer)
    }

    /**
     * Returns the resource id instead of resolved text, so the caller must look up the string
     * itself.
     */
    override fun getNoAddressesForCurrentCustomerError(): Int {
        return R.string.no_addresses_for_current_customer
    }
}
