package com.soldelia.nfc.sdk

import android.app.Activity
import android.app.Application
import android.os.Build
import android.os.Bundle

import com.goterl.lazycode.lazysodium.LazySodiumAndroid
import com.goterl.lazycode.lazysodium.SodiumAndroid
import com.goterl.lazycode.lazysodium.utils.Key
import com.jakewharton.retrofit2.adapter.kotlin.coroutines.CoroutineCallAdapterFactory
import com.briveto.qrpay.data.network.models.common.AuthHeaders
import com.soldelia.nfc.sdk.data.local.Events
import com.soldelia.nfc.sdk.data.local.NFCCardScannerError
import com.soldelia.nfc.sdk.data.local.SdkInitializationError
import com.soldelia.nfc.sdk.data.local.TransactionData
import com.soldelia.nfc.sdk.data.network.BillingCVV
import com.soldelia.nfc.sdk.data.network.BillingNoCVV
import com.soldelia.nfc.sdk.data.network.TransactionCreateRequest
import com.soldelia.nfc.sdk.data.network.TransactionCreateResponse
import com.soldelia.nfc.sdk.ui.Payment3dsActivity

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Class which is responsible for managing data regarding transaction and scanning process,
 * interacting with network side and updating parent [SoldeliaSDK] object and callbacks.
 * Includes its own internal classes for network calls.
 *
 * @param activity Activity, from which [SDKManager] is called from.
 * Used for running UI operations and the NFC reader mode.
 * @param sdkInstance Parent [SoldeliaSDK] instance.
 * @param eventManager Receives SDK events, as an alternative to [SoldeliaSdkCallback]
 * @param callback Optional callback notified about scan and payment events
 */
