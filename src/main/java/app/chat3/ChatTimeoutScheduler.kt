/*
 * Debounces per-chat updates and reports each chat to a ChatListener, first as received and on
 * later firings as timed out. Each update runs on a background coroutine. It reuses the chat's
 * pending ChatTimer, or builds one from a loaded or given chat, and merges the update into it. It
 * then re-posts the timer to the main thread 500 ms ahead. When a timer fires, the queued-id set
 * decides which callback runs, and the timer is then dropped from the map.
 */
package app.chat3

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import app.chat5.ChatInfo
import app.sorting.MessageItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

class ChatTimeoutScheduler(
    private val listener: ChatListener
) : CoroutineScope {

    /**
     * This context holds no Job, so launched coroutines have no parent and cannot be cancelled
     * through this scope.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Default

    /**
     * Timers post to the main looper, so ChatTimer.run and both listener callbacks run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * Holds at most one pending timer per chat id; every access goes through synchronized(timers)
     * because both the Default dispatcher and the main thread touch it.
     */
    private val timers = SparseArray<ChatTimer>()

    /**
     * Ids of chats already reported as received; a firing timer checks this set to pick between
     * onChatReceived and onChatTimedOut.
     */
    private val queuedChats: MutableSet<Int> by lazy {
        mutableSetOf()
    }

    interface ChatListener {

        fun onChatReceived(chat: ChatInfo)

        fun onChatTimedOut(chat: ChatInfo)

        suspend fun loadChat(chatId: Int): ChatInfo?

    }

    /**
     * Holds the newest chat snapshot until the handler runs it, then passes that snapshot to the
     * callback.
     */
    inner class ChatTimer(
            private var chatItem: ChatInfo,
            private val onMessageOrTimeOut: (ChatInfo) -> Unit
    ) : Runnable {

        fun applyMessage(message: MessageItem) {
            chatItem.lastMessageItem = message
        }

        fun updateChat(chat: ChatInfo) {
            // Later updates replace the snapshot with the merge result, so the fired chat reflects
            // every update since scheduling.
            chatItem = chatItem.merge(chat)
        }

        override fun run() {
            onMessageOrTimeOut(chatItem)
        }

    }

    fun queueChats(chatsId: List<Int>) {
        getQueuedChatIds().addAll(chatsId)
    }

    fun clearQueue() {
        getQueuedChatIds().clear()
    }

    private fun getQueuedChatIds(): MutableSet<Int> = queuedChats

    @Synchronized
    fun updateTimeout(chat: ChatInfo) {
        // Both branches schedule the same way; the queued state only matters when the timer fires.
        // chatId must be non-null.
        if (isChatNotQueued(chat.chatId!!)) {
            replaceTimeout(chat)
        } else {
            startTimeout(chat)
        }
    }

    private fun replaceTimeout(chat: ChatInfo) {
        scheduleTimeout(chat)
    }

    private fun startTimeout(chat: ChatInfo) {
        scheduleTimeout(chat)
    }

    private fun isChatNotQueued(chatId: Int) = !getQueuedChatIds().contains(chatId)

    private fun scheduleTimeout(
            chat: ChatInfo? = null,
            message: ChatInfo? = null
    ) {
        // Without a chat id from either argument nothing is scheduled.
        val chatId = chat?.chatId ?: message?.chatId ?: return

        launch {
            // Reuse the pending timer, otherwise build one from the loaded chat or the given one
            val timer: ChatTimer? = synchronized(timers) { timers.get(chatId) }
                    ?: listener.loadChat(chatId)
                            ?.let { c ->
                                ChatTimer(c) { chat ->
                                    if (isChatNotQueued(chat.chatId!!)) {
                                        // The first firing for an unqueued chat reports it as
                                        // received and queues its id, so the next firing reports a
                                        // timeout.
                                        listener.onChatReceived(chat)

                                        getQueuedChatIds().add(chat.chatId!!)
                                    } else {
                                        listener.onChatTimedOut(chat)
                                    }

                                    synchronized(timers) {
                                        // Drops the fired timer so the next update builds a fresh
                                        // one.
                                        handler.removeCallbacks(timers.get(c.chatId!!))
                                        timers.remove(c.chatId!!)
                                    }
                                }
                            } ?: chat?.let { c ->
                        ChatTimer(c) { chat ->
                            if (isChatNotQueued(chat.chatId!!)) {
                                listener.onChatReceived(chat)

                                getQueuedChatIds().add(chat.chatId!!)
                            } else {
                                listener.onChatTimedOut(chat)
                            }

                            synchronized(timers) {
                                handler.removeCallbacks(timers.get(c.chatId!!))
                                timers.remove(c.chatId!!)
                            }
                        }
                    }

            when {
                // A passed chat is merged into the timer even when it was just built from it;
                // otherwise only the message's last message is applied.
                chat != null -> {
                    timer?.updateChat(chat)
                }
                message?.lastMessageItem != null -> {
                    timer?.applyMessage(message.lastMessageItem!!)
                }
            }

            synchronized(timers) {
                // Cancelling the earlier post before re-posting pushes firing back: updates at 0
                // and 300 ms fire once, near 800 ms.
                handler.removeCallbacks(timers.get(chatId))
                timers.put(chatId, timer)
                handler.postDelayed(timer, 500)
            }
        }
    }

    companion object

}
