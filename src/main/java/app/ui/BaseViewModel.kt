/*
 * Base ViewModel that owns a main-dispatcher coroutine scope and exposes repository-backed
 * settings to subclasses. The SupervisorJob keeps one failing child from cancelling its siblings.
 * It is cancelled in onCleared, ending all launched work along with the ViewModel. getSupportAgent
 * builds and caches a placeholder support-team agent for missing ids. registerDevice fetches the
 * push token, turns it into device attributes and combines them with the user, customer id and app
 * id into a RegistrationResult.
 */
package app.ui

import android.content.Context
import android.graphics.Color
import android.util.Log
import androidx.appcompat.content.res.AppCompatResources
import androidx.lifecycle.ViewModel
import app.chat5.AgentItem
import app.device.buildAttributes
import app.device.buildDeviceOut
import app.push.FirebaseTokenManager
import app.registration.RegistrationResult
import com.synevik.library.R
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.local.DeviceData
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel(
    private val context: Context,
    private val repository: Repository
) : ViewModel(), CoroutineScope {

    protected fun getContext() = context

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + Dispatchers.Main

    /**
     * Read once during construction. getOptions returns this same instance.
     */
    private val options = getRepository().getOptions()


    private var cachedAgent: AgentItem? = null

    /**
     * A null or negative id returns the placeholder, so -1 yields the support-team agent. An id
     * such as 5 is read from the repository, and the !! throws if no agent exists.
     */
    fun getSupportAgent(idOrNull: Int?): AgentItem {
        if (idOrNull == null || idOrNull < 0) {
            if (cachedAgent == null) {
                val supportTeamName = getRepository().getSupportTeamName()
                AgentItem().apply {
                    name = context.getString(R.string.hc_support_team, supportTeamName)
                    color = Color.parseColor("#f3f3f3")
                    icon =
                        AppCompatResources.getDrawable(getContext(), R.drawable.ic_hc_group)
                    deleted = true
                }.let {
                    cachedAgent = it
                }
            }
            // The placeholder is built once per ViewModel, so later calls return the same object
            // with the team name read the first time.
            return cachedAgent!!
        } else {
            return getRepository().getAgent(idOrNull)!!
        }
    }

    fun getOptions(): HCOptions {
        return options
    }

    protected fun getRepository(): Repository {
        return repository
    }

    fun isBrandingEnabled(): Boolean {
        return getRepository().isBrandingEnabled()
    }

    fun setLastScreenTag(tag: String) {
        getRepository().saveLastScreenTag(tag)
        // Any screen other than "HcChatFragment" clears the stored last chat id.
        if (tag != "HcChatFragment") getRepository().clearLastChatId()
    }

    fun hasCustomerChats(): Boolean {
        return getRepository().isCustomerHasChats()
    }

    fun getChatViewType(): SyneVikMainViewModel.ScreenMode {
        return getRepository().getChatViewType();
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels this scope's job, stopping every coroutine still running under it.
        cancel()
    }

    protected suspend fun registerDevice(user: HCUser): RegistrationResult {
        val fcmToken = FirebaseTokenManager().fetchToken(context)
        // A blank token only logs a warning. Registration continues with that blank token in the
        // attributes.
        if (fcmToken.isBlank()) {
            Log.w(
                "HCLog",
                "Firebase token is blank yet. Try to call updateUser later to enable push notifications"
            )
        }
        val device = Device().apply {
            data = DeviceData().apply {
                attributes = context.buildAttributes(fcmToken)
            }
        }
        val customerId = getRepository().customerRepository.deviceId
        // appId falls back to 0 when no init model is stored.
        val appId = getRepository().secureRepository.getInitModel()?.appId ?: 0
        val deviceOut = buildDeviceOut(device, user, customerId, appId)
        return RegistrationResult(customerId, deviceOut)
    }
}
