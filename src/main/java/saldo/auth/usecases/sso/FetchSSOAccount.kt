/*
 * Fetches the SSO account for a non-local session, passes it to the optional user handler, and
 * stores it as JSON in local preferences. The Single emits true on success or when there is no
 * authorized session. It emits false on an unsuccessful response or a stream error.
 */
package saldo.auth.usecases.sso

import io.reactivex.Single
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import saldo.auth.AuthModuleCore
import saldo.auth.entities.AuthSession
import saldo.auth.local.data.StorageFactory
import saldo.auth.modules.AuthModule
import saldo.auth.sso.SsoServicesFactory
import timber.log.Timber

object FetchSSOAccount {

    private val authorizedApiSsoService by lazy {
        SsoServicesFactory.authorizedApiSsoService
    }

    private val localStorage by lazy { StorageFactory.localStorage }

    operator fun invoke(): Single<Boolean> {
        // A missing auth state counts as LOCAL, so the fetch is skipped.
        val authSession = AuthModule.getInstance().getAuthState()?.auth ?: AuthSession.LOCAL

        return if (authSession != AuthSession.LOCAL) {
            authorizedApiSsoService.getSSOAccount()
                .map { response ->
                    when {
                        response.isSuccessful -> {
                            val user = response.body()
                            user?.let {
                                AuthModuleCore.ssoUserHandler?.invoke(it)
                            }
                            AuthModuleCore.logInfo("FetchSSOAccount success.")
                            AuthModuleCore.logDebug("FetchSSOAccount user $user.")
                            // Persist the received user as JSON
                            try {
                                // A failure to encode or save is only logged, and the Single still
                                // emits true.
                                val s = Json.encodeToString(user)
                                val editor = localStorage.prefs.edit()
                                editor.putString("sso_user", s)
                                editor.commit()
                            } catch (e: Exception) {
                                Timber.e("putObject error: $e")
                            }
                            true
                        }
                        else -> false
                    }
                }.onErrorReturn {
                    // Network and mapping errors become false instead of failing the Single.
                    AuthModuleCore.logError(it, "Unable to FetchSSOAccount.")
                    false
                }
        } else {
            AuthModuleCore.logInfo("FetchSSOAccount. User not authorized. Skip")
            // No request is made, and skipping counts as success.
            Single.just(true)
        }
    }
}
