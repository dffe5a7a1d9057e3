/*
 * Runs the login-side work of the point-of-sale app: password and Google sign-in, password reset
 * by SMS code, downloading and caching app updates, loading merchant and master-device data, and
 * small flags kept in SharedPrefs. Each network method takes an HTTP response from APIManager. A
 * response that is not successful becomes an error carrying the first server error message, or
 * else a fixed fallback text. A successful one writes tokens or data into SharedPrefs or
 * LocalStorage. Password reset takes two calls: the first stores the phone and new password in
 * LocalStorage, and resetPassword reads them back together with the SMS code. Tokens saved at
 * login are what loggedIn and getToken read later.
 */
package io.prirerel.pos.ui.presentation.login.interactors

import android.content.Context
import android.telephony.TelephonyManager
import android.util.Log
import com.google.gson.Gson
import com.briraren.enumerated.CashDrawerEventType
import com.briraren.mpos.dto.UpdateInfoResponse
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.report.OpenShiftListRequest
import com.briraren.mpos.dto.report.OpenShiftRequest
import com.briraren.mpos.dto.user.LoginRequest
import com.briraren.mpos.dto.user.ResetMobileDto
import com.briraren.mpos.dto.user.TokenDto
import com.briraren.mpos.dto.user.UpdatePasswordDto
import com.briraren.mpos.dto.user.UserInfoResponse
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.entities.SsoGoogleRequest
import io.prirerel.pos.data.api.events_tracker.EventTrackingManager
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.notifications.PushNotificationManager
import io.prirerel.pos.domain.user.LogoutStateHandler
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.ui.isTablet
import io.prirerel.pos.ui.presentation.reset_password.entities.ResetPassword
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.Calendar
import java.util.TimeZone
import okhttp3.ResponseBody
import org.koin.core.component.inject
import saldo.auth.modules.AuthModule
import saldo.auth.usecases.sso.UpdateModulesState

/**
 * Dependencies are resolved lazily through Koin's inject on first access, so building the class
 * does no lookups.
 */
class LoginInteractorImpl : LoginInteractor {

    private val resourceManager: ResourceManager by inject()
    private val eventTrackingManager: EventTrackingManager by inject()
    private val apiManager: APIManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val context: Context by inject()
    private val pushNotificationManager: PushNotificationManager by inject()
    private val firebaseInteractor: FirebaseInteractor by inject()
    /**
     * One Gson instance writes the merchant into prefs and parses the stored merchant and user
     * JSON back.
     */
    private val gson = Gson()
    private val logoutStateHandler: LogoutStateHandler by inject()
    private val eventsTrackingManager: EventTrackingManager by inject()

