/*
 * Declares the mutable state of a chat session: agents looked up by id, online and offline form
 * field lists, a GdprModel, the chat title and screen mode, and a set of visibility and
 * availability flags.
 */
package chat

import app.chat5.AgentItem
import app.model2.DorveNoData
import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.ui.screens.main.SyneVikMainViewModel

interface UserStore {
    val currentFields: List<DorveNoData>
    val agents: List<AgentItem>

    /**
     * In UserStoreImpl this is a plain map lookup, so an id that was never put returns null.
     */
    fun getAgent(id: Int): AgentItem?

    var gdprModel: GdprModel?
    var chatTitle: String

    var chatMode: SyneVikMainViewModel.ScreenMode

    var isOrganizationOnline: Boolean
    var customerHasChats: Boolean
    var isCustomerBlocked: Boolean
    var isWaitingMessageVisible: Boolean
    var isEndChatEnabled: Boolean
    var isChatVisible: Boolean
    var isOfflineFormEnabled: Boolean
    var isOnlineFormEnabled: Boolean

    fun setOnlineFields(data: List<DorveNoData>)

    fun setOfflineFields(data: List<DorveNoData>)

    /**
     * In UserStoreImpl this merges into the agents already held: an existing id is overwritten,
     * and nothing is removed.
     */
    fun putAgents(agents: Map<Int, AgentItem>)

    fun clearOnlineFields()
    fun clearOfflineFields()
    /**
     * Resets only customerHasChats and isCustomerBlocked in UserStoreImpl.
     */
    fun resetFlags()

}
