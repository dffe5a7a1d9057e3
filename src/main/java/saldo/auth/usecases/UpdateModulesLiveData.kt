/*
 * Recomputes the auth state and purchase state from shared preferences and the purchases database,
 * then publishes them through the maps shared on AuthModuleCore. Each update builds a fresh state
 * and compares it with the cached entry in AuthModuleCore.values. Only when the state differs does
 * it post to the matching LiveData in AuthModuleCore.liveDatas, creating and registering that
 * LiveData if absent, and then cache the new value. updatePurchaseState suspends while reading the
 * DAO on the IO dispatcher. Storage and the DAO are resolved from StorageFactory on first use.
 */
package saldo.auth.usecases

import androidx.lifecycle.MutableLiveData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import saldo.auth.AuthModuleCore
import saldo.auth.entities.Account
import saldo.auth.entities.AuthSession
import saldo.auth.entities.AuthState
import saldo.auth.entities.ConfirmationCode
import saldo.auth.entities.PurchaseState
import saldo.auth.local.data.LocalStorage
import saldo.auth.local.data.StorageFactory
import saldo.auth.local.data.db.PurchasesDao
import saldo.auth.sso.entities.SSOUser
import saldo.auth.usecases.sso.IsConfirmationCodeRequested
import timber.log.Timber

object UpdateModulesLiveData {

    private val localStorage: LocalStorage by lazy {
        StorageFactory.localStorage
    }

    internal val purchaseDao: PurchasesDao by lazy {
        StorageFactory.database.purchasesDao()
    }

    fun updateAuthState() {
        AuthModuleCore.logInfo("AuthModule: updateAuthState started")

        val prefs = localStorage.prefs

        // Stored user JSON that fails to decode is logged and treated as no user, so the account
        // email becomes null.
        val user: SSOUser? = prefs.getString("sso_user", null)?.let { userJson ->
            try {
                Json.decodeFromString<SSOUser>(userJson)
            } catch (e: Exception) {
                Timber.e("getObject error: $e")
                null
            }
        }

        val verificationEmail = localStorage.getString("sso_auth_email", null)
        // The "" default, like any unknown name, maps to AuthSession.LOCAL through toProvider.
        val ssoSession = localStorage.getString("sso_auth_session", "")
        AuthModuleCore.logInfo("AuthModule: updateAuthState. SSO session $ssoSession")

        val newAuthState = AuthState(
            auth = ssoSession.toProvider(),
            account = Account(user?.email),
            confirmationCode = if (verificationEmail != null) {
                ConfirmationCode(
                    email = verificationEmail, isRequested = IsConfirmationCodeRequested()
                )
            } else null
        )

        // Posting happens only on change, so observers see each distinct state once. The cache is
        // updated right after the post, so a repeated call with the same data posts nothing.
        if (newAuthState != (AuthModuleCore.values["auth_state_value"])) {
            val authLiveData: MutableLiveData<AuthState?> =
                AuthModuleCore.liveDatas["auth_state_value"] as MutableLiveData<AuthState?>? ?: MutableLiveData<AuthState?>().also {
                    AuthModuleCore.liveDatas["auth_state_value"] = it
                }
            authLiveData.postValue(newAuthState)
            AuthModuleCore.values["auth_state_value"] = newAuthState
        }
        AuthModuleCore.logInfo("AuthModule: updateAuthState done")
    }

    suspend fun updatePurchaseState() {
        AuthModuleCore.logInfo("AuthModule: updatePurchases")
        val purchases = withContext(Dispatchers.IO) {
            purchaseDao.getAllPurchases()
        }

        val prefs = localStorage.prefs

        val user: SSOUser? = prefs.getString("sso_user", null)?.let { userJson ->
            try {
                Json.decodeFromString<SSOUser>(userJson)
            } catch (e: Exception) {
                Timber.e("getObject error: $e")
                null
            }
        }

        val newPurchaseState = when {
            // Cloud takes precedence over on-device purchases. A user with any entitlement named
            // in AuthModuleCore.entitlements yields Cloud even if purchases exist. A null user or
            // null entitlements list compares as not true and falls through.
            user?.entitlements?.any { ent -> AuthModuleCore.entitlements.contains(ent.name) } == true -> PurchaseState.Cloud

            purchases.isNotEmpty() -> PurchaseState.OnDevice

            else -> PurchaseState.Free
        }

        if (newPurchaseState != AuthModuleCore.values["purchase_state_value"]) {
            val purchaseLiveData: MutableLiveData<PurchaseState?> =
                AuthModuleCore.liveDatas["purchase_state_value"] as MutableLiveData<PurchaseState?>? ?: MutableLiveData<PurchaseState?>().also {
                    AuthModuleCore.liveDatas["purchase_state_value"] = it
                }
            purchaseLiveData.postValue(newPurchaseState)
            AuthModuleCore.values["purchase_state_value"] = newPurchaseState
        }
        AuthModuleCore.logInfo("AuthModule: updatePurchaseState done. $newPurchaseState")
    }

    /**
     * A null receiver becomes "", and valueOf throws for it or for any unmatched name. runCatching
     * turns that into LOCAL, for example null → "" → LOCAL.
     */
    private fun String?.toProvider(): AuthSession {
        return kotlin.runCatching { AuthSession.valueOf(this ?: "") }.getOrDefault(
            AuthSession.LOCAL
        )
    }
}
