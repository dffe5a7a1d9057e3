/*
 * Runs the SDK session for the host app: initialize saves credentials and options, starts the
 * session and registers the given user, while restoreSession restarts from data stored earlier.
 * Every state change goes through setState, moving from IDLE through LOADING to READY or an error
 * state, and back to IDLE on logout. startSession loads application data before registering a
 * device, and subscribes the customer socket only once a customer exists. Repository work is
 * launched on a main-dispatcher scope, so results reach the callbacks after the calling method has
 * returned.
 */
package app.chat

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.buildAttributes
import app.device.buildDeviceOut
import app.di.AppModules
import app.messages.ServiceClient
import app.synevik.util.sendState
import com.synevik.library.core.Callback
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceData
import com.synevik.library.repository.models.local.InitModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The SDK's session behind SyneVikFacade: initialization, the state it announces with the
 * "HC_STATE" broadcast, the customer, options and the calls the host app makes. Network calls run
 * on the main scope and report through the callbacks.
 */
internal class ChatService(
    private val context: Context,
    private val repository: Repository,
    private val serviceClient: ServiceClient
) {
    /**
     * SupervisorJob keeps a failed launch from cancelling the scope, so later calls still run;
     * Dispatchers.Main puts setState and every callback on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private var state = SyneVik.State.IDLE

    fun getState(): SyneVik.State = state

    /**
     * The field is written before the broadcast, so a receiver that calls getState while handling
     * it already reads the new state.
     */
    private fun setState(newState: SyneVik.State) {
        state = newState
        context.sendState(newState)
    }

    fun getTheme(): HCTheme = repository.getOptions().theme

    fun getCurrentUser(): HCUser? = repository.user

    /** The organization's chat address; null before initialize has stored a domain. */
    fun buildChatUrl(): String? = repository.initData?.let { AppModules.getChatUrl().replace("_dps_", it.domain) }

    fun initialize(
        organization: String,
        appId: Int,
        secret: String,
        user: HCUser?,
        callback: Callback<Any>?,
        options: HCOptions?
    ) {
        scope.launch {
            setState(SyneVik.State.LOADING)
            try {
                // Saved first: buildDeviceOut reads appId from initData, falling back to 0, and
                // restoreSession later depends on it being present.
                repository.saveInitData(InitModel(organization, appId, secret))
                options?.let { repository.saveOptions(it) }
                startSession()
                // When no customer existed, startSession has just registered an anonymous device;
                // this second call sends the given user's data over it.
                if (user != null) repository.updateUser(buildDeviceOut(user), false)
                setState(SyneVik.State.READY)
                callback?.onSuccess(null)
            } catch (e: Exception) {
                setState(SyneVik.State.ERROR_INITIALIZATION)
                // Any step's exception, the save included, ends here; without a message the
                // state's name is reported instead.
                callback?.onError(e.message ?: SyneVik.State.ERROR_INITIALIZATION.toString())
            }
        }
    }

    /**
     * Picks up a session stored by an earlier initialize; without one the state stays IDLE and
     * nothing is sent.
     */
    fun restoreSession() {
        if (repository.initData == null) return
        scope.launch {
            setState(SyneVik.State.LOADING)
            try {
                startSession()
                // The blocked check runs after the session has started; restoreSession has no
                // callback, so the state broadcast is its only result.
                setState(if (repository.isCustomerBlocked()) SyneVik.State.ERROR_BLOCKED_USER else SyneVik.State.READY)
            } catch (e: Exception) {
                setState(SyneVik.State.ERROR_INITIALIZATION)
            }
        }
    }

    private suspend fun startSession() {
        repository.loadApplicationData()
        // The customer's device is registered (anonymous until a user is given): chats are listed
        // for a customer with a device.
        if (!repository.isCustomerInitialized) repository.updateUser(buildDeviceOut(null), false)
        repository.subscribeOrganizationSocket()
        // Read again rather than reused from above, so the registration just made decides whether
        // the customer socket and chat check run.
        if (repository.isCustomerInitialized) {
            repository.subscribeSocket()
            repository.checkCustomerHaveChats()
        }
    }

    /** Asks the open chat screen to close (SyneVikMainActivity listens for it). */
    fun sendCloseBroadcast() {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent("HC_BROADCAST").putExtra("type", "close"))
    }

    /** Stored before the screen opens, so the screen reads the new options. */
    fun saveOptions(options: HCOptions?) {
        if (options == null) return
        // runBlocking holds the calling thread, the main thread too, until the options are stored.
        runBlocking { repository.saveOptions(options) }
    }

    fun logout(callback: Callback<Any>?) {
        scope.launch {
            try {
                repository.logout()
                // The state returns to IDLE only on success; a failed logout leaves it unchanged
                // and reports only through the callback.
                setState(SyneVik.State.IDLE)
                callback?.onSuccess(null)
            } catch (e: Exception) {
                callback?.onError(e.message ?: "Logout failed")
            }
        }
    }

    fun updateUser(user: HCUser?, callback: Callback<HCUser>) {
        if (user == null) {
            callback.onError("User is null")
            return
        }
        scope.launch {
            try {
                callback.onSuccess(repository.updateUser(buildDeviceOut(user), false))
            } catch (e: Exception) {
                callback.onError(e.message ?: "Can't update user")
            }
        }
    }

    private fun buildDeviceOut(user: HCUser?) = buildDeviceOut(
        Device().apply { data = DeviceData().apply { attributes = context.buildAttributes("") } },
        user,
        repository.customerRepository.deviceId,
        repository.initData?.appId ?: 0
    )

    fun getUnreadChatsCount(callback: Callback<Int>) {
        scope.launch {
            try {
                callback.onSuccess(repository.getUnreadChatsCount())
            } catch (e: Exception) {
                callback.onError(e.message ?: "Can't load unread chats count")
            }
        }
    }

    fun sendCustomerEvent(eventName: String, parameters: Map<String, Any?>?, callback: Callback<Any>?) {
        scope.launch {
            try {
                // Entries with null values are dropped and a null map stays null: {"a" to 1, "b"
                // to null} is sent as {"a" to 1}.
                val data = parameters?.filterValues { it != null }?.mapValues { it.value!! }
                callback?.onSuccess(repository.sendCustomerEvent(eventName, data))
            } catch (e: Exception) {
                callback?.onError(e.message ?: "Can't track event")
            }
        }
    }

    /** Into the last chat, or a new one when forceNewChat is set or there is no last chat. */
    fun sendMessage(text: String?, forceNewChat: Boolean) {
        val chatId = if (forceNewChat) null else repository.getLastChatId()
        // Not launched on the scope: the call runs on the caller's thread, and a null chat id asks
        // for a new chat.
        serviceClient.sendTextMessage(chatId, text)
    }
}
