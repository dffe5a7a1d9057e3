/*
 * Drives the sign-up flow for email and Google accounts, keeping partly entered registration data
 * in local storage and returning localized error texts from app resources. The email path sends a
 * code with sendConfirmationCodeToEmail, stores credentials with saveEmailRegistrationData, then
 * calls register with the code the user received. The Google path calls registerViaGoogle with the
 * Google token and a password. Both paths first get an SSO auth response and then pass it to
 * registerMerchant, which registers the merchant and saves the session tokens in shared
 * preferences. Each returned Completable delivers its result on the Android main thread.
 */
package io.prirerel.pos.domain.registration

import android.content.Context
import com.briraren.mpos.dto.user.MerchantRegisterWithSsoDto
import com.briraren.mpos.dto.user.ResetMobileDto
import io.prirerel.pos.R
import io.prirerel.pos.data.api.APIManager
import io.prirerel.pos.data.api.entities.AuthConfirmationRequest
import io.prirerel.pos.data.api.entities.AuthEmailRequest
import io.prirerel.pos.data.api.DEFAULT_ERROR
import io.prirerel.pos.data.api.entities.SsoGoogleRequest
import io.prirerel.pos.data.api.getErrors
import io.prirerel.pos.data.db.LocalStorage
import io.prirerel.pos.data.db.ResourceManager
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.services.firebase_messaging.interactors.FirebaseInteractor
import io.prirerel.pos.ui.isInt
import io.prirerel.pos.ui.presentation.registration.entities.RegistrationData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.koin.core.component.inject
import retrofit2.Response
import saldo.auth.entities.AuthSession
import saldo.auth.modules.AuthModule
import saldo.auth.sso.entities.auth.AuthResponse

/**
 * Gets all of its collaborators lazily through Koin injection, so a Koin context that provides
 * them must be running before any member is used.
 */
class RegistrationInteractorImpl: RegistrationInteractor {

    private val apiManager: APIManager by inject()
    private val sharedPrefs: SharedPrefs by inject()
    private val localStorage: LocalStorage by inject()
    private val resourceManager: ResourceManager by inject()
    private val firebaseInteractor: FirebaseInteractor by inject()
    private val context: Context by inject()

    override fun getMinPasswordLengthError(): String {
        return context.getString(R.string.min_password_length)
    }

    override fun getMaxPasswordLengthError(): String {
        return context.getString(R.string.max_password_length)
    }

    override fun getEnterEmailError(): String {
        return context.getString(R.string.provide_email)
    }

    override fun getPleasePickError(): String {
        return context.getString(R.string.please_pick)
    }