class SDKManager internal constructor(
    internal val activity: Activity,
    internal val sdkInstance: SoldeliaSDK,
    internal val eventManager: EventManager,
    internal val callback: SoldeliaSdkCallback?
) {

    private companion object {
        // The gateway address: setting soldelia.url (README), by default the SDK's own.
        private val BASE_SOLDELIA_URL: String get() = System.getProperty("soldelia.url") ?: "https://api2.nfcpay.example/"
        private const val CONNECT_TIMEOUT = 30L
        private const val READ_TIMEOUT = 30L
    }

    // Used to ignore NFC callbacks while a payment is being processed,
    // i.e. between payment initiation and the moment the payment
    // got success/error state.
    internal var isPaymentInProgress = false

    // Transaction data taken from the SDK instance when a payment is initiated.
    internal var transactionData: TransactionData? = null
        private set

    //  Mandatory internal API instance, used for communication with backend.
    private var transactionApi: TransactionApi

    // Object which handles NFC events and also
    // allows initially not to start scanner's reading mode.
    private val nfcCallbackHandler: CustomNFCCallbackHandler

    init {
        activity.application.registerActivityLifecycleCallbacks(
            object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    //noop
                }

                override fun onActivityStarted(activity: Activity) {
                    //noop
                }

                override fun onActivityResumed(activity: Activity) {
                    //noop
                }

                override fun onActivityPaused(activity: Activity) {
                    //noop
                }

                // Any stopped activity in the application triggers this, not only the one this
                // manager was created with, so reader mode is turned off for that activity and the
                // manager is dropped from the SDK.
                override fun onActivityStopped(activity: Activity) {
                    stopCardReader(activity)
                    sdkInstance.removeSDKManager()
                    activity.application.unregisterActivityLifecycleCallbacks(this)
                }

                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
                    //noop
                }

                override fun onActivityDestroyed(activity: Activity) {
                    //noop
                }
            }
        )
        transactionApi = Retrofit.Builder()
            .baseUrl(BASE_SOLDELIA_URL)
            .addConverterFactory(MoshiConverterFactory.create())
            .addCallAdapterFactory(CoroutineCallAdapterFactory())
            .client(provideOkHttpClient())
            .build()
            .create(TransactionApi::class.java)
        nfcCallbackHandler = CustomNFCCallbackHandler(
            object : CustomNFCCallbackHandler.NFCCallback {
                override fun onCardDataReceived(cardNumber: String, cardExpiryDate: String) {
                    // While a payment is in progress, further taps are ignored, so a second scan
                    // cannot start a parallel payment.
                    if (!isPaymentInProgress) {
                        if (cardNumber.isNotBlank() && cardExpiryDate.isNotBlank()) {
                            // The flag is set before the callbacks run so that a tap arriving
                            // during them is already ignored.
                            isPaymentInProgress = true
                            // case when card number and expiry date have been successfully extracted
                            callback?.onCardScanSuccess()
                            eventManager.event = Events.CardScanSuccess
                            val sdkTransactionData = sdkInstance.transactionData
                            // A null transaction data makes both comparisons false, so the else
                            // branch covers a missing transaction data.
                            when {
                                // case when transactionData was specified and CVV is not required
                                sdkTransactionData?.isCVVRequired == false -> {
                                    initiatePayment(cardNumber, cardExpiryDate)
                                }
                                // case when transactionData was specified and CVV is required
                                sdkTransactionData?.isCVVRequired == true -> {
                                    displayCvvDialog(cardNumber, cardExpiryDate)
                                }
                                else -> {
                                    callback?.onPaymentError(SdkInitializationError("Transaction data is required to proceed with the payment"))
                                    eventManager.event = Events.PaymentError(SdkInitializationError("Transaction data is required to proceed with the payment"))
                                    // The flag is cleared here because no payment was started, so
                                    // the next tap can be processed.
                                    isPaymentInProgress = false
                                }
                            }
                        } else {
                            // A blank scan leaves the in-progress flag untouched, so the user can
                            // simply tap again.
                            callback?.onCardScanError(NFCCardScannerError("Scanner error. Scanned card number or expiry date was blank."))
                            eventManager.event = Events.CardScanError(NFCCardScannerError("Scanner error. Scanned card number or expiry date was blank."))
                        }
                    }
                }

                // Scanner errors never change the in-progress flag.
                override fun onError(error: Throwable) {
                    callback?.onCardScanError(error)
                    eventManager.event = Events.CardScanError(error)
                }
            }
        )
    }

    // Checks whether the passed activity is the one this manager was created with
    internal fun isReferencingActivity(activity: Activity): Boolean {
        return this.activity == activity
    }

    // Sets result for ongoing payment and updates parent callbacks.
    internal fun setPayment3dsResult(result: Payment3dsActivity.Payment3dsResult) {
        // Only success stops the reader; on error the reader stays active so the card can be
        // scanned again.
        when (result) {
            is Payment3dsActivity.Payment3dsResult.Payment3dsSuccess -> {
                callback?.onPaymentSuccess()
                eventManager.event = Events.PaymentSuccess
                stopCardReader(activity)
            }
            is Payment3dsActivity.Payment3dsResult.Payment3dsError -> {
                callback?.onPaymentError(result.error)
                eventManager.event = Events.PaymentError(result.error)
                isPaymentInProgress = false
            }
        }
    }

    /**
     * Allows to start scanning mode manually and not during [SDKManager] initialization.
     */
    fun startCardReader() {
        nfcCallbackHandler.enableReaderMode(activity)
    }

    /**
     * Allows to stop scanning mode manually and not during [SDKManager] destruction flow.
     *
     * @param activity Activity, for which scanning should be stopped.
     */
    fun stopCardReader(activity: Activity) {
        nfcCallbackHandler.disableReaderMode(activity)
    }

    /**
     * Sets card data for ongoing payment. You can use this function if you don't want
     * to use library's default layout with custom data inputs
     *
     * @param cardNumber Credit/debit card number
     * @param cardExpiryMonth Expiration month of credit/debit card in MM format
     * @param cardExpiryYear Expiration year of credit/debit card in YY format
     * @param cardCvv Optional CVV of credit/debit card. It's mandatory only if the transaction data requires CVV
     */
    fun provideCardData(
        cardNumber: String, cardExpiryMonth: String,
        cardExpiryYear: String, cardCvv: String? = null
    ) {
        // The flag is set first so that NFC taps arriving while manual card data is processed are
        // ignored.
        isPaymentInProgress = true
        sdkInstance.transactionData?.apply {
            when {
                // An empty CVV string is not null and passes this check; only a missing CVV is
                // rejected.
                isCVVRequired && cardCvv == null -> {
                    callback?.onPaymentError(SdkInitializationError("Upon SDK initialization isCVVRequired was set to true, but no CVV was provided"))
                    eventManager.event = Events.PaymentError(SdkInitializationError("Upon SDK initialization isCVVRequired was set to true, but no CVV was provided"))
                    isPaymentInProgress = false
                }
                else -> {
                    // The expiry is joined as MM/YY, e.g. "04" and "27" become "04/27", the same
                    // shape the request gets from a scan.
                    initiatePayment(cardNumber, "$cardExpiryMonth/$cardExpiryYear", cardCvv)
                }
            }
        } ?: kotlin.run {
            // in case transactionData wasn't specified during SDK initialization
            callback?.onPaymentError(SdkInitializationError("Transaction data is required to proceed with the payment"))
            eventManager.event = Events.PaymentError(SdkInitializationError("Transaction data is required to proceed with the payment"))
            isPaymentInProgress = false
        }
    }

    // Displays custom dialog, on which client can enter CVV and choose to pay or not.
    // It is called when the transaction data requires CVV.
    private fun displayCvvDialog(
        cardNumber: String,
        cardExpiryDate: String
    ) {
        activity.runOnUiThread(
            CvvDialogRunnable(this, cardNumber, cardExpiryDate)
        )
    }

    // Calls createTransaction and launches payment depending on whether server responds with
    // success or error
    internal fun initiatePayment(
        cardNumber: String,
        cardExpiryDate: String,
        cardCvv: String? = null
    ) {
        callback?.onPaymentInProgress()
        eventManager.event = Events.PaymentInProgress
        // The transaction data is copied from the SDK at initiation, and every later read in this
        // payment uses this copy.
        this.transactionData = sdkInstance.transactionData
        // Any language other than "uk", "ru" or "en" falls back to "uk".
        val language = when (transactionData!!.language) {
            "uk" -> transactionData!!.language
            "ru" -> transactionData!!.language
            "en" -> transactionData!!.language
            else -> "uk"
        }
        val billingInfo = when {
            // A CVV given as null sends billing without CVV; any non-null value, even empty, is
            // sent as CVV billing.
            cardCvv == null -> BillingNoCVV(cardNumber, cardExpiryDate)
            else -> BillingCVV(cardNumber, cardExpiryDate, cardCvv)
        }
        val transactionCreateRequest = TransactionCreateRequest(
            generateAuthHeaders(transactionData!!.appID, transactionData!!.appToken),
            language,
            transactionData!!.serviceId,
            transactionData!!.point,
            transactionData!!.amount,
            transactionData!!.fields,
            billingInfo
        )
        // The request runs on the IO dispatcher, so the callbacks and events below are delivered
        // off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val response =
                    transactionApi.createTransaction(transactionCreateRequest.toRequestBody())
                when {
                    // Only a 200 counts as success; other 2xx codes go to the error branch.
                    response.isSuccessful && response.code() == 200 -> {
                        sdkInstance.handle3dsResponse(
                            activity,
                            response = response.body()!!,
                            paymentTimeoutInMinutes = transactionData!!.paymentTimeoutInMinutes,
                            paymentInProgressDelayInMilliseconds = transactionData!!.paymentInProgressDelayInMilliseconds
                        )
                    }
                    else -> {
                        val paymentError = parseErrorBody(response.errorBody())
                        callback?.onPaymentError(paymentError)
                        eventManager.event = Events.PaymentError(paymentError)
                        // On failure the flag is cleared so a new scan or manual entry can start
                        // another payment.
                        isPaymentInProgress = false
                    }
                }
            }
            // network error handling
            catch (e: Exception) {
                // Any exception, including one thrown by a null response body, is wrapped and
                // reported as a payment error.
                val paymentError = Throwable(e)
                callback?.onPaymentError(paymentError)
                eventManager.event = Events.PaymentError(paymentError)
                isPaymentInProgress = false
            }
        }
    }

    // okhttp client with user-agent and logging interceptors
    private fun provideOkHttpClient(): OkHttpClient {
        // BASIC level logs request and response lines only, without headers or bodies.
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC)
        // create dynamic user-agent header
        val userAgent: String = String.format(
            "Contactless NFC SDK/%s (%s; Android %s)",
            "4.1.0",
            Build.MODEL,
            Build.VERSION.RELEASE
        )
        val client: OkHttpClient.Builder =
            OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor(UserAgentInterceptor(userAgent))
        // Added after the user-agent interceptor, so it runs after it.
        client.addInterceptor(logging)
        return client.build()
    }

    // Generates auth headers for API request at each API call
    private fun generateAuthHeaders(appID: Int, appToken: String?): AuthHeaders {
        // A fresh random 24-byte nonce and 32-byte key are made on every call, so no two requests
        // share them.
        val lazySodium = LazySodiumAndroid(SodiumAndroid())
        val nonce: ByteArray = lazySodium.randomBytesBuf(24)
        val keyHex: String = lazySodium.sodiumBin2Hex(lazySodium.randomBytesBuf(32))
        val key: Key = Key.fromHexString(keyHex)
        val strNonce: String = lazySodium.sodiumBin2Hex(nonce)
        // The message is the token followed by the app ID, e.g. token "abc" and ID 12 give
        // "abc12"; a null token is appended as "null".
        val message = StringBuilder().append(appToken).append(appID).toString()
        // The key and nonce travel in the headers next to the ciphertext, so the server can open
        // the box.
        val encryptedToken: String = lazySodium.cryptoSecretBoxEasy(message, nonce, key)
        return AuthHeaders(
            appID,
            keyHex,
            strNonce,
            encryptedToken
        )
    }

    /**
     * Properties and functions for the current usage of [Retrofit]
     *
     * Not to be directly used outside of the [SDKManager]
     */
    internal interface TransactionApi {
        /**
         * The body is sent as a prebuilt RequestBody, so the Moshi converter only decodes the
         * response.
         */
        @POST("transaction/create")
        suspend fun createTransaction(@Body request: RequestBody): Response<TransactionCreateResponse>
    }
}
