/*
 * Wraps the Play Billing client in one shared instance. The companion stores the context and
 * builds the client, connectToBilling opens the connection, and the client's purchase listener
 * passes results to an optional paywall callback. updatePurchases collects subscription and in-app
 * purchases, acknowledges any that need it, and stores each one as a LocalPurchase row keyed by
 * purchase token. sendPurchasesToSSO later posts every unsent row to the subscriptions service and
 * records which ones were accepted. getSkuListById fetches product details and caches them in
 * memory by sku.
 */
package saldo.auth.modules

import android.content.Context

import androidx.lifecycle.LiveData

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import saldo.auth.AuthModuleCore
import saldo.auth.AuthModuleCore.logDebug
import saldo.auth.AuthModuleCore.logError
import saldo.auth.AuthModuleCore.logInfo
import saldo.auth.getInAppPurchases
import saldo.auth.getSubsPurchases
import saldo.auth.priceAmountCents
import saldo.auth.entities.PurchaseState
import saldo.auth.local.data.StorageFactory
import saldo.auth.local.data.db.entities.LocalPurchase
import saldo.auth.sso.SsoServicesFactory
import saldo.auth.sso.SubscriptionsSsoService
import saldo.auth.sso.entities.subscription.SubscriptionRequest
import saldo.auth.usecases.sso.GetDeviceUid
import saldo.auth.usecases.sso.UpdateModulesState

/**
 * The constructor is private, so the companion's instance is the only PurchaseModule there is.
 */
class PurchaseModule private constructor() {

    /**
     * This is lateinit, so reading it before the companion's initBillingClient has run throws
     * UninitializedPropertyAccessException, and that includes setPaywallCallback.
     */
    lateinit var billingClient: BillingClient
    var context: Context? = null
    /**
     * A re-entry flag for updatePurchases. A call that arrives while a previous one is still
     * running returns at once without doing anything.
     */
    private var isHandlingPurchasesNow = false
    private val purchaseDao by lazy {
        StorageFactory.database.purchasesDao()
    }

    interface PaywallCallback {

        fun onPurchased(purchase: Purchase)

        fun onPurchasedFailed(reason: String)

        fun onPurchaseCanceled()

        fun onBillingReady()

        fun onPurchaseAcknowledged()

        fun onPurchaseNotAcknowledged(throwable: Throwable)
    }

    var paywallCallback: PaywallCallback? = null
        private set

    /**
     * If billing is already connected, the callback gets onBillingReady straight away.
     * connectToBilling only notifies whatever callback is registered when setup finishes, so a
     * callback registered later would otherwise never hear it.
     */
    fun setPaywallCallback(value: PaywallCallback?) {
        paywallCallback = value
        if (billingClient.isReady) {
            value?.onBillingReady()
        }
    }


    private val subscriptionsSsoService: SubscriptionsSsoService by lazy {
        SsoServicesFactory.subscriptionsSsoService
    }

    /**
     * Cache of SkuDetails keyed by sku. Only getSkuListById writes to it, and the code here never
     * removes entries.
     */
    private val loadedSkuDetails = mutableMapOf<String, SkuDetails>()

    private fun initBillingClient(context: Context) {
        billingClient = BillingClient
            .newBuilder(context)
            .enablePendingPurchases()
            .setListener { billingResult, purchases: List<Purchase>? ->
                when (billingResult.responseCode) {
                    // USER_CANCELED is handled apart from other errors and reaches the callback as
                    // onPurchaseCanceled, not onPurchasedFailed.
                    BillingClient.BillingResponseCode.USER_CANCELED -> {
                        paywallCallback?.onPurchaseCanceled()
                    }
                    // The purchase list may be null even on OK, and then no onPurchased call is
                    // made. Any response code other than OK or USER_CANCELED goes to
                    // onPurchasedFailed as a short text from asText.
                    BillingClient.BillingResponseCode.OK -> {
                        purchases?.forEach { purchase ->
                            paywallCallback?.onPurchased(purchase)
                        }
                        // Starts the purchase flow state update on the IO scheduler. Both the
                        // result and any error are dropped by the empty handlers, so the listener
                        // never waits for it.
                        UpdateModulesState
                            .purchaseFlow()
                            .subscribeOn(Schedulers.io())
                            .subscribe({}, {})
                    }
                    else -> paywallCallback?.onPurchasedFailed(asText(billingResult))
                }
            }
            .build()
    }

