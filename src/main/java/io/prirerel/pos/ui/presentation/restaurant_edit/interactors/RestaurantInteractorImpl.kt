/*
 * Implements the restaurant-edit operations by pairing APIManager calls with a cached copy of the
 * merchant, stored as Gson JSON in SharedPrefs under KEY_MERCHANT. Writes go to the server first.
 * Only a successful response updates the cache, and for payment methods also the database. A
 * failed response becomes an error carrying one server message. Reads make no network call: the
 * merchant and its selected methods are rebuilt from the last cached JSON. Every returned stream
 * switches to the Android main thread before reaching the subscriber.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.interactors

import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.merchant.PaymentMethodDto
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.entities.AssignPaymentRequest
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.ui.entities.PaymentMethod
import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject

class RestaurantInteractorImpl : RestaurantInteractor {
    private val sharedPrefs: SharedPrefs by inject()
    private val apiManager: APIManager by inject()
    private val dbManager: DBManager by inject()

    private val gson = Gson()

    /**
     * Sends the edited merchant and, on a successful response, caches the same object that was
     * passed in, not anything parsed from the response.
     */
    override fun updateMerchant(merchantDto: MerchantDto): Completable {
        return apiManager.updateMerchant(merchantDto)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    saveMerchantDto(merchantDto)
                    Completable.complete()
                } else {
                    val errors = response.getErrors()
                    // Uses the first server error's message when there is one, otherwise
                    // DEFAULT_ERROR, so subscribers get exactly one message.
                    Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun updatePaymentsMethods(pms: List<PM>): Completable {
        // The server receives only the entries marked selected.
        val apmr = pms
            .filter { it.selected }
            .map { AssignPaymentRequest(it) }
            .toMutableList()
        // Reads the cached merchant as soon as this method runs, before the Completable is
        // subscribed, because its id is needed to build the request.
        val merchantDto = getMerchantDto()
        return apiManager.assignPaymentMethodsForMerchant(merchantDto.id, apmr)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    // On success, the cached merchant keeps only the selected methods, while the
                    // database receives every entry of pms, selected or not. The Completable from
                    // setPaymentMethods becomes the result.
                    updatePaymentMethodsLocally(merchantDto, pms)
                    dbManager.setPaymentMethods(pms.map { PaymentMethodDB(it) })
                } else {
                    val errors = response.getErrors()
                    Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun updatePaymentMethodsLocally(
        merchantDto: MerchantDto,
        pms: List<PM>
    ) {
        // Maps each selected PM's name and remoteId to the DTO's name and id. getPaymentMethods
        // later matches against this stored name.
        merchantDto.paymentMethods = pms
            .filter { it.selected }
            .map {
                PaymentMethodDto.builder()
                    .name(it.name)
                    .id(it.remoteId)
                    .build()
            }
        saveMerchantDto(merchantDto)
    }

    /**
     * A null merchant is skipped; otherwise the whole DTO overwrites the KEY_MERCHANT entry.
     */
    private fun saveMerchantDto(merchantDto: MerchantDto?) {
        merchantDto?.let {
            sharedPrefs.save(SharedPrefs.Keys.KEY_MERCHANT.name, gson.toJson(it))
        }
    }

    override fun getMerchant(): Single<MerchantDto> {
        // getMerchantDto runs at subscription, so the value reflects the cache at that moment.
        return Single.create<MerchantDto> { emitter ->
            emitter.onSuccess(getMerchantDto())
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * A fixed list of currency codes written in code, not fetched from the server or the cache.
     */
    override fun getAvailableCurrencies(): Single<List<String>> = Single.just(
        listOf(
            "USD",
            "RM",
            "PHP",
            "SGD",
            "EUR",
            "PLN",
            "UAH",
            "CAD",
            "AUD",
            "KZT",
            "RUR",
            "THB",
            "RP",
            "MXN",
            "COP",
            "BRL",
            "AZN"
        )
    )
        .observeOn(AndroidSchedulers.mainThread())

    override fun getPaymentMethods(): Single<List<PM>> = Single.create<List<PM>> { emmiter ->
        val merchant = getMerchantDto()
        val pms = merchant.paymentMethods
        val pmPMs = getExistsPM()

        pmPMs.forEach {
            // Selection is matched by name, not by id. A PM is selected when any stored method
            // shares its name; for example, a stored method named X marks the PM named X.
            it.selected = pms.any { pm -> it.name == pm.name }
        }

        emmiter.onSuccess(pmPMs)
    }.observeOn(AndroidSchedulers.mainThread())

    private fun getExistsPM(): List<PM> {
        // Write-down methods are not offered for selection
        val systemPMs = listOf(
            PaymentMethod.WriteDown,
            PaymentMethod.WriteDownCustomerLeft,
            PaymentMethod.WriteDownManagerDiscretion,
            PaymentMethod.WriteDownStaffError
        )
        // Each PaymentMethod value except the four write-down ones becomes a PM built from its
        // remoteId and displayName, starting unselected.
        return PaymentMethod.values()
            .filter { !systemPMs.contains(it) }
            .map { PM(it.remoteId, it.displayName, false) }
    }

    /**
     * Deserializes the cached JSON on every call, so each caller gets a new object whose changes
     * reach the cache only through saveMerchantDto.
     */
    private fun getMerchantDto(): MerchantDto {
        val s = sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name)
        return gson.fromJson(s, MerchantDto::class.java)
    }
}
