/*
 * Room DAO for saved drafts that adds a live query for the newest draft and a one-off lookup by
 * chat id to the inherited save and delete.
 */
package app.data

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import app.chat.draft.DDraftMessage

@Dao
interface ChatStore : CrudStore<DDraftMessage>{
    /** The draft saved last. */
    @Query("SELECT * FROM drafts ORDER BY timestamp DESC LIMIT 1")
    fun observeLastDraft(): LiveData<DDraftMessage>
    /**
     * Returns null when no draft exists for that chat.
     */
    @Query("SELECT * FROM drafts WHERE chatId = :chatId")
    suspend fun fetchDraft(chatId: Int): DDraftMessage?
}
