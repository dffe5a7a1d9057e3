/*
 * Forwards rating and draft-message reads and writes to the ratingDao and draftDao of the given
 * HcSdkDatabase as suspend calls, and exposes the last draft as LiveData. Deleting a draft first
 * looks it up by chat id and then hands the found entity to the DAO.
 */
package data.repo

import androidx.lifecycle.LiveData
import com.synevik.library.repository.storage.database.HcSdkDatabase

class ApiService(private val database: HcSdkDatabase) {

    suspend fun fetchRatingId(articleId: Int, customerId: Int): Int = database.ratingDao().fetchRatingId(articleId, customerId)

    suspend fun fetchDraftMessage(chatId: Int): app.chat.draft.DDraftMessage? = database.draftDao().fetchDraft(chatId)

    /**
     * A null rating is ignored, so nothing reaches the DAO.
     */
    suspend fun saveRating(rating: app.layout.RatingHistory?) {
        rating?.let { database.ratingDao().saveRating(it) }
    }

    suspend fun fetchRating(articleId: Int, customerId: Int): app.layout.RatingHistory? = database.ratingDao().fetchRating(articleId, customerId)

    /**
     * Does nothing when no draft exists for chatId.
     */
    suspend fun deleteDraftMessage(chatId: Int) {
        val item = fetchDraftMessage(chatId)
        if (item != null) {
            database.draftDao().delete(item)
        }
    }

    /**
     * The text may be null and is stored as given, keyed by chatId.
     */
    suspend fun saveDraftMessage(chatId: Int, text: String?) {
        database.draftDao().save(app.chat.draft.DDraftMessage(chatId, text))
    }

    fun observeLastDraftMessage(): LiveData<app.chat.draft.DDraftMessage> = database.draftDao().observeLastDraft()
}
