/*
 * Coordinates a remote API client, several local stores, a socket connection and an in-memory
 * store behind one facade for chat, customer, settings and knowledge-base operations. A session is
 * built in order: saveInitData stores the init model and domain, updateUser registers or updates
 * the device and records the user and device ids, and loadApplicationData copies server settings
 * into the settings and memory stores. Most getters only read flags that loadApplicationData, the
 * setters and setApplicationsSettings have written into memoryRepository and settingsRepository.
 * loadApplicationData throws, and loadDepartments returns an empty list, until an init model is
 * saved. logout clears the socket, the session and the memory flags.
 */
package com.synevik.library.repository

import android.util.Log
import androidx.lifecycle.LiveData
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.local.InitModel
import com.synevik.library.repository.models.mappers.articles.KbArticleMapper
import com.synevik.library.repository.models.mappers.articles.rating.DRatingHistoryMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoryMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataListToChatItemsListMapper
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.departments.DepartmentItemsListMapper
import com.synevik.library.repository.models.mappers.messages.NMessageListToMessageItemsListMapper
import com.synevik.library.repository.models.mappers.dorveno.DorveNoDataListMapper
import com.synevik.library.repository.models.mappers.search.KbSearchMapper
import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.ui.screens.main.SyneVikMainViewModel
import app.settings.ConfigLoader
import data.userprefs.CacheStore
import app.settings2.SecureStore
import draft.ChatRepository
import app.chat.draft.DDraftMessage
import app.chat5.AgentItem
import app.chat5.ChatInfo
import kb.models.Article
import kb.models.Category
import kb.models.ContentItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import chat.UserStore
import app.sorting.MessageBatch
import app.sorting.MessageItem
import app.model2.DorveNoData
import remoteapi.ApiRepository
import app.session.SettingsStore
import app.session.AuthToken
import settings.DraftStore
import form.fields.LocalStore
import app.socket.SocketRepository
import viewmodel.Repository2