    /**
     * The mobile number goes both into the request DTO and as a separate argument. A failed
     * response fails with the message of its first parsed error, or with a fixed text when no
     * errors can be parsed.
     */
    override fun resendMobileConfirmationCode(mobile: String): Completable {
        return apiManager
            .resendMobileConfirmationCode(ResetMobileDto.builder()
                    .mobile(mobile)
                    .build(),
                mobile)
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    val errors = response.getErrors()
                    if (errors.isNotEmpty()) {
                        Completable.error(Throwable(errors[0].message))
                    } else {
                        Completable.error(Throwable("unsuccessful mobile confirmation request"))
                    }
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Any unsuccessful response fails with DEFAULT_ERROR, whatever error body the server sent.
     */
    override fun sendConfirmationCodeToEmail(email: String): Completable {
        return apiManager.authEmail("gplay",
                AuthEmailRequest(email))
            .flatMapCompletable { response ->
                if (response.isSuccessful) {
                    Completable.complete()
                } else {
                    Completable.error(Throwable(DEFAULT_ERROR))
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * When nothing is stored yet, new data is created with only the Google token and null email
     * and password. Otherwise gauthToken is set on the object the storage returns, leaving its
     * email and password as they are.
     */
    override fun saveGAuthRegistrationToken(gauthToken: String) {
        if (localStorage.getEnteredRegistrationData() == null) {
            localStorage.setEnteredRegistrationData(RegistrationData(
                null,
                null,
                gauthToken))
        } else {
            localStorage.getEnteredRegistrationData()?.gauthToken = gauthToken
        }
    }

    override fun getRegistrationData(): RegistrationData? {
        return localStorage.getEnteredRegistrationData()
    }

    override fun saveRegistrationData(registrationData: RegistrationData) {
        localStorage.setEnteredRegistrationData(registrationData)
    }

    /**
     * Works like saveGAuthRegistrationToken: it creates new data when none exists, otherwise it
     * sets email and password on the object the storage returns.
     */
    override fun saveEmailRegistrationData(email: String, password: String) {
        if (localStorage.getEnteredRegistrationData() == null) {
            localStorage.setEnteredRegistrationData(RegistrationData(
                email,
                password))
        } else {
            localStorage.getEnteredRegistrationData()?.email = email
            localStorage.getEnteredRegistrationData()?.password = password
        }
    }

    /**
     * Runs three steps in order: Google SSO auth, merchant registration with that response, and
     * AuthModule's own Google sign-in. A failure in any step skips the steps after it.
     */
    override fun registerViaGoogle(
        gAuthToken: String,
        password: String
    ): Completable {
        // Read once when the call is made, so a token saved after this point is not sent. A
        // missing token reaches registerMerchant as null.
        val firebaseToken = sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name)

        val deviceId = resourceManager.getDeviceId()
        return apiManager.authGoogle("gplay",
                "io.prirerel.pos",
                resourceManager.getLanguage(),
                "Android",
                SsoGoogleRequest(deviceId, deviceId, gAuthToken))
            .flatMapCompletable { response ->
                registerMerchant(firebaseToken, password, response)
            }
            .toSingleDefault(true)
            .flatMapCompletable {
                AuthModule.getInstance()
                    .authWithGoogle(gAuthToken)
                    .flatMapCompletable {
                        // A result that is an Error fails the chain with its message. Any other
                        // result counts as success.
                        if (it is Error) {
                            Completable.error(Throwable(it.message))
                        } else {
                            Completable.complete()
                        }
                    }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun clearUnregisteredPurchaseInfo() {
        sharedPrefs.clear(SharedPrefs.Keys.KEY_SUBSCRIPTION_BOUGHT.name)
    }

    override fun register(confirmationCode: String): Completable {
        // Stops the token clearing before the token is read on the next line, so the token sent to
        // the server is still present.
        firebaseInteractor.stopFirebaseMessagingTokenClearing()

        val firebaseToken = sharedPrefs.getString(SharedPrefs.Keys.KEY_FIREBASE_MESSAGING_TOKEN.name)

        // A null password becomes an empty string inside registerMerchant. A missing email is
        // saved to AuthModule as an empty string.
        val password = localStorage.getEnteredRegistrationData()?.password
        val email = localStorage.getEnteredRegistrationData()?.email ?: ""
        val language = resourceManager.getLanguage()

        return apiManager.confirmEmail("gplay",
                language,
                "android",
                AuthConfirmationRequest(
                    if (confirmationCode.isInt()) confirmationCode.toInt() else 0,
                    resourceManager.getDeviceId(),
                    resourceManager.getDeviceId()))
            .flatMap { response ->
                registerMerchant(firebaseToken, password, response)
                    .toSingleDefault(response)
            }
            .flatMapCompletable {
                // With no response body, nothing is saved and the call still completes.
                if (it.body() != null) {
                    AuthModule.getInstance().saveAuthResponse(
                        email,
                        it.body()!!,
                        AuthSession.EMAIL)
                } else {
                    Completable.complete()
                }
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Turns an SSO auth response into a merchant account and stores the resulting session.
     * Wrapping the check in Single.just defers it until subscription.
     */
    private fun registerMerchant(
        firebaseToken: String?,
        password: String?,
        response: Response<AuthResponse>
    ): Completable {
        return Single.just(true)
            .flatMap {
                // An unsuccessful auth response fails with DEFAULT_ERROR and sends no registration
                // request. A missing access token is sent as an empty string.
                if (response.isSuccessful) {
                    apiManager.registerMerchantWithSso(
                        response.body()?.jwt?.accessToken ?: "",
                        MerchantRegisterWithSsoDto.builder()
                            .timezone(resourceManager.getTimezone())
                            .vendor(vendor)
                            .language(resourceManager.getLanguage())
                            .device(resourceManager.getDeviceId())
                            .fcmToken(firebaseToken)
                            .password(password ?: "")
                            .build())
                } else {
                    Single.error(Throwable(DEFAULT_ERROR))
                }
            }
            .flatMapCompletable {
                if (it.isSuccessful) {
                    // Only after a successful registration are the unregistered purchase flag
                    // cleared and the access and refresh tokens saved. A missing token is stored
                    // as an empty string.
                    clearUnregisteredPurchaseInfo()
                    sharedPrefs.save(
                        SharedPrefs.Keys.KEY_TOKEN.name,
                        it.body()?.response?.data?.token ?: "")
                    sharedPrefs.save(
                        SharedPrefs.Keys.KEY_REFRESH_TOKEN.name,
                        it.body()?.response?.data?.refreshToken ?: "")
                    Completable.complete()
                } else {
                    // Uses the message of the first parsed error when there is one, otherwise
                    // DEFAULT_ERROR.
                    val error = it.getErrors().firstOrNull()
                    Completable.error(Throwable(
                        error?.message ?: DEFAULT_ERROR
                    ))
                }
            }
    }

    /**
     * Lowercases the brand name string with the device's default locale, so the result can differ
     * between locales.
     */
    private val vendor: String
        get() = context.getString(R.string.brand_name).toLowerCase()

    override fun getTermsOfUsageLink(): String {
        return "https://terms.example/en/terms-conditions"
    }
}
