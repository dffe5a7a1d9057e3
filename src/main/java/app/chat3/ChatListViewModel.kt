/*
 * Keeps an in-memory list of chats for a chat list screen, loaded page by page from the repository
 * and updated from socket events. Page loads go through loadChatsOnce, which drops calls while a
 * load is running, then fetchChats reports Loading, Loaded or Error on chatsState for page 0 or
 * loadMoreState for later pages. Socket callbacks map their payloads to ChatInfo and pass them to
 * a ChatTimeoutScheduler, whose listener reports added and timed-out chats on chatUpdates. Agent
 * online changes feed a throttled refreshSignal. The view model registers as a socket listener on
 * creation and unregisters in onCleared.
 */
package app.chat3

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.BaseViewModel
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.LoadingState
import com.synevik.library.repository.models.mappers.chat.NChatDataToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.NMessageToChatInfoMapper
import com.synevik.library.repository.models.mappers.chat.SChatChangedToChatInfoMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.SUnreadMessagesCount
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import app.chat.draft.DDraftMessage
import livedata.StateLiveData
import app.chat5.AgentItem
import app.chat5.ChatInfo
import app.socket.SocketRepository.SocketListener
import kotlinx.coroutines.launch

internal class ChatListViewModel(context: Context, private val repository: Repository) :
    BaseViewModel(context, repository), SocketListener {

    /**
     * Paging parameters for getChatsPage; only page is mutable, so one instance is reused and its
     * page set before each load.
     */
    class ChatsPageRequest constructor(
        val pageSize: Int = 20,
        var page: Int = 0,
        val afterId: Int = -1,
        val query: String? = null,
        orderBy: String = "unread",
        flag: Boolean = false
    )

    /**
     * Runs as the throttler's refresh task; postValue lets it be called from any thread.
     */
    private fun postRefresh() {
        refreshSignal.postValue(true)
    }

    private val chatTimeoutScheduler = ChatTimeoutScheduler(createChatListener())

    // Collects refresh requests into a delayed refresh, and posts it at once when enough of them
    // have arrived or enough time has passed since the first one.
    class ChatRefreshThrottler(
        looper: Looper = Looper.getMainLooper(),
        private val refreshTask: Runnable,
    ) : Handler(looper) {

        // Counts requests in the current batch; reset only when the task is posted at once.
        private var refreshRequestsCount = 0
        // Time of the batch's first request; 0 means no batch is open.
        private var firstTimeRequest = 0L

        fun requestRefresh() {
            // Drops any pending task so at most one refresh is queued at a time.
            this.removeCallbacks(refreshTask)
            refreshRequestsCount++
            val currentTime = System.currentTimeMillis()
            val timeDiff = if (firstTimeRequest == 0L) {
                firstTimeRequest = currentTime
                0L
            } else {
                // Example: first request at 1000 ms, next at 7000 ms gives 6000, above the
                // threshold, so the refresh is posted at once.
                currentTime - firstTimeRequest
            }

            // The request that reaches 5 (first request gives 0 diff, so 5 calls inside 5000 ms)
            // or arrives more than 5000 ms after the first in the batch posts the task at once;
            // earlier requests post it after 5000 ms. Each call first removes any posted task, so
            // a burst pushes the refresh back only until its fifth request, or one more than
            // 5000 ms after its first, runs it.
            if (refreshRequestsCount >= 5 || timeDiff > REFRESH_REQUEST_TIME_THRESHOLD) {
                post(refreshTask)
                firstTimeRequest = 0
                refreshRequestsCount = 0
            } else {
                postDelayed(refreshTask, REFRESH_DELAY)
            }
        }

        companion object {
            private const val REFRESH_DELAY = 5000L
            private const val REFRESH_REQUEST_TIME_THRESHOLD: Long = 5000
        }
    }
    /**
     * Shared by reloadChats and loadChatsPage, which overwrite its page before each load.
     */
    private var pageRequest = ChatsPageRequest()

    /**
     * Uses the default main looper, so postRefresh runs on the main thread.
     */
    private val refreshThrottler = ChatRefreshThrottler { postRefresh() }

    /**
     * Set from a page-0 load and from socket unread-count events; whichever comes last wins.
     */
    private var _unreadsCount = 0
    var unreadChatsCount: Int
        get() = _unreadsCount
        private set(count) { _unreadsCount = count }

    /**
     * Guard set in loadChatsOnce and cleared in fetchChats' finally block.
     */
    private var loading = false

    val myself: AgentItem? = repository.getMyself()

    /**
     * Seeded from the agents list at init and updated by onUserChanged; an agent missing from it
     * counts as offline.
     */
    private val onlineByAgentId = linkedMapOf<Int, Boolean>()

    val chatsState = StateLiveData<LoadingState<List<ChatInfo>>>()
    val loadMoreState = StateLiveData<LoadingState<List<ChatInfo>>>()

    val refreshSignal = StateLiveData<Boolean>()
    val chatUpdates = MutableLiveData<Pair<Int, ChatInfo>>()

    val draftMessages: LiveData<DDraftMessage>
        get() = repository.getDraftMessagesLiveData()

    val supportTeamName: String?
        get() = repository.getSupportTeamName()

    /**
     * Accumulates loaded pages in load order plus chats added through the scheduler listener.
     */
    private val chats = arrayListOf<ChatInfo>()

    init {
        repository.socketRepository.addListener(this)
        onlineByAgentId.putAll(repository.getAgentsList().map { it.id to it.online })
    }

    /**
     * True only when the agent is marked online and the organization is online too.
     */
    fun isAgentOnline(agentId: Int): Boolean {
        val isAgentOnline = onlineByAgentId[agentId] ?: false
        return isAgentOnline && repository.isOrganizationOnline()
    }

    fun reloadChats() {
        val supportCrunchUser = repository.user
        // Without a user no request is made; an empty Loaded list is posted instead.
        if (supportCrunchUser == null) {
            chatsState.postValue(LoadingState.Loaded(listOf()))
            return
        }
        pageRequest.page = 0
        loadChatsOnce(pageRequest)
    }

    fun loadChatsPage(page: Int) {
        pageRequest.page = page
        loadChatsOnce(pageRequest)
    }

    private fun loadChatsOnce(request: ChatsPageRequest) {
        // A call made while a load is running is dropped, not queued.
        if (loading) return
        loading = true
        fetchChats(request)
    }

    private fun fetchChats(request: ChatsPageRequest) {
        // Page 0 is a full reload and reports on chatsState; any other page is an append on
        // loadMoreState.
        val state = if (request.page == 0) chatsState else loadMoreState
        launch {
            state.value = LoadingState.Loading("chats")
            try {
                try {
                    val chats = repository.getChatsPage(
                        request.page,
                        request.pageSize,
                        request.afterId,
                        request.query
                    )
                    // A full reload resets the list, the scheduler queue and the unread count.
                    // Example: a first page of 20 chats with 3 having unreadCount above 0 sets the
                    // count to 3.
                    if (request.page == 0) {
                        this@ChatListViewModel.chats.clear()
                        chatTimeoutScheduler.clearQueue()
                        _unreadsCount = chats.count { it.unreadCount > 0 }
                    }
                    // Every loaded page's chat ids are queued on the scheduler.
                    chatTimeoutScheduler.queueChats(chats.map { it.chatId })
                    this@ChatListViewModel.chats.addAll(chats)
                    // The Loaded state carries only this page's chats, not the whole accumulated
                    // list.
                    state.value = LoadingState.Loaded(chats, "chats")
                } catch (e: Exception) {
                    e.printStackTrace()
                    state.value = LoadingState.Error("chats", e.localizedMessage)
                }
            } finally {
                // Cleared even on error, so a later load can start.
                loading = false
            }
        }
    }

    /**
     * Pairs with the addListener call in init.
     */
    override fun onCleared() {
        super.onCleared()
        repository.socketRepository.removeListener(this)
    }

    private fun createChatListener(): ChatTimeoutScheduler.ChatListener =
        object : ChatTimeoutScheduler.ChatListener {

            override fun onChatReceived(chat: ChatInfo) {
                // The first value of the pair marks the kind of update: 0 for an added chat, 1 for
                // an updated one, 2 for a removed one.
                chatUpdates.postValue(0 to chat)
                repository.setCustomerHaveChats(true)
                // Stored so later loadChat calls can find it.
                chats.add(chat)
            }

            override fun onChatTimedOut(chat: ChatInfo) {
                // Kind 1 marks an updated chat.
                chatUpdates.postValue(1 to chat)
            }

            // Looks only in the in-memory list; a chat not loaded yet gives null.
            override suspend fun loadChat(chatId: Int): ChatInfo? =
                chats.find { it.chatId == chatId }
        }

    fun refreshIfOffline() {
        // Reloads only when the socket is not connected and has never been initialized.
        if (!repository.socketRepository.isConnected() && !repository.socketRepository.isInitializedOnce()) {
            reloadChats()
        }
    }

    override fun onChatRemoved(deleted: NChatData) {
        launch {
            val chat = NChatDataToChatInfoMapper(repository).map(deleted)
            // Kind 2 marks a removed chat.
            chatUpdates.postValue(2 to chat)
        }
    }

    override fun onMessageAdded(message: NMessage) {
        launch {
            val chat = NMessageToChatInfoMapper().map(message)
            // Each socket chat event is mapped to a ChatInfo and passed to updateTimeout.
            chatTimeoutScheduler.updateTimeout(chat)
        }
    }

    override fun onChatAdded(new: NChatData) {
        launch {
            val chatInfo = NChatDataToChatInfoMapper(repository).map(new)
            chatTimeoutScheduler.updateTimeout(chatInfo)
        }
    }

    override fun onChatChanged(changed: SChatChanged) {
        launch {
            val chat = SChatChangedToChatInfoMapper().map(changed)
                chatTimeoutScheduler.updateTimeout(chat)
        }
    }


    override fun onUserChanged(userChangedData: SUserChanged) {
        val online = userChangedData.online
        // Example: online null with an agent stored as true differs, so false is stored and a
        // refresh requested; null with no stored entry compares equal, so nothing happens.
        if (onlineByAgentId[userChangedData.id] != online) {
            onlineByAgentId[userChangedData.id] = online ?: false
            refreshThrottler.requestRefresh()
        }
    }

    override fun onUnreadMessagesCountChanged(data: SUnreadMessagesCount) {
        val updatedChat = ChatInfo()
        updatedChat.chatId = data.chat
        // A partial ChatInfo holding only id and unread fields; a count of 0 means read, any
        // other value means unread.
        updatedChat.hasUnread = data.unreadMessagesCount != 0
        updatedChat.unreadCount = data.unreadMessagesCount
        chatTimeoutScheduler.updateTimeout(updatedChat)
    }

    override fun onUnreadChatsCountChanged(data: SUnreadChatsCount) {
        // Overwrites the count computed by a page-0 load.
        unreadChatsCount = data.unreadChatsCount
    }
}