    /**
     * The cache serves a request only when every id is already present. If even one id is missing,
     * all ids are queried again. For example, with ids [a, b] where only a is cached, both a and b
     * are requested for both SKU types.
     */
    suspend fun getSkuListById(ids: List<String>): List<SkuDetails> = withContext(Dispatchers.IO) {
        // Served from cache when every requested id was loaded before
        if (ids.all { loadedSkuDetails.containsKey(it) }) {
            return@withContext ids.mapNotNull { loadedSkuDetails[it] }
        }

        if(ids.isEmpty()) return@withContext emptyList()

        // A list made only of empty strings returns empty without querying billing.
        if (ids.all { it.isEmpty() }) return@withContext emptyList()
        // When billing is not connected the result is an empty list and nothing is cached, so a
        // later call after connecting will query again.
        if (!billingClient.isReady) return@withContext emptyList()

        // The SKU type of an id is not known ahead of time, so the same ids are queried as
        // subscriptions first and then as in-app products.
        val subsResult = withContext(Dispatchers.IO) {
            val paramsSubs = SkuDetailsParams
                .newBuilder()
                .setSkusList(ids)
                .setType(BillingClient.SkuType.SUBS)
                .build()
            billingClient.querySkuDetails(paramsSubs)
        }
        val inappResult = withContext(Dispatchers.IO) {
            val paramsInApp = SkuDetailsParams
                .newBuilder()
                .setSkusList(ids)
                .setType(BillingClient.SkuType.INAPP)
                .build()
            billingClient.querySkuDetails(paramsInApp)
        }
        // Subscription details come before in-app details in the returned list.
        val result = mutableListOf<SkuDetails>()
        subsResult.skuDetailsList?.let { result += it }
        inappResult.skuDetailsList?.let { result += it }

        // Entries are keyed by sku. If the same sku comes back for both types, the in-app entry
        // overwrites the subscription entry in the cache.
        loadedSkuDetails.putAll(result.map { it.sku to it })
        return@withContext result
    }

    /**
     * Takes the first detail found. Because subscriptions are listed first, a subscription match
     * wins over an in-app match in the returned value.
     */
    suspend fun getSkuById(id: String): SkuDetails? {
        return getSkuListById(listOf(id)).firstOrNull()
    }

    /**
     * Read from the AuthModuleCore store under a fixed key. It is null when nothing has been
     * stored there yet.
     */
    val purchaseState: PurchaseState?
        get() = AuthModuleCore.value<PurchaseState>("purchase_state_value")

    val purchaseStateLiveData: LiveData<PurchaseState>
        get() = AuthModuleCore.liveData<PurchaseState>("purchase_state_value")

