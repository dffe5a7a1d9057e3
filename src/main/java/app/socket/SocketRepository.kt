/*
 * Keeps three Socket.IO connections to one organization host (messaging, typing and onliner) that
 * differ only by path. Each socket is subscribed to server event channels named from the domain,
 * user id and application id, and the decoded JSON payloads are fanned out to registered
 * SocketListener instances. Callers set userId and the secret, then call initOrganization and/or
 * initialize to open sockets; on every connect or reconnect the matching subscribe method clears
 * and rebinds its handlers. Each dispatch raises the paused flag, so listener changes made during
 * it are queued and applied afterwards by flushPendingListeners. Read receipts detour through a
 * Debouncer, which calls back into onMessagesRead.
 */
package app.socket

import app.debounce.Debouncer
import app.di.AppModules
import util.log.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.reflect.TypeToken
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.repository.models.socket.SocketTyping
import com.synevik.library.repository.models.socket.TypingUser
import com.synevik.library.repository.models.socket.new_api.MessageSocketEdit
import com.synevik.library.repository.models.socket.new_api.MessagesSocketDeleted
import com.synevik.library.repository.models.socket.new_api.SChatChanged
import com.synevik.library.repository.models.socket.new_api.SSettings
import com.synevik.library.repository.models.socket.new_api.SUnreadChatsCount
import com.synevik.library.repository.models.socket.new_api.SUnreadMessagesCount
import com.synevik.library.repository.models.socket.new_api.application.SApplicationSettings
import com.synevik.library.repository.models.socket.new_api.onliner.SUserChanged
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * The Gson instance decodes every payload into its model type through an anonymous TypeToken. The
 * class also serves as the Debouncer's read listener.
 */
class SocketRepository(private val gson: Gson): Debouncer.OnReadListener {
    /**
     * Null until connectMessaging runs and again after disconnect. Every use goes through ?., so
     * calls made while it is null do nothing.
     */
    private var messagingSocket: Socket? = null
    private var onlinerSocket: Socket? = null
    private var typingSocket: Socket? = null
    /**
     * Interpolated into the host name and into every event name. While it is null, string
     * templates produce the literal text "null" in both places.
     */
    private var domain: String? = null
    private var initialized = false
    /**
     * Counts initialize calls since construction or the last disconnect, and skipped calls count
     * too. isInitializedOnce compares it to 1.
     */
    private var initCount = 0
    /**
     * -1 means no user, and initialize skips while it holds -1 unless forced. The value is baked
     * into messaging event names at subscribe time, so a later change only shows up after the next
     * subscribeMessaging run on connect or reconnect.
     */
    var userId = -1
    /**
     * Only emitOnline reads it, sending it in the register payload.
     */
    private var secret: String? = null
    /**
     * True while a dispatch loop runs; addListener and removeListener check it and queue their
     * change instead of applying it. Volatile, so a write made on a socket callback thread is
     * visible to other threads.
     */
    @Volatile private var paused = false
    /**
     * Part of the application settings event name built in subscribeOrganization.
     */
    private var applicationId = -1

    /**
     * Every callback has an empty default body, so a listener overrides only the events it needs.
     */
    interface SocketListener {
        fun onMessagesRead(chatId: Int, messagesIds: List<Int>) {}
        fun onChatAdded(chat: NChatData) {}
        fun onTypingUserChanged(typingItem: TypingUser) {}
        fun onMessageEdited(changed: MessageSocketEdit) {}
        fun onMessagesDeleted(deleted: MessagesSocketDeleted) {}
        fun onChatChanged(changed: SChatChanged) {}
        fun onTeamOnlineChanged(settings: SSettings) {}
        fun onUnreadChatsCountChanged(data: SUnreadChatsCount) {}
        fun onUnreadMessagesCountChanged(data: SUnreadMessagesCount) {}
        fun onApplicationSettingsChanged(settings: SApplicationSettings) {}
        fun onUserChanged(userChangedData: SUserChanged) {}
        fun onChatRemoved(chat: NChatData) {}
        fun onMessageAdded(message: NMessage) {}
        fun onOrganizationSettingsChanged(settings: SSettings) {}
    }