    override fun isShiftStartingBalanceEntered(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.Keys.KEY_SHIFT_STARTING_BALANCE_ENTERED.name)
    }

    /**
     * The flag is set to true here and cleared in this class only by logout.
     */
    override fun shiftStartingBalanceEntered() {
        sharedPrefs.save(SharedPrefs.Keys.KEY_SHIFT_STARTING_BALANCE_ENTERED.name, true)
    }

    private val localStorage: LocalStorage by inject()

    override fun sendConfirmationSmsForPasswordReset(
        countryCode: String,
        phoneNumber: String,
        newPassword: String
    ): Completable {
        // Overwrites any pending reset data, so a new request replaces the phone and password of
        // an earlier one.
        localStorage.resetPassword = ResetPassword(countryCode, phoneNumber, newPassword, null)
        return sendConfirmationSmsForPasswordReset()
    }

    /**
     * Needs reset data already in LocalStorage and fails with an error otherwise. Country code and
     * number are joined without a separator, so code 49 and number 1234567 are sent as 491234567.
     */
    override fun sendConfirmationSmsForPasswordReset(): Completable {
        localStorage.resetPassword?.let {
            val resetMobileDto = ResetMobileDto.builder()
                .mobile(it.countryCode + it.phoneNumber)
                .build()

            return apiManager.requestCodeForPasswordReset(resetMobileDto)
                .flatMapCompletable {
                    if (it.isSuccessful) {
                        Completable.complete()
                    } else {
                        // Only the first server error message is reported, and the rest are
                        // dropped.
                        val errors = it.getErrors()
                        if (errors.isNotEmpty()) {
                            Completable.error(Throwable(errors[0].message))
                        } else {
                            Completable.error(Throwable("unsuccessful sms confirmation request"))
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
        } ?: return Completable.error(Throwable("no credentials has been found in local storage"))
    }

    /**
     * The second step of the reset. It sends the SMS code, this device's id and the stored phone
     * and new password, and fails if no reset data was stored first.
     */
    override fun resetPassword(smsConfirmationCode: String): Completable {
        localStorage.resetPassword?.let {
            val updatePasswordDto = UpdatePasswordDto.builder()
                .code(smsConfirmationCode)
                .device(resourceManager.deviceId)
                .mobile(it.countryCode + it.phoneNumber)
                .newPassword(it.newPassword)
                .build()
            // Success only completes. No token from this call is saved here.
            return apiManager.resetPasswordAndLogin(updatePasswordDto)
                .flatMapCompletable {
                    if (it.isSuccessful) {
                        Completable.complete()
                    } else {
                        val errors = it.getErrors()
                        if (errors.isNotEmpty()) {
                            Completable.error(Throwable(errors[0].message))
                        } else {
                            Completable.error(Throwable("unsuccessful reset password request"))
                        }
                    }
                }.observeOn(AndroidSchedulers.mainThread())
        } ?: return Completable.error(Throwable("no credentials has been found in local storage"))
    }

    override fun currentMerchantIsQuickServiceRestaurant(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.PrivateSetterKeys.KEY_QUICK_SERVICE_RESTAURANT.name)
    }

    override fun getWrongPasswordError(): String {
        return context.getString(R.string.wrong_password)
    }

    override fun isScreenLocked(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.Keys.KEY_SCREEN_LOCKED.name)
    }

    override fun setScreenLockStatus(isLocked: Boolean) {
        sharedPrefs.save(SharedPrefs.Keys.KEY_SCREEN_LOCKED.name, isLocked)
    }

    override fun isTablet() = context.isTablet()

    /**
     * Clears the bought-subscription flag read by hasUnregisteredPurchase. Both login paths call
     * it once the server accepts the login.
     */
    private fun clearUnregisteredPurchaseInfo() {
        sharedPrefs.clear(SharedPrefs.Keys.KEY_SUBSCRIPTION_BOUGHT.name)
    }

    /**
     * Signs in with Google in three chained steps: Google auth, then the app's SSO login with the
     * returned JWT, then the auth module. A failure at any step fails the whole Completable.
     */
    override fun loginViaGoogle(googleToken: String): Completable {
        firebaseInteractor.stopFirebaseMessagingTokenClearing()
        val firebaseToken = sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name)
        // The device id fills both id fields of SsoGoogleRequest and is also sent to postSsoLogin.
        val androidId = resourceManager.deviceId
        return apiManager.authGoogle(
            "gplay",
            "io.prirerel.pos",
            resourceManager.language,
            "Android",
            SsoGoogleRequest(androidId, androidId, googleToken)
        )
            .flatMap {
                if (it.isSuccessful) {
                    // A body without a JWT still goes on with an empty access token rather than
                    // failing at this step.
                    val token = it.body()?.jwt?.accessToken ?: ""
                    apiManager.postSsoLogin(token, androidId, firebaseToken)
                } else {
                    // The error text is the raw error body, or "some error." when there is none.
                    Single.error(Throwable(it.errorBody()?.string() ?: "some error."))
                }
            }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    clearUnregisteredPurchaseInfo()
                    // Tokens are saved before the auth module runs, so they stay stored even if
                    // the auth-module step then fails.
                    saveTokenDto(it.body()?.response?.data)
                    loginViaAuthModule(googleToken)
                } else {
                    val errors = it.getErrors()
                    Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else DEFAULT_ERROR))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the password path, an Error from the auth module here fails the Google login.
     */
    private fun loginViaAuthModule(googleToken: String): Completable {
        return AuthModule.getInstance().authWithGoogle(googleToken)
            .flatMap {
                // A value of type Error is turned into a failure with its message. Any other value
                // starts purchaseFlow, whose result is thrown away.
                if (it is Error) {
                    Single.error(Throwable(it.message))
                } else {
                    UpdateModulesState.purchaseFlow()
                }
            }.flatMapCompletable {
                Completable.complete()
            }
    }

    /**
     * Password login. The server's answer is checked first, then the auth module is loaded with
     * the SSO tokens, then the username and tokens are saved.
     */
    override fun login(username: String, password: String): Completable {
        firebaseInteractor.stopFirebaseMessagingTokenClearing()
        val firebaseToken = sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name)
        val androidId = resourceManager.deviceId
        return apiManager.postLogin(LoginRequest(username, password, androidId, firebaseToken))
            .observeOn(Schedulers.io())
            .flatMap {
                if (it.isSuccessful) {
                    clearUnregisteredPurchaseInfo()
                    Single.just(it)
                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Single.error(Throwable(errors[0].message))
                    } else {
                        Single.error(Throwable("unsuccessful login request"))
                    }
                }
            }
            .flatMap {
                // Missing SSO tokens become empty strings and are still passed to the auth module.
                val ssoToken = it.body()?.response?.data?.ssoToken ?: ""
                val ssoRefreshToken = it.body()?.response?.data?.ssoRefreshToken ?: ""
                // Any auth-module failure is swallowed and the server response is passed on, so
                // password login still succeeds without SSO.
                loginViaAuthModule(ssoToken, ssoRefreshToken)
                    .onErrorComplete()
                    .toSingleDefault(it)
            }
            .flatMapCompletable {
                //on successful login
                sharedPrefs.save(SharedPrefs.Keys.KEY_LOGIN_USERNAME.name, username)
                // With no data in the body, both tokens are saved as empty strings.
                saveTokenDto(it.body()?.response?.data)
                Completable.complete()
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * loadSSOUser's completion is turned into a Single so that purchaseFlow can follow it. Only
     * completion or error reaches the caller.
     */
    private fun loginViaAuthModule(ssoToken: String, ssoRefreshToken: String): Completable {
        return AuthModule.getInstance().loadSSOUser(ssoToken, ssoRefreshToken)
            .toSingleDefault(true)
            .flatMap { UpdateModulesState.purchaseFlow() }
            .flatMapCompletable { Completable.complete() }
    }

    private fun saveTokenDto(tokenDto: TokenDto?) {
        // A null dto still writes KEY_TOKEN as an empty string, so the hasKey check in loggedIn
        // then passes and only the stored user decides the result.
        sharedPrefs.save(SharedPrefs.Keys.KEY_TOKEN.name, tokenDto?.token ?: "")
        sharedPrefs.save(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name, tokenDto?.refreshToken ?: "")
    }

    // Warns when the device clock is more than 10 minutes off the server time,
    // otherwise when the device timezone differs from the merchant's
    private fun handleReceivedServerTimeAndTimezone(serverTime: Long, merchantTimezone: String?) {
        // Example: device time 12:15:00 and server time 12:04:00 give an offset of 660000 ms,
        // which is over the limit, so the wrong-time notice is shown and the timezone is never
        // checked.
        val currentDateTime = Calendar.getInstance().timeInMillis
        val timezone = TimeZone.getDefault()?.id
        val timeOffset = currentDateTime - serverTime
        // An offset of exactly ±600000 ms still counts as correct time.
        if (timeOffset > 600000L || timeOffset < -600000L) {
            pushNotificationManager.showSimpleTextNotification(
                brandName,
                context.getString(R.string.wrong_device_time),
                PushNotificationManager.OnClickAction.OPEN_SETTINGS,
                false
            )
        } else if (merchantTimezone != null && timezone != null && timezone != merchantTimezone) {
            pushNotificationManager.showSimpleTextNotification(
                brandName,
                context.getString(R.string.wrong_device_timezone),
                PushNotificationManager.OnClickAction.OPEN_SETTINGS,
                false
            )
        }
    }

    /**
     * Read from resources on every access, so it follows the current locale.
     */
    private val brandName: String
        get() = context.getString(R.string.brand_name)

    override fun onLogout(): Observable<Any> {
        return logoutStateHandler.onUserLoggedOut()
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The body is written to disk inside flatMap, on whatever thread downloadFile emits on.
     * Success emits the saved file path and a write failure emits an error.
     */
    override fun downloadAPK(path: String): Single<String> {
        return apiManager.downloadFile(path)
            .flatMap { responseBody ->
                if (writeResponseBodyToDisk(responseBody))
                    Single.create { it.onSuccess(appFile) }
                else
                    Single.error(Throwable("file saving error"))
            }.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always the same path in the app's external files dir, so each download replaces the last
     * one. A null dir makes the !! throw.
     */
    val appFile: String
        get() = context.getExternalFilesDir(null)!!.absolutePath + File.separator + "soma.apk"

    /**
     * Copies the body to appFile in 4096-byte chunks, returns true once flushed and false on any
     * IOException. Both streams are closed in finally whatever the outcome.
     */
    internal fun writeResponseBodyToDisk(body: ResponseBody): Boolean {
        try {
            val apkFile = File(

                appFile
            )

            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null

            try {
                val buffer = ByteArray(4096)

                body.contentLength()

                inputStream = body.byteStream()
                outputStream = FileOutputStream(apkFile)

                // read returns -1 at end of stream. A 10000-byte body reads 4096, 4096 and 1808
                // bytes, then -1 ends the loop.
                while (true) {
                    val read = inputStream!!.read(buffer)

                    if (read == -1) {
                        break
                    }

                    outputStream.write(buffer, 0, read)
                }

                outputStream.flush()

                return true
            } catch (e: IOException) {
                return false
            } finally {
                inputStream?.close()
                outputStream?.close()
            }
        } catch (e: IOException) {
            return false
        }

    }

    /**
     * Reads the cache at subscribe time, not at call time. checkUpdate fills the cache and
     * clearUpdateInfoCache empties it.
     */
    override fun getCachedUpdateInfo(): Single<UpdateInfoResponse> {
        return Single.create<UpdateInfoResponse> {
            val cachedUpdateResponse = localStorage.currentUpdateInfo
            if (cachedUpdateResponse != null) {
                it.onSuccess(cachedUpdateResponse)
            } else {
                it.onError(Throwable("no cached update info"))
            }
        }
    }

    override fun clearUpdateInfoCache(): Completable {
        return Completable.create {
            // Clearing happens only when the Completable is subscribed.
            localStorage.currentUpdateInfo = null
            it.onComplete()
        }
    }

    /**
     * A successful response whose data is null takes the error branch too, so callers get an error
     * instead of a null value.
     */
    override fun checkUpdate(): Single<UpdateInfoResponse> {
        return apiManager.getUpdateInfo()
            .flatMap {
                val data = if (it.isSuccessful) it.body()?.response?.data else null
                if (data != null) {
                    // The cache is updated only when data arrives, so a failed check keeps the
                    // previous cached info.
                    localStorage.currentUpdateInfo = data
                    Single.create<UpdateInfoResponse> { emitter -> emitter.onSuccess(data) }
                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Single.error(Throwable(errors[0].message))
                    } else {
                        Single.error(Throwable("unsuccessful update request"))
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Clears the tokens and the shift flag, then runs the event tracker's logoutUser. User JSON,
     * merchant and the last username are kept, so getLastEnteredLoginUsername still works after
     * logout.
     */
    override fun logout(): Completable {
        return Completable.create {
            Log.d("tokenfixasdasd", "logout HERE")
            firebaseInteractor.clearFirebaseMessagingToken()
            sharedPrefs.clear(SharedPrefs.Keys.KEY_TOKEN.name)
            sharedPrefs.clear(SharedPrefs.Keys.KEY_REFRESH_TOKEN.name)
            sharedPrefs.clear(SharedPrefs.Keys.KEY_SHIFT_STARTING_BALANCE_ENTERED.name)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .andThen(eventTrackingManager.logoutUser())
            .observeOn(AndroidSchedulers.mainThread())
    }

    override fun loggedIn(): Boolean {
        // Both conditions are needed: a saved token key and a non-blank stored user, so a saved
        // token with no user reads as logged out.
        return sharedPrefs.hasKey(SharedPrefs.Keys.KEY_TOKEN.name) && sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name).isNotBlank()
    }

    override fun hasUnregisteredPurchase(): Boolean {
        return sharedPrefs.getBool(SharedPrefs.Keys.KEY_SUBSCRIPTION_BOUGHT.name)
    }

    override fun getToken() = sharedPrefs.getString(SharedPrefs.Keys.KEY_TOKEN.name)

    override fun getLastEnteredLoginUsername(): String {
        return sharedPrefs.getString(SharedPrefs.Keys.KEY_LOGIN_USERNAME.name)
    }

    /**
     * A missing serverTime falls back to 0, so the offset equals the device clock and the
     * wrong-time notice is shown. Null data is stored by Gson as the text "null".
     */
    override fun downloadMerchant(): Completable {
        return apiManager.getMerchantInfo()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    handleReceivedServerTimeAndTimezone(
                        it.body()?.response?.serverTime ?: 0L,
                        it.body()?.response?.data?.merchantConfiguration?.timezone
                    )
                    sharedPrefs.save(
                        SharedPrefs.Keys.KEY_MERCHANT.name,
                        gson.toJson(it.body()?.response?.data)
                    )

                    // Runs only after a successful merchant load, once the merchant is saved.
                    eventTrackingManager.resetEventsLoggingStatus()
                    Completable.complete()

                } else {
                    val errors = it.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("unsuccessful merchant request"))
                    }

                }
            }
    }

    /**
     * Never fails: an unsuccessful response, a missing device or a network error all just
     * complete. The id is saved only when present, so an earlier value stays otherwise.
     */
    override fun downloadMasterPOS(): Completable {
        return apiManager.getMasterDevice()
            .flatMapCompletable {
                if (it.isSuccessful) {
                    val deviceId = it.body()?.response?.data?.device
                    if (deviceId != null) {
                        sharedPrefs.save(
                            SharedPrefs.Keys.KEY_MASTER_POS_DEVICEID.name,
                            deviceId
                        )
                        Completable.complete()
                    } else {
                        Completable.complete()
                    }

                } else {
                    Completable.complete()
                }
            }
            .onErrorComplete()
    }

    /**
     * Parses the stored merchant JSON each time it is subscribed, so it reflects the last
     * downloadMerchant.
     */
    override fun getMerchant(): Single<MerchantDto> {
        return Single.create {
            val merchantStr = sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name)
            it.onSuccess(gson.fromJson(merchantStr, MerchantDto::class.java))
        }
    }

    /**
     * Builds a one-item open-shift list from the stored user and the device clock. Any exception
     * while building, such as unparsable user JSON, falls through to plain completion, and network
     * errors are swallowed too.
     */
    override fun sendShiftOpeningEvent(): Completable {
        try {
            val userInfoResponseData =
                sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name)
            val userInfo = gson.fromJson(userInfoResponseData, UserInfoResponse::class.java)
            val employeeCode = userInfo.username
            // For first name "Ann" and last name "Lee" the employee name is "Ann Lee".
            val employeeName = userInfo.firstName + " " + userInfo.lastName
            val deviceId = resourceManager.deviceId
            val role = userInfo.role
            val cashDrawerEventType = CashDrawerEventType.OPEN_SHIFT.name
            val openShiftDate = Calendar.getInstance().timeInMillis

            val body = listOf(
                OpenShiftRequest(
                    employeeCode,
                    employeeName,
                    deviceId,
                    role,
                    cashDrawerEventType,
                    openShiftDate
                )
            )
            return apiManager.registerShiftOpen(OpenShiftListRequest(body))
                .flatMapCompletable { Completable.complete() }
                .onErrorComplete()
                .observeOn(AndroidSchedulers.mainThread())
        } catch (e: Exception) {

        }
        return Completable.complete()
    }

    /**
     * Returns the country of the registered network from TelephonyManager, not of the SIM, and
     * returns an empty string if the lookup throws.
     */
    override fun getCurrentDeviceSimCountryIsoCode(): String {
        try {
            val telephonyManager: TelephonyManager =
                context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            return telephonyManager.networkCountryIso

        } catch (e: Exception) {
            return ""
        }
    }

    override fun uploadThisSessionToUserX() {
    }

    /**
     * Stops counting at Long.MAX_VALUE - 1: a stored count of MAX_VALUE - 2 becomes MAX_VALUE - 1,
     * and later calls leave it unchanged.
     */
    override fun increaseSessionCount() {
        val currentCount = sharedPrefs.getLong(SharedPrefs.Keys.KEY_SESSIONS_AMOUNT.name)
        if (currentCount < Long.MAX_VALUE - 1) {
            sharedPrefs.save(SharedPrefs.Keys.KEY_SESSIONS_AMOUNT.name, currentCount + 1)
        }
    }

    override fun getCurrentSessionsCount(): Long {
        return sharedPrefs.getLong(SharedPrefs.Keys.KEY_SESSIONS_AMOUNT.name)
    }


}
