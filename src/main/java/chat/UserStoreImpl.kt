package chat

import app.chat5.AgentItem
import app.model2.DorveNoData
import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

internal class UserStoreImpl : UserStore {
    /**
     * LinkedHashMap keeps agents in first-insertion order. A replaced id keeps its original place.
     */
    private val agentsById = LinkedHashMap<Int, AgentItem>()

    override fun getAgent(id: Int) = agentsById[id]

    override val agents: List<AgentItem>
        get() = agentsById.values.toList()

    override var gdprModel: GdprModel? = null

    override var isOrganizationOnline: Boolean = true
    override var isChatVisible: Boolean = true

    override var isWaitingMessageVisible: Boolean = false

    override var customerHasChats: Boolean = false

    override var isCustomerBlocked: Boolean = false

    override var isEndChatEnabled: Boolean = false

    override var chatMode: SyneVikMainViewModel.ScreenMode =
        SyneVikMainViewModel.ScreenMode.CHAT_ONLY

    override var chatTitle: String = ""

    override var isOnlineFormEnabled: Boolean = false

    override var isOfflineFormEnabled: Boolean = false

    val onlineFields: MutableList<DorveNoData> = mutableListOf()
    val offlineFields: MutableList<DorveNoData> = mutableListOf()

    /**
     * When the organization is online, onlineFields show only while the online form is enabled. When it is
     * offline, offlineFields show only if the offline form is enabled. In every other case the list is
     * empty. The backing list itself is returned, so later setOnlineFields calls change what a caller
     * holds.
     */
    override val currentFields: List<DorveNoData>
        get() {
            return when (isOrganizationOnline) {
                true -> if (isOnlineFormEnabled) onlineFields else listOf()
                false -> if (isOfflineFormEnabled) offlineFields else listOf()
            }
        }

    override fun putAgents(agents: Map<Int, AgentItem>) {
        // Existing ids are overwritten, and agents missing from the map stay stored.
        this.agentsById.putAll(agents)
    }

    override fun setOnlineFields(data: List<DorveNoData>) {
        onlineFields.clear()
        onlineFields.addAll(data)
    }
    override fun setOfflineFields(data: List<DorveNoData>) {
        offlineFields.clear()
        offlineFields.addAll(data)
    }
    override fun clearOnlineFields() {
        onlineFields.clear()
    }

    override fun clearOfflineFields() {
        offlineFields.clear()
    }

    /**
     * Other flags, agents and both field lists keep their values.
     */
    override fun resetFlags() {
        customerHasChats = false
        isCustomerBlocked = false
    }

}