    /**
     * Keyed by the listener's class name, so a second instance of the same class replaces the
     * first, and removeListener drops whichever instance is stored under that name. Weak
     * references keep the repository from holding listeners alive; cleared entries stay in the map
     * and are skipped at dispatch.
     */
    private val listeners: MutableMap<String, WeakReference<SocketListener>> = ConcurrentHashMap()
    /**
     * Built with this repository as its read listener, so its batched output arrives in
     * onMessagesRead.
     */
    private val readDebouncer = Debouncer(listener = this)

    /**
     * Debouncer callback carrying a batch of read message ids for one chat. It uses the same
     * pause, fan-out, unpause and flush sequence as the socket handlers.
     */
    override fun onMessagesRead(chatId: Int, ids: List<Int>) {
        // Raised before the loop so that a listener which adds or removes listeners from inside
        // its callback is queued rather than changing the map mid-iteration.
        paused = true
        listeners.forEach { (_, weakRef) ->
            weakRef.get()?.onMessagesRead(chatId, ids)
        }
        paused = false
        // Applies any addListener or removeListener calls made by listeners during the loop above.
        flushPendingListeners()
    }

    /** The sockets' host; the system property synevik.socket.url, when set, takes its place. */
    private fun socketUrl() = System.getProperty("synevik.socket.url") ?: "https://$domain.synevik.${AppModules.getSynevikDomain()}"

    /**
     * The three option builders differ only in path; each turns reconnection on and allows
     * websocket as the only transport.
     */
    private fun getMessagingOptions(): IO.Options {
        return IO.Options().apply {
            reconnection = true
            path = "/service-socket.io"
            transports = arrayOf("websocket")
        }
    }

    private fun getOnlinerOptions(): IO.Options {
        return IO.Options().apply {
            reconnection = true
            path = "/onliner"
            transports = arrayOf("websocket")
        }
    }

    private fun getTypingOptions(): IO.Options {
        return IO.Options().apply {
            path = "/socket.io"
            reconnection = true
            transports = arrayOf("websocket")
        }
    }

    /**
     * Replaces any existing messaging socket. The old one is disconnected first, then a new socket
     * is built, its handlers bound and connect started. Subscriptions run in the connect handler,
     * so events are bound once the socket is up.
     */
    private fun connectMessaging() {
        messagingSocket?.disconnect()
        messagingSocket =
            IO.socket(socketUrl(), getMessagingOptions()).apply {
                on("connect") {
                    DebugLog.log(TAG, "messaging connected")
                    subscribeMessaging()
                }
                // On reconnect it calls connect again, re-registers the user as online and rebinds
                // all messaging subscriptions. clearEventListeners inside subscribeMessaging keeps
                // handlers from stacking up.
                on("reconnect") {
                    connect()
                    emitOnline()
                    subscribeMessaging()
                    DebugLog.log(TAG, "messaging reconnected")
                }
                // The handlers are registered before this connect call, so the first connect event
                // finds them in place.
                connect()
            }
    }

    /**
     * Same replace-and-connect pattern as connectMessaging; on connect it subscribes to the
     * organization-level channels.
     */
    private fun connectTyping() {
        typingSocket?.disconnect()
        typingSocket =
            IO.socket(socketUrl(), getTypingOptions()).apply {
                on("connect") {
                    DebugLog.log(TAG, "typing connected")
                    subscribeOrganization()
                }
                on("reconnect") {
                    connect()
                    subscribeOrganization()
                    DebugLog.log(TAG, "typing reconnected")
                }
                connect()
            }
    }

    private val pendingAdded = mutableListOf<WeakReference<SocketListener>>()
    private val pendingRemoved = mutableListOf<WeakReference<SocketListener>>()

