/*
 * Declares what the login screen can ask of the data layer. This covers login by credentials or
 * Google token, logout, downloading POS and merchant data, session and shift bookkeeping, update
 * checks, APK download and SMS-confirmed password reset. Asynchronous work returns an RxJava
 * Completable, Single or Observable. Flags and cached values are read synchronously.
 */
package io.prirerel.pos.ui.presentation.login.interactors

import com.briraren.mpos.dto.UpdateInfoResponse
import com.briraren.mpos.dto.merchant.MerchantDto

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single

interface LoginInteractor : BaseInteractor {

    fun isScreenLocked(): Boolean

    fun setScreenLockStatus(isLocked: Boolean)

    fun logout(): Completable

    fun onLogout(): Observable<Any>

    fun isTablet(): Boolean

    fun getWrongPasswordError(): String

    fun login(username: String, password: String): Completable

    fun loginViaGoogle(googleToken: String):Completable

    fun downloadMasterPOS(): Completable

    fun downloadMerchant(): Completable

    fun getMerchant(): Single<MerchantDto>

    fun hasUnregisteredPurchase(): Boolean

    /**
     * Paired with increaseSessionCount, which raises the same counter.
     */
    fun getCurrentSessionsCount(): Long

    fun increaseSessionCount()

    fun loggedIn(): Boolean

    fun clearUpdateInfoCache(): Completable

    fun getToken(): String

    fun currentMerchantIsQuickServiceRestaurant(): Boolean

    fun isShiftStartingBalanceEntered(): Boolean

    fun shiftStartingBalanceEntered()

    fun sendShiftOpeningEvent(): Completable

    fun getLastEnteredLoginUsername(): String?

    fun checkUpdate(): Single<UpdateInfoResponse>

    fun getCachedUpdateInfo(): Single<UpdateInfoResponse>

    fun sendConfirmationSmsForPasswordReset(): Completable
    
    /**
     * This overload takes the phone number as a country code plus a number, along with the new
     * password. The separate resetPassword call takes the SMS confirmation code.
     */
    fun sendConfirmationSmsForPasswordReset(countryCode: String, phoneNumber: String
                                            , newPassword: String):Completable

    fun resetPassword(smsConfirmationCode: String): Completable

    fun uploadThisSessionToUserX()

    fun downloadAPK(path: String): Single<String>

    fun getCurrentDeviceSimCountryIsoCode():String
}
