/*
 * Runs the module's startup, sign-in and purchase steps as RxJava Single chains that refresh live
 * data, sync store purchases with the SSO backend and re-fetch the SSO account. Each flow runs its
 * steps one after another through flatMap, so an error in any step ends the chain and skips every
 * later step. The purchase module and DAO are created lazily on first use and shared by all flows.
 * Blocking work sits inside fromCallable and runs on whatever scheduler the caller subscribes on.
 */
package saldo.auth.usecases.sso

import io.reactivex.Single
import kotlinx.coroutines.runBlocking
import saldo.auth.AuthModuleCore
import saldo.auth.local.data.StorageFactory
import saldo.auth.local.data.db.PurchasesDao
import saldo.auth.modules.PurchaseModule
import saldo.auth.usecases.UpdateModulesLiveData

internal object UpdateModulesState {

    private val purchaseModule: PurchaseModule by lazy {
        PurchaseModule.getInstance()
    }

    private val purchasesDao: PurchasesDao by lazy {
        StorageFactory.database.purchasesDao()
    }

    fun coldBootFlow(): Single<Boolean> {
        return startPoint()
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: updateAuthLiveData()")
                updateAuthLiveData()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: connectToBilling()")
                connectToBilling()
            }
            .flatMap {
                // The value comes from connectToBilling. When it is false, only the purchase
                // refresh is skipped. Sending and fetching still run, because the next step
                // ignores the false it receives.
                if (it) {
                    AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: updateGooglePurchases()")
                    updateGooglePurchases()
                } else {
                    AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: Billing not ready. Skip updateGooglePurchases()")
                    Single.just(false)
                }

            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: sendPurchasesToSSO()")
                sendPurchasesToSSO()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: fetchSSOUser()")
                fetchSSOUser()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: coldBootFlow: updatePurchaseLiveData()")
                updatePurchaseLiveData()
            }
    }

    /**
     * Unlike coldBootFlow, this flow does not connect to billing before it refreshes purchases.
     */
    fun authFlow(): Single<Boolean> {
        return startPoint()
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: authFlow: updateAuthLiveData()")
                updateAuthLiveData()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: authFlow: updatePurchaseLiveData()")
                updateGooglePurchases()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: authFlow: sendPurchasesToSSO()")
                sendPurchasesToSSO()
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: authFlow: fetchSSOUser()? $it")
                // The account is fetched only when sendPurchasesToSSO emitted true. Otherwise true
                // is passed on, so the final step still runs.
                if (it) fetchSSOUser() else Single.just(true)
            }
            .flatMap {
                AuthModuleCore.logInfo("UpdateModulesState: authFlow: updatePurchaseLiveData()")
                updatePurchaseLiveData()
            }
    }

    /**
     * This flow skips the auth live-data update and the billing connection, and it always fetches
     * the SSO user.
     */
    fun purchaseFlow(): Single<Boolean> {
        return updateGooglePurchases()
            .flatMap { sendPurchasesToSSO() }
            .flatMap { fetchSSOUser() }
            .flatMap { updatePurchaseLiveData() }
    }

    fun updateSSOUser() = fetchSSOUser()

    private fun startPoint(): Single<Boolean> {
        return Single.just(true)
    }

    private fun updateAuthLiveData(): Single<Boolean> {
        return Single.fromCallable {
            UpdateModulesLiveData.updateAuthState()
            true
        }
    }

    private fun connectToBilling() = purchaseModule.connectToBilling()

    private fun updateGooglePurchases(): Single<Boolean> {
        return Single.fromCallable {
            // runBlocking bridges the suspend call and holds the subscribing thread until
            // updatePurchases returns.
            runBlocking { purchaseModule.updatePurchases() }
            true
        }
    }

    private fun sendPurchasesToSSO(): Single<Boolean> {
        return Single.fromCallable {
            // When the DAO reports nothing to send, the step emits false without calling the
            // module. Otherwise it emits the module's own result.
            val shouldSendPurchaseToSSO = purchasesDao.shouldSendPurchasesToSSO()
            AuthModuleCore.logInfo("UpdateModulesState: sendPurchasesToSSO: shouldSendPurchaseToSSO = $shouldSendPurchaseToSSO")
            shouldSendPurchaseToSSO
        }.flatMap { shouldSendPurchaseToSSO ->
            if (shouldSendPurchaseToSSO) {
                purchaseModule.sendPurchasesToSSO()
            } else {
                Single.just(false)
            }
        }
    }

    private fun fetchSSOUser(): Single<Boolean> {
        return FetchSSOAccount()
    }

    private fun updatePurchaseLiveData(): Single<Boolean> {
        return Single.fromCallable {
            // The subscribing thread is blocked until the purchase state update finishes. The flow
            // then emits true no matter what that update produced.
            runBlocking { UpdateModulesLiveData.updatePurchaseState() }
            true
        }
    }

}
