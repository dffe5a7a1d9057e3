/*
 * Backs the SDK's main screen by turning stored options into a ScreenMode, choosing the chat a
 * (re)opened screen shows, and keeping the unread-chats count in LiveData. navigationParams and
 * onChatClosed share state through the repository. onChatClosed stores the tag of the screen the
 * customer left, and the next navigationParams call reads that tag with the last chat id to
 * restore the chat. The count fills only through refresh, which does nothing until a customer
 * session exists.
 */
package com.synevik.library.ui.screens.main

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.synevik.util.sendEvent
import app.ui.BaseViewModel
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.Repository
import kotlinx.coroutines.launch

/**
 * State of the SDK's main screen: which sections it shows, the unread badge of the chat tab and
 * where a (re)opened screen navigates to.
 */
class SyneVikMainViewModel(context: Context, repository: Repository) :
    BaseViewModel(context, repository) {

    /**
     * Which of the chat and knowledge-base sections the screen shows, and which comes first.
     */
    enum class ScreenMode {
        CHAT_ONLY,
        KB_ONLY,
        CHAT_FIRST,
        KB_FIRST;

        companion object {
            /**
             * value is the tabs option (1 chat only, 2 knowledge base only, 3 both); subValue the
             * tab shown first when both are (2 knowledge base, anything else chat).
             */
            fun of(value: Int, subValue: Int): ScreenMode = when (value) {
                // Example: of(3, 2) gives KB_FIRST, while of(3, 1) and of(3, 0) give CHAT_FIRST.
                // of(1, x) and any unlisted value such as 0 give CHAT_ONLY.
                2 -> KB_ONLY
                3 -> if (subValue == 2) KB_FIRST else CHAT_FIRST
                else -> CHAT_ONLY
            }
        }
    }

    /**
     * Where the screen goes: a chat id to open (null for the chats list or a new chat), whether
     * the chat shows a back button, whether it must open even when the mode would not, and
     * whether this restores the chat the customer left.
     */
    class NavigationParams(
        val chatId: Int?,
        val showBack: Boolean,
        val forceOpen: Boolean,
        private val restoring: Boolean
    ) {
        fun isRestoring(): Boolean = restoring
    }

    /**
     * This has no value until the first successful refresh, so observers receive nothing before
     * then.
     */
    private val unreadChats = MutableLiveData<Int>()

    fun config(): HCOptions = getOptions()

    /** Number of chats with unread messages, for the chat tab's dot. */
    fun unreadChatsCount(): LiveData<Int> = unreadChats

    fun initialScreenMode(): ScreenMode = getChatViewType()

    fun isBrandingVisible(): Boolean = isBrandingEnabled()

    /**
     * An explicit chat id (from a push or an intent) opens that chat; otherwise a screen closed
     * on an open chat reopens it.
     */
    fun navigationParams(chatId: Int?, isBroadcast: Boolean?): NavigationParams {
        if (chatId != null) {
            // The id is stored so that a later open without an id can find this chat. A null
            // isBroadcast counts as false.
            getRepository().saveLastChatId(chatId, isBroadcast == true)
            return NavigationParams(chatId, hasCustomerChats(), forceOpen = true, restoring = false)
        }
        val lastChatId = getRepository().getLastChatId()
        // The chat is restored only when the last closed screen was the chat fragment and a chat
        // id was saved. Example: tag "HcChatFragment" with saved id 7 gives chat 7 with forceOpen
        // and restoring true. Any other tag gives a null chat id and both flags false.
        val restoring = getRepository().lastScreenTag == "HcChatFragment" && lastChatId != null
        return NavigationParams(
            if (restoring) lastChatId else null,
            hasCustomerChats(),
            forceOpen = restoring,
            restoring = restoring
        )
    }

    fun onResume() {
        getContext().sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.CHATS_LIST)
    }

    /** Reloads the unread chats count; without a customer session it stays as it was. */
    fun refresh() {
        if (!getRepository().isCustomerInitialized) return
        launch {
            try {
                // The value is set inside the launched coroutine. A failing load is printed and
                // the previous count is kept.
                unreadChats.value = getRepository().getUnreadChatsCount()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /** Remembers the screen the customer left, so the next open can restore it. */
    fun onChatClosed(tag: String) {
        setLastScreenTag(tag)
        getContext().sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.CHATS_LIST)
    }
}
