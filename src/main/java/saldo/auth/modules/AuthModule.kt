/*
 * Signs users in against an SSO API and keeps the resulting tokens, user and session kind in local
 * storage. Each sign-in method builds a request from the device name, device uid and reference,
 * then passes the call to handleAuthResponse. On success, handleAuthResponse persists the tokens
 * and user, notifies AuthModuleCore.ssoUserHandler and runs UpdateModulesState.authFlow before
 * emitting. signOut removes the same storage keys and clears the sync storage, and auth state is
 * read from the shared maps in AuthModuleCore under "auth_state_value".
 */
package saldo.auth.modules

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import okhttp3.OkHttpClient
import org.joda.time.DateTime
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import saldo.auth.AuthModuleCore
import saldo.auth.entities.AuthSession
import saldo.auth.entities.AuthState
import saldo.auth.local.data.LocalStorage
import saldo.auth.local.data.StorageFactory
import saldo.auth.local.data.SyncStorage
import saldo.auth.sso.ApiSsoService
import saldo.auth.sso.SsoServicesFactory
import saldo.auth.sso.asError
import saldo.auth.sso.entities.SSOUser
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.AuthResult
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import saldo.auth.sso.entities.auth.SocialAuthRequest
import saldo.auth.sso.getMessage
import saldo.auth.usecases.UpdateModulesLiveData
import saldo.auth.usecases.sso.CreateAuthorizedHttpClient
import saldo.auth.usecases.sso.GetDeviceName
import saldo.auth.usecases.sso.GetDeviceUid
import saldo.auth.usecases.sso.GetReference
import saldo.auth.usecases.sso.UpdateModulesState

/**
 * The constructor is private, so the companion's eagerly built instance is the only one, reached
 * through getInstance.
 */
class AuthModule private constructor() {
  companion object {
    private val instance: AuthModule = AuthModule()

    fun getInstance(): AuthModule = instance
  }

  /**
   * Each dependency is lazy, so the factories are first read on first use rather than when the
   * singleton is built.
   */
  private val apiSsoService: ApiSsoService by lazy { SsoServicesFactory.apiSsoService }

  private val authorizedApiSsoService: ApiSsoService by lazy { SsoServicesFactory.authorizedApiSsoService }

  private val localStorage: LocalStorage by lazy { StorageFactory.localStorage }

  private val syncStorage: SyncStorage by lazy { StorageFactory.syncStorage }

  /**
   * The first call creates a MutableLiveData and registers it in the shared map, so later calls
   * return that same object. A value of another class stored under the key makes the cast throw.
   */
  fun getAuthStateLiveData(): LiveData<AuthState> =
    (AuthModuleCore.liveDatas["auth_state_value"] as MutableLiveData<AuthState>?
      ?: MutableLiveData<AuthState>().also { AuthModuleCore.liveDatas["auth_state_value"] = it })

  /**
   * This returns null until something stores a value under the key.
   */
  fun getAuthState(): AuthState? = AuthModuleCore.values["auth_state_value"] as AuthState?

  fun authWithConfirmationCode(code: Long): Single<AuthResult> {
    val deviceName = GetDeviceName()
    val deviceUid = GetDeviceUid()
    val reference = GetReference()
    val request = OtpConfirmationRequest(
      deviceName,
      deviceUid,
      reference,
      code
    )
    // Code confirmation completes an email sign-in, so the session is recorded as EMAIL.
    return handleAuthResponse(apiSsoService.applyConfirmationCode(request), AuthSession.EMAIL)
  }

  fun authWithFacebook(token: String): Single<AuthResult> {
    val deviceName = GetDeviceName()
    val deviceUid = GetDeviceUid()
    val reference = GetReference()
    val request = SocialAuthRequest(
      deviceName,
      deviceUid,
      reference,
      token
    )
    return handleAuthResponse(apiSsoService.authWithFacebook(request), AuthSession.FACEBOOK)
  }

