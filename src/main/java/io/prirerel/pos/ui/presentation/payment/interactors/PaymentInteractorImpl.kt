/*
 * Connects the payment screen to the API, the local database and stored preferences. It downloads
 * payment methods and legal entities into the database and keeps the order being paid in local
 * storage. It also reads merchant settings that are saved as preference values. Every reactive
 * result is delivered on the Android main thread, and the three pay-order methods also do their
 * storage work on the io scheduler. The stored PayOrderData is shared state: setOrder must run
 * before getPayOrderData can succeed, and clearOrder removes it again.
 */
package io.prirerel.pos.ui.presentation.payment.interactors

import android.content.Context
import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.DiscountShortcutDto
import com.briraren.mpos.dto.merchant.MerchantDto
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.DBManager
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.data.db.entities.PaymentMethodDB
import io.prirerel.pos.data.db.entities.legal_entity.LegalEntityDB
import io.prirerel.pos.domain.data.managers.OrderProcessingManager
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.payment.entities.PayOrderData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.koin.core.component.inject

class PaymentInteractorImpl : PaymentInteractor {

    /**
     * Each dependency is resolved lazily through Koin the first time it is accessed, not when the
     * interactor is built.
     */
    private val localStorage: LocalStorage by inject()
    private val orderProcessingManager: OrderProcessingManager by inject()
    private val dbManager: DBManager by inject()
    private val apiManager: APIManager by inject()
    private val resourceManager: ResourceManager by inject()
    private val context: Context by inject()
    private val sharedPrefs: SharedPrefs by inject()
    /**
     * One Gson instance is reused to parse the stored merchant JSON in getPresetDiscounts and
     * printDocket.
     */
    private val gson = Gson()

    override fun downloadPaymentMethods(): Completable =
        this.apiManager.getPaymentMethods().flatMapCompletable {
            when {
                it.isSuccessful -> {
                    // A null body or a missing items list becomes an empty list, which is still
                    // passed to setPaymentMethods. The Completable returned by that call becomes
                    // the result of the download.
                    this.dbManager.setPaymentMethods(it.body()?.response?.data?.items?.map {
                        PaymentMethodDB(it)
                    } ?: emptyList()
                    )
                }
                else -> {

                    // Only the first error message is reported. If getErrors finds nothing, the
                    // fixed fallback text is used, and either way the stream ends with an error
                    // instead of completing.
                    with(getErrors(it)) {
                        val message = if (isNotEmpty()) this[0].message else "Oops. Something went wrong"
                        Completable.error(Throwable(message))
                    }
                }
            }
        }

    override fun downloadLegalEntities(): Completable =
        this.apiManager.getLegalEntities().flatMapCompletable {
            when {
                it.isSuccessful -> {
                    // The flag is true only when items is neither null nor empty. It is saved
                    // before the database write starts, so it is already stored even if that write
                    // later fails.
                    this.sharedPrefs.save(SharedPrefs.Keys.KEY_HAS_LEGALENTITIES.name, !it.body()?.response?.data?.items.isNullOrEmpty())
                    this.dbManager.setLegalEntities(it.body()?.response?.data?.items?.map {
                        LegalEntityDB(it)
                    } ?: emptyList()
                    )
                }
                else -> {
                    with(getErrors(it)) {
                        val message = if (isNotEmpty()) this[0].message else "Oops. Something went wrong"
                        Completable.error(Throwable(message))
                    }
                }
            }
        }

