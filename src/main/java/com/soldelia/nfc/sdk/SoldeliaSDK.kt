package com.soldelia.nfc.sdk

import android.app.Activity
import com.soldelia.nfc.sdk.data.local.Events
import com.soldelia.nfc.sdk.data.local.PaymentError
import com.soldelia.nfc.sdk.data.local.TransactionData
import com.soldelia.nfc.sdk.data.network.TransactionCreateResponse
import com.soldelia.nfc.sdk.ui.Payment3dsActivity

/**
 * Utility object that provides an interface to initialize and manage the SDK.
 */
object SoldeliaSDK {

    private var sdkManager: SDKManager? = null

    /**
     * Transaction data for the SDK.
     */
    internal var transactionData: TransactionData? = null
        private set

    /**
     * Event manager for the SDK.
     */
    val eventManager = EventManager()

    /**
     * Checks if the payment manager has been initialized.
     * @return True if the payment manager has been initialized, false otherwise.
     */
    private fun isPaymentManagerInitialized(): Boolean = sdkManager != null


    internal fun setPayment3dsResult(result: Payment3dsActivity.Payment3dsResult) {
        sdkManager?.setPayment3dsResult(result)
    }

    /**
     * A non-zero error code fails the payment; without a 3-D Secure link it is done, otherwise the
     * bank's page is opened and reports the result.
     */
    internal fun handle3dsResponse(
        activity: Activity,
        response: TransactionCreateResponse,
        paymentTimeoutInMinutes: Int,
        paymentInProgressDelayInMilliseconds: Long
    ) {
        val url3ds = response.url3ds
        when {
            response.error.code != 0 ->
                setPayment3dsResult(Payment3dsActivity.Payment3dsResult.Payment3dsError(PaymentError(response.error.message)))
            url3ds.isNullOrBlank() -> setPayment3dsResult(Payment3dsActivity.Payment3dsResult.Payment3dsSuccess)
            else -> activity.startActivity(
                Payment3dsActivity.intent(activity, url3ds, paymentTimeoutInMinutes, paymentInProgressDelayInMilliseconds)
            )
        }
    }

    /**
     * Returns an instance of the SDKManager for the given activity and optional callback.
     * @param activity The activity to use.
     * @param callback The callback to use.
     */
    private fun getSDKManager(
        activity: Activity,
        callback: SoldeliaSdkCallback? = null
    ): SDKManager {

        // Observers are reset to None on every with() call, before any manager is reused or
        // created.
        eventManager.event = Events.None
        if (!isPaymentManagerInitialized()) {
            synchronized(this@SoldeliaSDK) {
                if (!isPaymentManagerInitialized()) {
                    sdkManager = SDKManager(
                        activity = activity,
                        sdkInstance = this@SoldeliaSDK,
                        eventManager = eventManager,
                        callback = callback
                    )
                }
            }
        }
        // A manager bound to a different activity is replaced, so its callback is replaced as
        // well.
        if (!sdkManager!!.isReferencingActivity(activity = activity)) {
            synchronized(this@SoldeliaSDK) {
                sdkManager = SDKManager(
                    activity = activity,
                    sdkInstance = this@SoldeliaSDK,
                    eventManager = eventManager,
                    callback = callback
                )
            }
        }
        return sdkManager!!
    }

    /**
     * Initializes the SDK with the given credentials and transaction data.
     * @param appID The app ID to use.
     * @param appToken The app token to use.
     * @param serviceId The service ID to use.
     * @param point The point to use.
     * @param amount The amount to use.
     * @param isCVVRequired If CVV is required.
     * @param language The language to use.
     * @param fields The private fields to use.
     */
    fun initialize(
        appID: Int,
        appToken: String,
        serviceId: String,
        point: String,
        amount: String,
        isCVVRequired: Boolean,
        language: String = "uk",
        fields: Map<String, String>? = null
    ) {
        // Replaces earlier transaction data; callers set this before with() so that managers can
        // read it.
        transactionData = TransactionData(
            appID = appID,
            appToken = appToken,
            serviceId = serviceId,
            point = point,
            amount = amount,
            language = language,
            isCVVRequired = isCVVRequired,
            fields = fields
        )
    }

    /**
     * Provides an interface to start the SDK with the given context and optional callback.
     * @param activity The context to use.
     * @param callback The callback to use.
     * @return An instance of the SDKManager.
     */
    fun with(
        activity: Activity,
        callback: SoldeliaSdkCallback? = null
    ): SDKManager = getSDKManager(activity = activity, callback = callback)

    /**
     * Remove instance of the SDKManager.
     */
    internal fun removeSDKManager() {
        sdkManager = null
    }
}