    /**
     * Emits true when the client is already ready or when setup finishes with OK, and false for
     * any other setup result. Every emit is skipped once the subscriber has disposed.
     */
    internal fun connectToBilling(): Single<Boolean> {
        return Single.create { emitter ->
            if (billingClient.isReady) {
                if (!emitter.isDisposed) emitter.onSuccess(true)
            } else {
                billingClient.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            paywallCallback?.onBillingReady()
                            if (!emitter.isDisposed) emitter.onSuccess(true)
                        } else {
                            if (!emitter.isDisposed) emitter.onSuccess(false)
                        }
                    }

                    // Disconnects are ignored, so nothing here reconnects. The next
                    // connectToBilling call starts a new connection once isReady is false.
                    override fun onBillingServiceDisconnected() {}
                })
            }
        }
    }

    /**
     * Chooses SUBS when the purchase auto-renews and INAPP otherwise, queries the details of the
     * purchase's skus, and returns only the first result or null.
     */
    private suspend fun requestPrice(purchase: Purchase): SkuDetails? {

        val subsResult = withContext(Dispatchers.IO) {
            val skuType = if (purchase.isAutoRenewing) {
                BillingClient.SkuType.SUBS
            } else {
                BillingClient.SkuType.INAPP
            }
            val params = SkuDetailsParams
                .newBuilder()
                .setSkusList(purchase.skus)
                .setType(skuType)
                .build()
            billingClient.querySkuDetails(params)
        }
        return subsResult.skuDetailsList?.firstOrNull()
    }

    /**
     * Runs on the IO dispatcher. Each purchase is matched to a stored row by purchase token. An
     * existing row is saved again as it is, and a missing row is built from the purchase data.
     */
    private suspend fun updateGooglePurchases(purchases: Collection<Purchase>) = withContext(Dispatchers.IO) {
        purchaseDao.checkActivePurchases(purchases)

        purchases.forEach { purchase ->
            logInfo("Billing: Google purchase: ${purchase.orderId}")
            logDebug("Billing: Google purchase payload: $purchase")

            var localPurchase = purchaseDao.getPurchase(purchase.purchaseToken)
            if (localPurchase == null) {
                // The price is fetched before acknowledging. If no details come back, the row
                // stores a price of 0.0 and an empty currency.
                val skuDetails = requestPrice(purchase)
                // New local purchase, not yet sent to SSO
                localPurchase = LocalPurchase(
                    purchase.purchaseToken,
                    false,
                    purchase.orderId,
                    0L,
                    null,
                    purchase.skus.firstOrNull().orEmpty(),
                    purchase.isAutoRenewing,
                    purchase.isAcknowledged || acknowledgePurchase(purchase),
                    skuDetails?.priceAmountCents() ?: 0.0,
                    skuDetails?.priceCurrencyCode.orEmpty()
                )
            }
            logInfo("Billing: Save local purchase: ${localPurchase.orderId}")
            logDebug("Billing: Save local purchase payload: $localPurchase")
            purchaseDao.savePurchase(localPurchase)
        }
    }

    /**
     * Returns early when billing is not connected or another update is already running. Otherwise
     * it gathers both purchase types and passes them to updateGooglePurchases.
     */
    internal suspend fun updatePurchases() {
        logInfo("Billing: updatePurchases")

        if (!billingClient.isReady) {
            logInfo("Billing: Billing not ready. Skip.")
            return
        }

        if (isHandlingPurchasesNow) {
            logInfo("Billing: isHandlingPurchasesNow. Skip.")
            return
        }
        isHandlingPurchasesNow = true

        // A set, so a purchase that is equal to one already returned by the other query is kept
        // only once.
        val purchases = mutableSetOf<Purchase>()

        purchases += billingClient.getSubsPurchases()
        purchases += billingClient.getInAppPurchases()

        logInfo("Billing: Found ${purchases.size} purchases. Update purchase info. ")
        updateGooglePurchases(purchases)

        isHandlingPurchasesNow = false
    }

    /**
     * All work runs inside Single.create and blocks on each request, so it runs on whichever
     * thread subscribes. The emitted value is true only when every unsent row was accepted, and it
     * is also true when there are no unsent rows, because all on an empty list is true.
     */
    internal fun sendPurchasesToSSO(): Single<Boolean> {
        return Single.create { emitter ->
            val purchases = purchaseDao.getAllPurchases()
                .filter { !it.isSentToSSO }
                .map { purchase ->
                    logInfo("Billing: Send local purchase ${purchase.orderId} to SSO")
                    val response = subscriptionsSsoService.sendSubscription(
                        SubscriptionRequest(
                            GetDeviceUid.invoke(),
                            purchase.sku,
                            purchase.purchaseToken,
                            purchase.price,
                            purchase.currency,
                            AuthModuleCore.appSource
                        )
                    )
                    // The try covers only blockingGet. An exception thrown while building or
                    // issuing the request escapes the lambda and never reaches this catch.
                    try {
                        val result = response.blockingGet()
                        logInfo("Billing: Send local purchase ${purchase.orderId} result: ${result.code()}")

                        // A response that is not successful leaves isSentToSSO false, so the row
                        // is sent again on the next call.
                        purchase.copy(isSentToSSO = result.isSuccessful)
                    } catch (throwable: Throwable) {
                        AuthModuleCore.handleError(throwable)
                        logError(
                            throwable,
                            "Billing: Failed to send local purchase ${purchase.orderId} to SSO"
                        )

                        // On failure the row is returned unchanged and is still saved below.
                        purchase
                    }
                }
                .map {
                    // Every processed row is saved, whether or not the send succeeded.
                    purchaseDao.savePurchase(it)
                    it.isSentToSSO
                }
                .all { it }

            if (!emitter.isDisposed) emitter.onSuccess(purchases)
        }
    }

    /**
     * Returns true when the purchase is already acknowledged or is not in the PURCHASED state,
     * which includes pending purchases. A non-OK response is thrown on purpose so that it is
     * reported through the same path as exceptions, ending in onPurchaseNotAcknowledged and a
     * false result.
     */
    private suspend fun acknowledgePurchase(purchase: Purchase): Boolean {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            try {
                val acknowledgeParams = AcknowledgePurchaseParams
                    .newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                val response = billingClient.acknowledgePurchase(acknowledgeParams)
                if (response.responseCode != BillingClient.BillingResponseCode.OK) {
                    throw RuntimeException(response.debugMessage)
                }
                paywallCallback?.onPurchaseAcknowledged()
                logInfo("Billing: Purchase ${purchase.orderId} acknowledged")
                return true
            } catch (throwable: Throwable) {
                paywallCallback?.onPurchaseNotAcknowledged(throwable)
                logError(throwable, "Billing: Purchase ${purchase.orderId} NOT acknowledged")
                return false
            }
        } else {
            logInfo("Billing: Purchase ${purchase.orderId} already acknowledged")
            return true
        }
    }

    /**
     * Maps billing response codes to the short reason strings passed to onPurchasedFailed. Codes
     * not listed here become "other error".
     */
    private fun asText(result: BillingResult): String {
        return when (result.responseCode) {
            BillingClient.BillingResponseCode.ERROR -> "error"
            BillingClient.BillingResponseCode.BILLING_UNAVAILABLE -> "billing_unavailable"
            BillingClient.BillingResponseCode.DEVELOPER_ERROR -> "developer_error"
            BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED -> "feature_not_supported"
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> "item_already_owned"
            BillingClient.BillingResponseCode.ITEM_NOT_OWNED -> "item_not_owned"
            BillingClient.BillingResponseCode.ITEM_UNAVAILABLE -> "item_unavailable"
            BillingClient.BillingResponseCode.OK -> "ok"
            BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> "service_disconnected"
            BillingClient.BillingResponseCode.SERVICE_TIMEOUT -> "service_timeout"
            BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE -> "service_unavailable"
            BillingClient.BillingResponseCode.USER_CANCELED -> "canceled"
            else -> "other error"
        }
    }

    companion object {
        /**
         * Created eagerly when the companion loads. Its billing client stays unset until
         * initBillingClient is called.
         */
        private val instance = PurchaseModule()

        fun getInstance(): PurchaseModule = instance

        /**
         * Stores the context and builds a new client. Calling it again replaces the existing
         * client with the new one.
         */
        internal fun initBillingClient(context: Context) {
            instance.context = context
            instance.initBillingClient(context)
        }
    }
}