class Repository(
    val remoteRepository: ApiRepository,
    val domainRepository: SecureStore,
    val secureRepository: SettingsStore,
    val customerRepository: CacheStore,
    val settingsRepository: DraftStore,
    val storageRepository: Repository2,
    val formStore: LocalStore,
    val socketRepository: SocketRepository,
    val memoryRepository: UserStore,
) : ChatRepository {

    companion object {
        const val TAG = "HCRepository"
    }

    /**
     * Local cleanup runs whatever the server logout does. Ordinary exceptions from the server call
     * are dropped, while other throwables are held and rethrown only after the local state is
     * cleared.
     */
    suspend fun logout() {
        disconnectFromSocket()

        var error: Throwable? = null
        try {
            // The server logout is skipped when no domain is stored yet, for example before
            // saveInitData has run.
            if (domainRepository.getDomain().isNullOrBlank().not()) {
                remoteRepository.logout()
            }
        } catch (ignored: Exception) {
            // the local session is cleared below anyway
        } catch (e: Throwable) {
            // Held instead of rethrown here so the cleanup block below still runs.
            error = e
        }

        withContext(Dispatchers.Default) {
            // The session and customer cache are cleared only when a domain is stored, because the
            // domain keys clearSession. Memory flags are reset either way.
            domainRepository.getDomain()?.let { domain ->
                secureRepository.clearSession(domain)
                customerRepository.clear()
            }

            memoryRepository.resetFlags()
        }

        error?.let { throw it }
    }

    suspend fun getSeverTime() = withContext(Dispatchers.IO) {
    }

    fun subscribeSocket() {
        val token: AuthToken? = secureRepository.getAccessToken()
        // Falls back to -1 when no user id is stored; a missing token is passed on as null.
        val customerId: Int = customerRepository.userId ?: -1

        socketRepository.setSecret(token?.token)
        socketRepository.userId = customerId
        // Secret and user id are set on the socket repository before initialize() is called.
        socketRepository.initialize()
    }

    fun subscribeOrganizationSocket() {
        val domain: String? = domainRepository.getDomain()
        // Falls back to -1 when no init model is saved.
        val appId: Int = secureRepository.getInitModel()?.applicationId ?: -1

        socketRepository.initOrganization(domain, appId)
    }

    fun disconnectFromSocket() {
        socketRepository.disconnect()
    }

    /**
     * A chatId of -1 is the default for events not tied to one chat.
     */
    fun emitInnerEvent(event: String, chatId: Int = -1) {
        socketRepository.handleChatEvent(event, chatId)
    }

    suspend fun loadApplicationData() {
        // Needs an init model from saveInitData; without one this throws before any network call.
        val appId = secureRepository.getInitModel()?.applicationId
            ?: throw IllegalStateException("Application id not found")

        val application = remoteRepository.getApplication(appId)
        // Maps agent id to AgentItem. On a duplicate id the later entry wins, because toMap keeps
        // the last pair. The result is null when the agents block is missing.
        val agents = application.agents?.agentsData?.values?.map { it.id to AgentItem(it) }?.toMap()

        settingsRepository.setBrandingEnabled(application.isBrandingEnabled())
        settingsRepository.setAttachmentsEnabled(application.isAttachmentsEnabled())
        settingsRepository.setRatingRequestEnabled(application.isRatingRequestEnabled)

        // The waiting-message flag is stored in isWaitingMessageVisible and read back by
        // isWaitingMessageVisible. The end-chat flag goes through isEndChatEnabled.
        memoryRepository.isWaitingMessageVisible = application.isWaitingMessageEnabled()
        memoryRepository.isEndChatEnabled = application.isEndChatEnabled()

        val dorveNoDataListMapper = DorveNoDataListMapper()
        val onlineSettings = application.getCurrentDorveNoSettings(true)
        val offlineSettings = application.getCurrentDorveNoSettings(false)

        // Each form's fields are either cleared or replaced, according to that form's own enabled
        // flag.
        if (!onlineSettings.isEnabled) {
            memoryRepository.clearOnlineFields()
        } else {
            memoryRepository.setOnlineFields(dorveNoDataListMapper.map(onlineSettings.settings))
        }

        if (!offlineSettings.isEnabled) {
            memoryRepository.clearOfflineFields()
        } else {
            memoryRepository.setOfflineFields(dorveNoDataListMapper.map(offlineSettings.settings))
        }

        // gdprModel is overwritten only when at least one form is enabled; otherwise the earlier
        // value stays.
        if (onlineSettings.isEnabled || offlineSettings.isEnabled) {
            memoryRepository.gdprModel = application.getGdprModel()
        }

        memoryRepository.isOnlineFormEnabled = onlineSettings.isEnabled
        memoryRepository.isOfflineFormEnabled = offlineSettings.isEnabled

        // A chatViewType of -1 means no local override, so the server's chat type and default tab
        // are used. Any other value takes both values from ConfigLoader.
        val appChatType = if (ConfigLoader.chatViewType == -1) {
            SyneVikMainViewModel.ScreenMode.of(
                value = application.getChatType(),
                subValue = application.getDefaultChatTab()
            )
        } else {
            SyneVikMainViewModel.ScreenMode.of(
                value = ConfigLoader.chatViewType,
                subValue = ConfigLoader.defaultViewType
            )
        }

        memoryRepository.chatMode = appChatType

        // A missing online or visibility flag counts as true.
        setOrganizationOnline(application.isTeamOnline ?: true)
        setChatVisibility(application.isChatVisible ?: true)

        // With no agents block the stored agents are left as they were, not cleared.
        if (agents != null) {
            memoryRepository.putAgents(agents)
        }

        settingsRepository.setAppAttributes(application.applicationData?.attributes)
        // The title becomes an empty string when the attributes carry no display name.
        memoryRepository.chatTitle = application.applicationData?.attributes?.displayName ?: ""
    }

    suspend fun startOnlinePing() {
        // A negative deviceId means no device has been registered, so there is nothing to ping.
        if (customerRepository.deviceId < 0) return

        remoteRepository.ping()
    }

    suspend fun getUnreadChatsCount() = remoteRepository.getUnreadChatsCount()

    suspend fun checkCustomerHaveChats() {
        // Skipped before a user and device exist, which leaves the stored flag unchanged.
        if (!isCustomerInitialized) return

        // A page of size 1 is enough to learn whether any chat exists.
        val response = getChatsPage(page = 0, pageSize = 1)
        setCustomerHaveChats(response.isNotEmpty())
    }

    suspend fun loadChat(chatId: Int, broadcastChat: Boolean): ChatInfo {
        val chat = if (broadcastChat.not()) {
            // Broadcast chats come from a separate endpoint, but both responses go through the
            // same mapper.
            remoteRepository.getChat(chatId)
        } else {
            remoteRepository.getBroadcastChat(chatId)
        }

        return NChatDataToChatInfoMapper(this).map(chat.data)
    }

    suspend fun sendCustomerEvent(eventName: String, data: Map<String, Any>? = null): String {
        // The device id is sent as the event's id.
        val customerId = customerRepository.deviceId
        return remoteRepository.sendCustomerEvent(
            id = customerId,
            name = eventName,
            data = data.orEmpty()
        )
    }

    /**
     * Returns an empty list when no init model is saved.
     */
    suspend fun loadDepartments() = secureRepository.getInitModel()?.let {
        val departmentsModel = remoteRepository.getDepartments(it.applicationId)
        val mapper = DepartmentItemsListMapper()

        // Picks the offline department list whenever the stored online flag is false. That flag
        // comes from loadApplicationData or setOrganizationOnline.
        if (!isOrganizationOnline()) {
            mapper.map(departmentsModel.offline)
        } else {
            mapper.map(departmentsModel.online)
        }
    } ?: emptyList()

    // customer {

    val user: HCUser?
        get() = customerRepository.user

    val currentCustomerId: Int?
        get() = customerRepository.userId

    val lastScreenTag: String?
        get() = customerRepository.lastScreenTag

    fun saveLastScreenTag(tag: String) {
        customerRepository.lastScreenTag = tag
    }

    val initData: InitModel?
        get() = secureRepository.getInitModel()

    /**
     * Both ids are needed. The deviceId value of -1 is the marker for no registered device.
     */
    val isCustomerInitialized: Boolean
        get() = customerRepository.userId != null && customerRepository.deviceId != -1

    // customer }
    // configs {

    suspend fun getKnowledgeBaseConfig() {
        remoteRepository.refreshKnowledgeBase()
    }

    fun getOptions(): HCOptions {
        // Falls back to defaults when no options are saved.
        return settingsRepository.getOptions() ?: HCOptions.createDefault()
    }

    suspend fun saveOptions(opts: HCOptions) {
        settingsRepository.setOptions(opts)
    }

    fun getLastChatId(): Int? {
        return customerRepository.lastChatId
    }

    /**
     * Id and broadcast flag are written together so that isLastChatIsBroadcast describes the
     * stored id.
     */
    fun saveLastChatId(chatId: Int, isBroadcastChat: Boolean) {
        customerRepository.lastChatId = chatId
        customerRepository.isLastChatBroadcast = isBroadcastChat
    }

    fun clearLastChatId() {
        customerRepository.clearLastChat()
    }

    // configs }

    suspend fun updateUser(
        data: NDeviceOut,
        force: Boolean
    ): HCUser? {
        val newUserId: String? = data.getUserId()
        val currentUserId: String? = customerRepository.userModelId

        // Guards the user identity. With no stored id, the session is cleared and the new id,
        // possibly null, is adopted. With a different stored id the call throws. A matching id
        // falls through. Example: stored "a" and new "b" throws; stored null and new "b" clears
        // the session and stores "b".
        when {
            currentUserId.isNullOrBlank() -> {
                secureRepository.clearCurrentSession()
                customerRepository.userModelId = newUserId
            }
            currentUserId != newUserId -> {
                throw IllegalStateException("Forbidden to update the user_id field. Call logout first")
            }
        }

        val deviceResponse = try {
            // Registers a new device when none is known or when force is set; otherwise updates
            // the known device by deviceId.
            if (!isCustomerInitialized || force) {
                remoteRepository.registerDevice(data)
            } else {
                remoteRepository.updateUser(
                    customerRepository.deviceId,
                    data
                )
            }
        } catch (ex: Exception) {
            // Clearing the stored id lets the next call take the blank-id branch again. The cause
            // is not attached to the new exception.
            customerRepository.clearUserModelId()
            throw IllegalStateException("Can't update user: $data")
        }

        return deviceResponse.onDeviceResponseSuccess()
    }

    fun setUserBlocked(isBlocked: Boolean) {
        // No-op when no user is stored. The user is written back so the blocked flag is persisted,
        // and it is mirrored in memory.
        val user = customerRepository.user ?: return
        user.blocked = isBlocked

        customerRepository.user = user
        memoryRepository.isCustomerBlocked = isBlocked
    }

    fun setOrganizationOnline(isOnline: Boolean) {
        memoryRepository.isOrganizationOnline = isOnline
    }

    fun setChatVisibility(isVisible: Boolean) {
        memoryRepository.isChatVisible = isVisible
    }

    fun setCustomerHaveChats(haveChats: Boolean) {
        memoryRepository.customerHasChats = haveChats
    }

    /**
     * Only fields present in the update are applied. brandingDisabled and endChatDisabled are inverted
     * into the enabled flags.
     */
    fun setApplicationsSettings(settings: SApplicationSettings) {
        settings.displayName?.let { memoryRepository.chatTitle = it }
        settings.allowFileAttachment?.let { settingsRepository.setAttachmentsEnabled(it) }
        settings.waitingMessage?.let { memoryRepository.isWaitingMessageVisible = it }
        settings.brandingDisabled?.let { settingsRepository.setBrandingEnabled(!it) }
        settings.endChatDisabled?.let { memoryRepository.isEndChatEnabled = !it }
    }

    // options {

    fun isAttachmentsEnabled(): Boolean = settingsRepository.isAttachmentsEnabled()

    fun isBrandingEnabled(): Boolean {
        // A non-null local allowBranding overrides the stored server setting.
        return ConfigLoader.allowBranding ?: settingsRepository.isBrandingEnabled()
    }

    fun isEndChatEnabled(): Boolean = memoryRepository.isEndChatEnabled

    fun isWaitingMessageVisible(): Boolean = memoryRepository.isWaitingMessageVisible

    fun isRequestRatingEnabled(): Boolean = settingsRepository.isRequestRatingEnabled()

    fun isCustomerBlocked(): Boolean = memoryRepository.isCustomerBlocked

    fun isOrganizationOnline(): Boolean = memoryRepository.isOrganizationOnline

    fun isChatVisible(): Boolean = memoryRepository.isChatVisible

    fun isCustomerHasChats(): Boolean = memoryRepository.customerHasChats

    fun isLastChatIsBroadcast(): Boolean = customerRepository.isLastChatBroadcast

    fun getAgent(id: Int) = memoryRepository.getAgent(id)

    fun getAgentsList() = memoryRepository.agents

    fun getSupportTeamName(): String? = memoryRepository.chatTitle

    fun getMyself(): AgentItem? {
        return customerRepository.user?.let {
            AgentItem(it)
        }
    }

    val gdprModel: GdprModel?
        get() = memoryRepository.gdprModel

    fun getDorveNoData(): List<DorveNoData> {
        // Server fields come first, so distinctBy keeps the server version on a key clash.
        // Example: server [email, name] plus options [name, phone] gives [email, server name,
        // phone].
        val serverDorveNoData: List<DorveNoData> = memoryRepository.currentFields
        val optionsDorveNoData = getOptions().dorveNoFormSettings?.data?.toList()
        return (serverDorveNoData + optionsDorveNoData.orEmpty()).distinctBy { it.getKey() }.toMutableList().also {
            // The GDPR checkbox is appended last and only when a model exists and is enabled for
            // the current online state. Its subtitle holds the model's url.
            gdprModel?.takeIf {
                it.getEnabledState(isOrganizationOnline())
            }?.let { model ->
                val gdprCheckbox = DorveNoData(
                    type = DorveNoData.FieldType.GDPR_CHECKBOX,
                    required = true
                ).apply {
                    setSubtitle(model.url)
                }

                it.add(gdprCheckbox)
            }
        }
    }

    /**
     * Only header-type server fields are returned; option fields and the GDPR checkbox are not
     * included.
     */
    fun getDorveNoDataForDepartments() = memoryRepository.currentFields.filter {
        it.getType().isHeader()
    }

    fun getUnfilledRequiredUserDataParameters(): List<DorveNoData> {
        // Keeps editable fields that are required and whose attribute is missing, null or blank
        // after toString(). Example: a required "email" with value "" is kept.
        fun collectUnfilledUserParametersList(userAttributes: Map<String, Any?>) =
            getDorveNoData().filter { it.getType().isEditable() }
                .filter {
                    userAttributes[it.getKey()]?.toString().isNullOrBlank() && it.isRequired()
                }

        val editableParams = getDorveNoData().filter { it.getType().isEditable() }
        // With no stored user, or no attributes map, every editable field counts as unfilled,
        // required or not.
        val userData = user ?: return editableParams
        val userAttributes =
            userData.attributesMap?.plus(userData.customData ?: emptyMap()) ?: return editableParams

        return collectUnfilledUserParametersList(userAttributes)
    }

    // options }
    // message {

    suspend fun loadMessagesPage(
        chatId: Int,
        pageSize: Int = 100,
        page: Int,
        lastMessageId: Long?,
        isBroadcastChat: Boolean
    ): MessageBatch {

        val queries: HashMap<String, Any> = HashMap<String, Any>().apply {
            // With no cursor, offset paging is used: page 2 with size 100 gives offset 200. With a
            // cursor, only "before" is sent and page and pageSize are ignored.
            if (lastMessageId == null) {
                put("limit", pageSize)
                put("offset", page * pageSize)
            } else {
                put("before", lastMessageId)
            }
        }

        val items = if (!isBroadcastChat) {
            remoteRepository.getChatMessages(chatId, queries)
        } else {
            remoteRepository.getBroadcastChatMessages(chatId, queries)
        }

        val mapper = NMessageListToMessageItemsListMapper()
        return mapper.mapMessages(items.data)
    }

    suspend fun removeDraftMessage(chatId: Int) {
        storageRepository.removeDraftMessage(chatId)
    }

    suspend fun saveDraftMessage(chatId: Int, text: String) {
        storageRepository.saveDraftMessage(chatId, text)
    }

    override suspend fun loadDraftMessage(chatId: Int): String? {
        return storageRepository.fetchDraftMessage(chatId)?.text
    }

    suspend fun saveInitData(initModel: InitModel) {
        val existsModel = secureRepository.getInitModel()

        // An equal model returns at once, so the stored session and options survive a repeated
        // init.
        if (existsModel == initModel) return

        if (existsModel != initModel) {
            // On a changed model, options, the customer cache and the previous domain's session
            // are wiped before the new model and domain are stored.
            settingsRepository.clearOptions()
            customerRepository.clear(true)
            // Uses the old model's domain, which is null when no model was saved before.
            secureRepository.clearSession(existsModel?.domain)
        }

        secureRepository.saveInitModel(initModel)
        domainRepository.setDomain(initModel.domain)
    }

    fun getChatViewType(): SyneVikMainViewModel.ScreenMode {
        return memoryRepository.chatMode
    }

    // message }
    // chats {

    suspend fun endChat(chatId: Int) {
        remoteRepository.closeChat(chatId)
    }

    suspend fun setChatReadState(chatId: Int, broadcastChat: Boolean) {
        remoteRepository.setChatRead(chatId, broadcastChat)
    }

    // search for chat

    suspend fun getChatsPage(
        page: Int,
        pageSize: Int = 100,
        assignee: Int = -1,
        searchQuery: String? = null,
        orderBy: String = "unread"
    ): List<ChatInfo> {
        val args: HashMap<String, Any> = HashMap<String, Any>().apply {
            put("limit", pageSize)
            put("offset", page * pageSize)
            // orderBy is always sent, with "unread" as the default value.
            put("orderBy", orderBy)

            // searchQuery is added only when non-blank, and assignee only when positive, so the -1
            // default filters nothing.
            if (!searchQuery.isNullOrBlank()) {
                put("searchQuery", searchQuery)
            }

            if (assignee > 0) put("assignee", assignee)
        }

        val rawItems = remoteRepository.searchChats(args)
        val mapper = NChatDataListToChatItemsListMapper(this@Repository)
        return mapper.map(rawItems)
    }

    suspend fun rateChat(chatId: Int, rating: Int) {
        remoteRepository.updateChatRating(id = chatId, rating = rating)
    }

    // chats }

    fun getDraftMessagesLiveData(): LiveData<DDraftMessage> {
        return storageRepository.getDraftMessagesLiveData()
    }

    // articles/categories {

    suspend fun searchKb(query: String): List<ContentItem> {
        val mapper = KbSearchMapper()
        return mapper.map(remoteRepository.searchKb(query))
    }

    suspend fun getKbArticle(articleId: Int): Article {
        val response = remoteRepository.getKbArticle(articleId)
        // Reads the locally stored rating for this article, which sets customerVote below.
        val rating = storageRepository.loadRating(articleId)

        val mapper = KbArticleMapper()
        return mapper.map(response).apply {
            // customerVote stays null when no rating is stored for the article.
            customerVote = rating?.getRight()
        }
    }

    suspend fun getKbCategories(): List<Category> {
        return KbCategoriesListMapper().map(remoteRepository.getKbCategories())
    }

    suspend fun getKbCategory(categoryId: Int): Category {
        val response = remoteRepository.getKbCategory(categoryId)
        return KbCategoryMapper().map(response)
    }

    suspend fun getKbArticlePreview(articleId: Int): MessageItem.Article {
        val preview = remoteRepository.getKbArticlePreview(articleId)
        // The url field is filled from the preview's preview property.
        return MessageItem.Article(
            id = articleId,
            title = preview.title,
            url = preview.preview
        )
    }

    /**
     * A rating id of -1 is sent when none is stored. Any exception returns false and leaves local
     * storage untouched. The result is persisted only after mapping succeeds.
     */
    suspend fun rateArticle(articleId: Int, type: Int): Boolean {
        try {
            val ratingId: Int = storageRepository.fetchRatingId(articleId) ?: -1
            val response = remoteRepository.rateKbArticle(articleId, type, ratingId)
            val mapped = DRatingHistoryMapper().map(response.data)

            storageRepository.saveRating(mapped)
        } catch (e: Exception) {
            return false
        }

        return true
    }

    // articles/categories }
    // analytics {

    suspend fun setManualMessageOpened(broadcastId: Int) {
        remoteRepository.openManualMessage(broadcastId)
    }

    suspend fun setManualMessageClicked(broadcastId: Int) {
        remoteRepository.setManualMessageClicked(broadcastId)
    }

    suspend fun setManualMessageReplied(broadcastId: Int) {
        remoteRepository.setManualMessageReplied(broadcastId)
    }

    suspend fun setAutoMessageOpened(broadcastId: Int) {
        remoteRepository.openAutoMessage(broadcastId)
    }

    suspend fun setAutoMessageClicked(broadcastId: Int) {
        remoteRepository.setAutoMessageClicked(broadcastId)
    }

    suspend fun setAutoMessageReplied(broadcastId: Int) {
        remoteRepository.setAutoMessageReplied(broadcastId)
    }

    // analytics }

    private fun NDeviceResponse.onDeviceResponseSuccess(): HCUser? {
        // Uses the first included entry of type "customers"; any later ones are ignored.
        val customerItem = included.firstOrNull {
            it.type == "customers"
        }
        val userData = customerItem?.also {
            // The entry's numeric id is copied into attributes.serverId before the attributes are
            // stored as the user.
            it.attributes?.serverId = it.idInt
        }?.attributes

        if (userData == null) {
            Log.e("HCLog", "Can't update user. The userData is null")
        }

        customerRepository.apply {
            // user and userModelId are overwritten even when userData is null, which clears the
            // stored user.
            user = userData
            userModelId = userData?.userId
            // The response data is the device; the customers entry's id, when there is one, is the
            // user id.
            deviceId = data.id
            // userId changes only when the customers entry has an id; otherwise the previous value
            // stays.
            customerItem?.idInt?.let { userId = it }
        }

        // The customer id for ratings is whatever user id ended up stored. Nothing is set when there is
        // none.
        customerRepository.userId?.let { storageRepository.setCustomerId(it) }

        // The blocked flag is false when no user data came back.
        memoryRepository.isCustomerBlocked = userData?.blocked == true

        return userData
    }
}
