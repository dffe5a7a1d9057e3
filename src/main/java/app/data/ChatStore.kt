package app.data

import androidx.lifecycle.LiveData
import app.chat.draft.DDraftMessage as Chat2

/**
 * Chat store adding a LiveData stream and lookup by id.
 */
interface ChatStore : CrudStore<Chat2>{
    fun observeChats(): LiveData<Chat2>
    /**
     * Returns null when no chat has the given id.
     */
    suspend fun fetchChat(chatId: Int): Chat2?
}