    @Synchronized
    private fun flushPendingListeners() {
        // paused is false by now, so these addListener calls write straight to the map, and
        // mapNotNull drops referents that were collected. Additions are applied before removals,
        // so a listener added and removed during the same dispatch ends up removed.
        pendingAdded.mapNotNull { it.get() }.forEach { addListener(it) }
        pendingAdded.clear()

        pendingRemoved.mapNotNull { it.get() }.forEach { removeListener(it) }
        pendingRemoved.clear()
    }

    /**
     * Same pattern; on connect it both registers the user as online and subscribes to the agent
     * changes channel.
     */
    private fun connectOnliner() {
        onlinerSocket?.disconnect()
        onlinerSocket = IO.socket(socketUrl(), getOnlinerOptions()).apply {
            on("connect") {
                DebugLog.log(TAG,"onliner connected")
                emitOnline()
                subscribeOnliner()
            }
            on("reconnect") {
                connect()
                emitOnline()
                subscribeOnliner()
                DebugLog.log(TAG,"onliner reconnected")
            }
            connect()
        }
    }

    /**
     * Binds the agent changes channel on the onliner socket; domain "acme" gives
     * "agent[acme].changed". subscribeMessaging subscribes the messaging socket to the same name.
     */
    private fun subscribeOnliner() {
        onlinerSocket?.apply {
            val agentChanged = "agent[$domain].changed"
            // Drops any earlier handler for this name, so repeated connects leave exactly one.
            clearEventListeners(this, agentChanged)
            // The server is asked to subscribe with {"event_id": name}, and the local handler for
            // the same name is then bound with on.
            emit("subscribe", buildEventJson(agentChanged))
            on(agentChanged, onMessage(agentChanged) { msg ->
                msg?.let {
                    // A malformed JSON payload makes fromJson throw here, inside the socket
                    // callback, before any listener runs.
                    val dto = gson.fromJson<SUserChanged>(it, object : TypeToken<SUserChanged>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onUserChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $agentChanged")
        }
    }

    /**
     * Binds three organization-level channels on the typing socket: chat enabled changes, team
     * online changes and the settings of this Android application. Each payload is decoded and
     * fanned out the same way.
     */
    private fun subscribeOrganization() {
        typingSocket?.apply {
            val organizationChatEnabled = "organization[$domain].chat_enabled.changed"
            clearEventListeners(this, organizationChatEnabled)
            emit("subscribe", buildEventJson(organizationChatEnabled))
            on(organizationChatEnabled, onMessage(organizationChatEnabled) { msg ->
                msg?.let {
                    val dto = gson.fromJson<SSettings>(it, object : TypeToken<SSettings>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onOrganizationSettingsChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $organizationChatEnabled")

            val organizationTeamOnline = "organization[$domain].team_online.changed"
            clearEventListeners(this, organizationTeamOnline)
            emit("subscribe", buildEventJson(organizationTeamOnline))
            on(organizationTeamOnline, onMessage(organizationTeamOnline) { msg ->
                msg?.let {
                    val dto = gson.fromJson<SSettings>(it, object : TypeToken<SSettings>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onTeamOnlineChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $organizationTeamOnline")

            // With domain "acme" and applicationId 7 this is
            // "application[acme][android][7].changed". applicationId stays -1 until
            // initOrganization sets it.
            val application = "application[$domain][android][$applicationId].changed"
            clearEventListeners(this, application)
            emit("subscribe", buildEventJson(application))
            on(application, onMessage(application) { msg ->
                msg?.let {
                    val dto = gson.fromJson<SApplicationSettings>(it, object : TypeToken<SApplicationSettings>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onApplicationSettingsChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $application")
        }
    }

    /**
     * Binds the per-user channels on the messaging socket, each name embedding domain and userId,
     * as in "chat[acme][42].unreadMessagesCount". The broadcast variants reuse the callbacks of
     * their per-user counterparts, so a listener cannot tell which channel an event came from.
     */
    private fun subscribeMessaging() {
        messagingSocket?.apply {
            val unreadMessagesCount = "chat[$domain][$userId].unreadMessagesCount"
            clearEventListeners(this, unreadMessagesCount)
            emit("subscribe", buildEventJson(unreadMessagesCount))
            on(unreadMessagesCount, onMessage(unreadMessagesCount) { msg ->
                msg?.let {
                    val dto = gson.fromJson<SUnreadMessagesCount>(it, object : TypeToken<SUnreadMessagesCount>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onUnreadMessagesCountChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $unreadMessagesCount")

            val navCounters = "navCounters[$domain][$userId].changed"
            clearEventListeners(this, navCounters)
            emit("subscribe", buildEventJson(navCounters))
            on(navCounters, onMessage(navCounters) { msg ->
                msg?.let {
                    val data = gson.fromJson<SUnreadChatsCount>(it, object : TypeToken<SUnreadChatsCount>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onUnreadChatsCountChanged(data)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $navCounters")

            val messageAdded = "message[$domain][$userId].added"
            clearEventListeners(this, messageAdded)
            emit("subscribe", buildEventJson(messageAdded))
            on(messageAdded, onMessage(messageAdded) { msg ->
                msg?.let {
                    val message = gson.fromJson<NMessage>(it, object : TypeToken<NMessage>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onMessageAdded(message)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $messageAdded")

            val messageChanged = "message[$domain][$userId].changed"
            clearEventListeners(this, messageChanged)
            emit("subscribe", buildEventJson(messageChanged))
            on(messageChanged, onMessage(messageChanged) { msg ->
                msg?.let {
                    val edit = gson.fromJson<MessageSocketEdit>(it, object : TypeToken<MessageSocketEdit>(){}.type)
                    // Read edits never reach onMessageEdited. Only their chat and message id are
                    // handed to the debouncer.
                    if (edit.isRead) {
                        // read events are collected by the debouncer and delivered via onMessagesRead
                        readDebouncer.schedule(edit.chat, edit.id)
                    } else {
                        paused = true
                        listeners.forEach { (_, weakRef) ->
                            weakRef.get()?.onMessageEdited(edit)
                        }
                        paused = false
                        flushPendingListeners()
                    }
                }
            })
            DebugLog.log(TAG, "subscribed: $messageChanged")

            val messageDeleted = "message[$domain][$userId].deleted"
            clearEventListeners(this, messageDeleted)
            emit("subscribe", buildEventJson(messageDeleted))
            on(messageDeleted, onMessage(messageDeleted) { msg ->
                msg?.let {
                    val deleted = gson.fromJson<MessagesSocketDeleted>(it, object : TypeToken<MessagesSocketDeleted>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onMessagesDeleted(deleted)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $messageDeleted")

            val chatAdded = "chat[$domain][$userId].added"
            clearEventListeners(this, chatAdded)
            emit("subscribe", buildEventJson(chatAdded))
            on(chatAdded, onMessage(chatAdded) { msg ->
                msg?.let {
                    val chat = gson.fromJson<NChatData>(it, object : TypeToken<NChatData>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onChatAdded(chat)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $chatAdded")

            val chatChanged = "chat[$domain][$userId].changed"
            clearEventListeners(this, chatChanged)
            emit("subscribe", buildEventJson(chatChanged))
            on(chatChanged, onMessage(chatChanged) { msg ->
                msg?.let {
                    val changed = gson.fromJson<SChatChanged>(it, object : TypeToken<SChatChanged>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onChatChanged(changed)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $chatChanged")

            val chatDeleted = "chat[$domain][$userId].deleted"
            clearEventListeners(this, chatDeleted)
            emit("subscribe", buildEventJson(chatDeleted))
            on(chatDeleted, onMessage(chatDeleted) { msg ->
                msg?.let {
                    val chat = gson.fromJson<NChatData>(it, object : TypeToken<NChatData>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onChatRemoved(chat)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $chatDeleted")

            val broadcastMessageAdded = "broadcastMessage[$domain][$userId].added"
            clearEventListeners(this, broadcastMessageAdded)
            emit("subscribe", buildEventJson(broadcastMessageAdded))
            on(broadcastMessageAdded, onMessage(broadcastMessageAdded) { msg ->
                msg?.let {
                    val message = gson.fromJson<NMessage>(it, object : TypeToken<NMessage>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onMessageAdded(message)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $broadcastMessageAdded")

            val broadcastChatChanged = "broadcastChat[$domain][$userId].changed"
            clearEventListeners(this, broadcastChatChanged)
            emit("subscribe", buildEventJson(broadcastChatChanged))
            on(broadcastChatChanged, onMessage(broadcastChatChanged) { msg ->
                msg?.let {
                    val changed = gson.fromJson<SChatChanged>(it, object : TypeToken<SChatChanged>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onChatChanged(changed)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $broadcastChatChanged")

            val broadcastChatAdded = "broadcastChat[$domain][$userId].added"
            clearEventListeners(this, broadcastChatAdded)
            emit("subscribe", buildEventJson(broadcastChatAdded))
            on(broadcastChatAdded, onMessage(broadcastChatAdded) { msg ->
                msg?.let {
                    val chat = gson.fromJson<NChatData>(it, object : TypeToken<NChatData>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onChatAdded(chat)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $broadcastChatAdded")

            val broadcastChatDeleted = "broadcastChat[$domain][$userId].deleted"
            clearEventListeners(this, broadcastChatDeleted)
            emit("subscribe", buildEventJson(broadcastChatDeleted))
            on(broadcastChatDeleted, onMessage(broadcastChatDeleted) { msg ->
                msg?.let {
                    gson.fromJson<Any>(it, object : TypeToken<Any>(){}.type)
                }
            })
            DebugLog.log(TAG, "subscribed: $broadcastChatDeleted")

            val agentChanged = "agent[$domain].changed"
            clearEventListeners(this, agentChanged)
            emit("subscribe", buildEventJson(agentChanged))
            on(agentChanged, onMessage(agentChanged) { msg ->
                msg?.let {
                    val dto = gson.fromJson<SUserChanged>(it, object : TypeToken<SUserChanged>(){}.type)
                    paused = true
                    listeners.forEach { (_, weakRef) ->
                        weakRef.get()?.onUserChanged(dto)
                    }
                    paused = false
                    flushPendingListeners()
                }
            })
            DebugLog.log(TAG, "subscribed: $agentChanged")
        }
    }

    /**
     * Subscribes to typing updates for one chat on the typing socket. The "user" key passed to
     * onMessage drops payloads without a user field, and a user that decodes to null is also
     * dropped. Calling it again for the same chat rebinds the handler rather than adding a second
     * one.
     */
    fun subscribeTypingInsight(chatId: Int) {
        val typingInsightId = "typingInsight[$domain][$chatId]"
        typingSocket?.apply {
            clearEventListeners(this, typingInsightId)
            emit("subscribe", buildEventJson(typingInsightId))
            on(typingInsightId, onMessage(typingInsightId, "user") { msg ->
                msg?.let {
                    val typing = gson.fromJson<SocketTyping>(it, object : TypeToken<SocketTyping>(){}.type)
                    typing.user?.let { user ->
                        paused = true
                        listeners.forEach { (_, weakRef) ->
                            weakRef.get()?.onTypingUserChanged(user)
                        }
                        paused = false
                        flushPendingListeners()
                    }
                }
            })
            DebugLog.log(TAG, "subscribed: $typingInsightId")
        }
    }

    /**
     * Only unbinds the local handlers for that chat's channel; it emits nothing to the server.
     */
    fun unSubscribeTypingInsight(chatId: Int) {
        typingSocket?.apply {
            clearEventListeners(this, "typingInsight[$domain][$chatId]")
        }
    }

    /**
     * Called before every on(...) in this class, so rebinding after a reconnect leaves a single
     * handler per event.
     */
    private fun clearEventListeners(socket: Socket, event: String) {
        if (socket.hasListeners(event)) {
            socket.listeners(event).forEach {
                socket.off(event, it)
            }
        }
        socket.off(event)
    }

    /**
     * True only when the messaging and typing sockets both exist and report connected; the onliner
     * socket is not checked. Every call also logs the counters and connection states.
     */
    fun isConnected(): Boolean {
        DebugLog.log(TAG, "init count: $initCount\n" +
                "isInitialized: $initialized\n" +
                "messagingSocket connected: ${messagingSocket?.connected()}\n" +
                "typingSocket connected: ${typingSocket?.connected()}")
        return (messagingSocket?.connected() == true && typingSocket?.connected() == true)
    }

    /**
     * True only after exactly one initialize call since construction or the last disconnect. A
     * second call, even a skipped one, makes it false.
     */
    fun isInitializedOnce() = initCount == 1

    /**
     * A null domain leaves everything untouched. Otherwise it opens the typing and onliner sockets
     * without the messaging one, and any sockets made by an earlier call are closed and
     * replaced.
     */
    fun initOrganization(domain: String?, applicationId: Int) {
        if (domain == null) return
        this.domain = domain
        this.applicationId = applicationId
        connectTyping()
        connectOnliner()
    }

    fun setSecret(secret: String?) {
        this.secret = secret
    }

    /**
     * Opens all three sockets unless it skips. Without force, it skips when userId is -1, or when
     * it has already initialized and both checked sockets are connected. For example, with userId
     * 42, initialized true and the typing socket down, isConnected is false, so all three sockets
     * are rebuilt. With force true it always reconnects, even when userId is -1.
     */
    fun initialize(force: Boolean = false) {
        initCount++
        if ((initialized && isConnected() || userId == -1) && !force) {
            DebugLog.log(TAG, "Initializing: skip init. Initializations count: $initCount")
            return
        }
        connectMessaging()
        connectTyping()
        connectOnliner()
        DebugLog.log(TAG, "Initializing: \ndomain: $domain\nuserId: $userId\napplicationId: $applicationId")
        // The result is ignored; the call is here for its log lines.
        isConnected()
        // Set even when the sockets have not finished connecting, so the next unforced initialize
        // relies on isConnected to decide.
        initialized = true
    }

    /**
     * All three sockets are disconnected and their references cleared.
     */
    fun disconnect() {
        // Leaves listeners and the pending lists alone, and domain, userId, secret and
        // applicationId keep their values, so initialize can reopen the sockets afterwards.
        messagingSocket?.disconnect()
        messagingSocket = null
        typingSocket?.disconnect()
        typingSocket = null
        onlinerSocket?.disconnect()
        onlinerSocket = null
        initialized = false
        initCount = 0
    }

    /**
     * While a dispatch runs, the listener is queued and added by the flush that follows. Otherwise
     * it is stored under its class name, replacing any earlier listener of that class.
     */
    @Synchronized
    fun addListener(listener: SocketListener) {
        if (paused) pendingAdded.add(WeakReference(listener))
        else listeners[listener::class.java.name] = WeakReference(listener)
    }

    /**
     * Removal is by class name, so passing any instance of the class removes the stored one; the
     * removal is queued while paused.
     */
    @Synchronized
    fun removeListener(listener: SocketListener) {
        if (paused) pendingRemoved.add(WeakReference(listener))
        else listeners.remove(listener::class.java.name)
    }

    /**
     * Builds the per-chat typing payload shown in the sample and sends it as a "message" event on
     * the typing socket. org.json turns the nested maps into nested objects.
     */
    private fun emitTypingMessage(chatId: Int, userId: Int, name: String?, url: String?, messageText: String?) {

        //sample:
        //{"event_id":"typingInsight[domain][chatId]","event_data":{"user":{"type":"customer","id":userId,"name":name,"avatar":avatar},"messageText":text}}

        val typingInsightId = "typingInsight[$domain][$chatId]"

        val eventUser: MutableMap<String, Any?> = mapOf(
            "type" to "customer",
            "id" to userId,
            "name" to name,
            "avatar" to url
        ).toMutableMap()

        val event: MutableMap<String, Any?> = mapOf(
            "event_id" to typingInsightId,
            "event_data" to
                    mapOf(
                        "user" to eventUser,
                        "messageText" to messageText
                    )
        ).toMutableMap()

        // Does nothing while the typing socket is null, for example before initOrganization or
        // after disconnect.
        typingSocket?.emit("message", JSONObject(event))
        DebugLog.log(TAG, "you are typing: $event")
    }

    /**
     * Registers the user as online with the organization, id and secret. It is sent on the first
     * onliner connect and again from reconnect handlers.
     */
    private fun emitOnline() {
        // The register event goes out on the typing socket.
        val map: MutableMap<String, Any?> = HashMap()
        map["organization"] = domain
        map["id"] = userId
        map["secret"] = secret
        map["type"] = "users"
        typingSocket?.emit("register", JSONObject(map))
        DebugLog.log(TAG, "emitOnline")
    }

    /**
     * Unlike emitTypingMessage, this event name carries no chat id; the chat goes in event_data.
     */
    private fun emitTypingChanged(chatId: Int) {

        //sample:
        //{"event_id":"typingInsight[domain].changed","event_data":{"chat":chatId}}

        val typingInsightId = "typingInsight[$domain].changed"

        val event: MutableMap<String, Any> = mapOf(
            "event_id" to typingInsightId,
            "event_data" to
                    mapOf(
                        "chat" to chatId
                    )
        ).toMutableMap()

        typingSocket?.emit("message", JSONObject(event))
    }

    /**
     * Its parameter order puts name before userId, while emitTypingMessage takes userId first, and
     * arguments are passed by position. It sends the per-chat payload first, then the
     * organization-wide changed event.
     */
    fun sendTypingMessage(chatId: Int, name: String?, userId: Int, avatarUrl: String?, messageText: String?) {
        emitTypingMessage(chatId, userId, name, avatarUrl, messageText)
        emitTypingChanged(chatId)
    }

    /**
     * Local trigger for chat removal. Only the event "removeChat" does anything: listeners get an
     * NChatData built from the id alone, through the same pause and flush sequence. Any other
     * event string is ignored.
     */
    fun handleChatEvent(event: String, chatId: Int) {
        if (event == "removeChat") {
            val chat = NChatData(chatId)
            paused = true
            listeners.forEach { (_, weakRef) ->
                weakRef.get()?.onChatRemoved(chat)
            }
            paused = false
            flushPendingListeners()
        }
    }

    /**
     * Wraps a typed callback as a socket.io Emitter.Listener. An empty args array is logged and
     * dropped; otherwise the first argument's toString is logged and passed on. Because the
     * function is inline and the callback crossinline, the lambda is inlined into the listener
     * body but cannot return from the caller.
     */
    private inline fun onMessage(event: String, key: String? = null, crossinline callback: (String?) -> Unit): Emitter.Listener {
        return Emitter.Listener { args ->
            if (args.isEmpty()) {
                DebugLog.log(TAG, "$event: can't retrieve message")
                return@Listener
            }
            // Only args[0] is read; any further arguments are ignored.
            val msg = args[0].toString()
            DebugLog.log(TAG, "$event: $msg")

            var json: String? = msg
            // with a key, the payload is passed on only when it contains that key
            if (key != null) {
                // parseString followed by asJsonObject throws when the payload is not a JSON
                // object, for example an array. With key "user", {"user":{...}} passes through
                // re-serialized, while {"chat":5} becomes null and is dropped.
                val jsonObject = JsonParser.parseString(msg).asJsonObject
                json = if (jsonObject == null || !jsonObject.has(key)) null else jsonObject.toString()
            }
            json?.let { callback(it) }
        }
    }

    /**
     * Payload for every subscribe emit, for example {"event_id":"agent[acme].changed"}.
     */
    private fun buildEventJson(eventId: String) = JSONObject(
        mapOf<String, String>("event_id" to eventId)
    )

    companion object {
        const val TAG = "HCSocketRepository"
    }
}