    override fun setOrder(order: Order, orderWhichHasToBeUpdated: Order?): Completable =
        Completable.create {
            // The order to pay and the optional order to be updated are stored together, and the
            // second value may be null.
            this.localStorage.setPayOrderData(PayOrderData(order, orderWhichHasToBeUpdated))
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun clearOrder(): Completable =
        Completable.create {
            this.localStorage.setPayOrderData(null)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    override fun getPayOrderData(): Single<PayOrderData> =
        Single.create<PayOrderData> {
            // If nothing is stored, for example after clearOrder, the Single fails with "no order
            // found".
            this.localStorage.getPayOrderData()?.let { payOrderData ->
                it.onSuccess(payOrderData)
            } ?: run {
                it.onError(Throwable("no order found"))
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * No subscribeOn is applied here, so the thread that does the lookup depends on the Single
     * returned by dbManager.
     */
    override fun getLegalEntity(id: Long): Single<LegalEntityDB> =
        this.dbManager.getLegalEntity(legalEntityID = id)
            .observeOn(AndroidSchedulers.mainThread())

    override fun getPaymentMethods(): Single<List<PaymentMethodDB>> =
        this.dbManager.getPaymentMethods()
            .observeOn(AndroidSchedulers.mainThread())

    override fun splitOrderByLegalInfoBeforePaymentProcess(order: Order): Single<List<Order>> =
        this.orderProcessingManager.getOrdersSplittedByLegalEntity(order)
            .observeOn(AndroidSchedulers.mainThread())

    override fun removeCorrespondingOrderItems(baseOrder: Order, orderItemUIDs: List<String>): Single<Order> =
        this.orderProcessingManager.removeCorrespondingOrderItems(baseOrder, orderItemUIDs)
            .observeOn(AndroidSchedulers.mainThread())

    /**
     * The merchant JSON is parsed on every call. A missing merchant, configuration or shortcut
     * list yields an empty list, but unlike printDocket, a parse exception is not caught here.
     */
    override fun getPresetDiscounts(): List<DiscountShortcutDto> =
        (gson.fromJson(this.sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java))?.merchantConfiguration?.discountShortcuts
            ?: emptyList()

    /**
     * Any non-blank stored address counts as a terminal, and the address is not checked any
     * further.
     */
    override fun hasPaymentTerminal(): Boolean =
        !this.sharedPrefs.getString(SharedPrefs.Keys.KEY_PAYMENT_TERMINAL_IP_ADDRESS.name).isBlank()

    override fun deviceHasNFC(): Boolean = this.resourceManager.deviceHasNFC()

    override fun isTablet(): Boolean = this.context.isTablet()

    override fun orderHasToBeSplittedByLegalInfoBeforePaymentProcess(order: Order): Boolean = this.orderProcessingManager.orderSplitByLegalEntityIsRequired(order = order)

    override fun getErrorDiscountCantBeUpdatedByCurrentShopSetting(): String = this.context.getString(R.string.discount_cant_by_updated_by_current_settings)

    override fun discountUpdateIsEnabled(): Boolean = this.sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_IS_DISCOUNT_ENABLED.name)

    override fun delayedOrdersEnabled(): Boolean = this.sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_DELAYED_ORDERS_ENABLED.name)

    override fun prechecksAreEnabled(): Boolean =
        if (this.sharedPrefs.hasKey(SharedPrefs.PrivateSetterKeys.KEY_PRECHECK_PRINTING_ENABLED.name)) {
            this.sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_PRECHECK_PRINTING_ENABLED.name)
        } else {
            true // default to true
        }

    override fun printDocket(): Boolean =
        try {
            (gson.fromJson(this.sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name), MerchantDto::class.java))?.merchantConfiguration?.printDocket ?: true
        } catch (e: Exception) {
            true
        }

    override fun getCurrentUserId(): Long = this.sharedPrefs.getLong(SharedPrefs.Keys.KEY_CURRENT_USER_ID.name)

    /**
     * These methods return resource ids rather than resolved text, unlike
     * getErrorDiscountCantBeUpdatedByCurrentShopSetting, which resolves its string through the
     * context.
     */
    override fun getVoucherCantByAppliedToOrderTypeTextRes(): Int = R.string.voucher_cant_be_applied_to_this_ordertype

    override fun getOnlyDepositVouchersCanBeAppliedHereTextRes(): Int = R.string.only_deposit_vouchers_can_be_applied
    override fun getDefaultProcessTextRes(): Int = R.string.processing
    override fun getProcessPrintingTextRes(): Int = R.string.process_printing
    override fun getProcessKDSSendingTextRes(): Int = R.string.process_kds
    override fun getPaymentSuccessfulRes(): Int = R.string.payment_successful
    override fun getPayResId(): Int = R.string.pay
    override fun getCreateOrderResId(): Int = R.string.create_order
    override fun getProcessFiscalPrintingTextRes(): Int = R.string.process_fiscal_printint
    override fun getPrecheckPrintingDisabledTextRes(): Int = R.string.precheck_printing_disabled_in_wa


}