  fun authWithGoogle(token: String): Single<AuthResult> {
    val deviceName = GetDeviceName()
    val deviceUid = GetDeviceUid()
    val reference = GetReference()
    val request = SocialAuthRequest(
      deviceName,
      deviceUid,
      reference,
      token
    )
    return handleAuthResponse(apiSsoService.authWithGoogle(request), AuthSession.GOOGLE)
  }

  fun authWithApple(token: String): Single<AuthResult> {
    val deviceName = GetDeviceName()
    val deviceUid = GetDeviceUid()
    val reference = GetReference()
    val request = SocialAuthRequest(
      deviceName,
      deviceUid,
      reference,
      token
    )
    return handleAuthResponse(apiSsoService.authWithApple(request), AuthSession.APPLE)
  }

  fun requestConfirmationCode(email: String): Single<AuthResult> {
    val request = EmailAuthRequest(email)
    // Only the code request is sent here. A non-successful HTTP response becomes AuthResult.Error
    // instead of a failed Single, while transport failures still reach the subscriber as errors.
    return apiSsoService
      .requestConfirmationCode(request)
      .map { response ->
        if (response.isSuccessful()) {
          localStorage.putString("sso_auth_email", email)
          localStorage.putLong("sso_confirm_code_request_time", DateTime.now().millis)
          AuthResult.Success
        } else {
          AuthResult.Error(getMessage(response.asError()))
        }
      }
  }

  /**
   * These keys cover every key the sign-in paths below write. The auth state is refreshed last, so
   * observers see it only after all entries are cleared.
   */
  fun signOut() {
    localStorage.clearEntry("sso_confirm_code_request_time")
    localStorage.clearEntry("sso_access_token")
    localStorage.clearEntry("sso_refresh_token")
    localStorage.clearEntry("sso_auth_email")
    localStorage.clearEntry("sso_is_new")
    localStorage.clearEntry("sso_user")
    localStorage.clearEntry("sso_auth_session")
    syncStorage.clear()
    UpdateModulesLiveData.updateAuthState()
  }

  fun <T> createCloudService(
    cloudServiceUrl: String,
    clazz: Class<T>,
    httpClientConfig: OkHttpClient.Builder.() -> Unit = {},
    retrofitConfig: Retrofit.Builder.() -> Unit = {}
  ): T {
    // httpClientConfig runs with the builder that CreateAuthorizedHttpClient hands to its lambda.
    val httpClient = CreateAuthorizedHttpClient { httpClientConfig(this) }

    // retrofitConfig runs before the Gson converter and RxJava2 adapter are added. Retrofit
    // consults factories in the order they were added, so any converter or adapter the caller adds
    // takes precedence over these.
    val retrofitBuilder = Retrofit.Builder()
      .baseUrl(cloudServiceUrl)
      .client(httpClient)
      .apply { retrofitConfig() }

    return retrofitBuilder
      .addConverterFactory(GsonConverterFactory.create(AuthModuleCore.gson))
      .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
      .build()
      .create(clazz)
  }

  fun loadSSOUser(token: String, refreshToken: String): Completable {
    // The tokens are written before the request is made, and they stay stored even if the request
    // fails.
    localStorage.putString("sso_access_token", token)
    localStorage.putString("sso_refresh_token", refreshToken)

    return authorizedApiSsoService.getSSOAccount()
      .flatMapCompletable {
        val user = it.body()
        // A successful response with a null body completes without storing a user or calling the
        // handler.
        if (it.isSuccessful() && user != null) {
          localStorage.putString("sso_auth_email", user.email)
          localStorage.putLong("sso_confirm_code_request_time", DateTime.now().millis)
          localStorage.putBoolean("sso_is_new", user.isNew)
          localStorage.putObject("sso_user", user)
          // The email and request time written just above are removed here, so after a successful
          // load neither entry remains.
          localStorage.clearEntry("sso_auth_email")
          localStorage.clearEntry("sso_confirm_code_request_time")
          AuthModuleCore.ssoUserHandler?.invoke(user)
          Completable.complete()
        } else {
          if (it.isSuccessful()) {
            Completable.complete()
          } else {
            val e = getMessage(it.asError())
            Log.d("errasdasdor", "e: $e")
            // The server's error message becomes the Throwable message, so subscribers receive it
            // through onError.
            Completable.error(Throwable(e))
          }
        }
      }
      .subscribeOn(Schedulers.io())
  }

  fun saveAuthResponse(
    email: String,
    authResponse: AuthResponse,
    authSession: AuthSession
  ): Completable {
    // Nothing is written until the result is subscribed. The Boolean only triggers authFlow, and
    // the Completable discards that flow's value.
    return Single.create { emitter: SingleEmitter<Boolean> ->
      localStorage.putString("sso_auth_email", email)
      localStorage.putLong("sso_confirm_code_request_time", DateTime.now().millis)
      localStorage.putString("sso_access_token", authResponse.jwt.accessToken)
      localStorage.putString("sso_refresh_token", authResponse.jwt.refreshToken)
      localStorage.putBoolean("sso_is_new", authResponse.user.isNew)
      localStorage.putString("sso_auth_session", authSession.name)
      localStorage.putObject("sso_user", authResponse.user)
      localStorage.clearEntry("sso_auth_email")
      localStorage.clearEntry("sso_confirm_code_request_time")
      AuthModuleCore.ssoUserHandler?.invoke(authResponse.user)
      emitter.onSuccess(true)
    }
      .flatMap { UpdateModulesState.authFlow() }
      .flatMapCompletable { Completable.complete() }
  }

  fun handleAuthResponse(
    responseSingle: Single<Response<AuthResponse>>,
    authSession: AuthSession
  ): Single<AuthResult> {
    // First the HTTP status is mapped to an AuthResult. Then only Success waits for
    // UpdateModulesState.authFlow, and the original result is re-emitted after it.
    return responseSingle
      .map { response ->
        when (response.code()) {
          in 200..299 -> {
            val body = response.body()
            // A 2xx response with no parseable body, such as 204, falls to the error branch and
            // stores nothing.
            if (body is AuthResponse) {
              localStorage.putString("sso_access_token", body.jwt.accessToken)
              localStorage.putString("sso_refresh_token", body.jwt.refreshToken)
              localStorage.putBoolean("sso_is_new", body.user.isNew)
              localStorage.putString("sso_auth_session", authSession.name)
              localStorage.putObject("sso_user", body.user)
              localStorage.clearEntry("sso_auth_email")
              localStorage.clearEntry("sso_confirm_code_request_time")
              AuthModuleCore.ssoUserHandler?.invoke(body.user)
              AuthResult.Success
            } else {
              AuthModuleCore.logInfo("Error: ${response.asError()}")
              AuthResult.Error(getMessage(response.asError()))
            }
          }
          // client errors are reported as unauthorized
          in 400..499 -> {
            AuthResult.Unauthorized(getMessage(response.asError()))
          }
          else -> {
            // Statuses outside 200–499 land here, for example 302 or 500, and become
            // AuthResult.Error with the message parsed from the error body.
            AuthModuleCore.logInfo("Error: ${response.asError()}")
            AuthResult.Error(getMessage(response.asError()))
          }
        }
      }
      .flatMap { authResult ->
        when (authResult) {
          is AuthResult.Success -> UpdateModulesState.authFlow().map { authResult }
          else -> Single.just(authResult)
        }
      }
  }

  fun getSSOUserProfile(): Single<SSOUser> {
    // The read is deferred until subscription. If no user is stored and getObject returns null,
    // RxJava 2 signals a NullPointerException instead of emitting.
    return Single.fromCallable { localStorage.getObject<SSOUser>("sso_user") }
  }
}
