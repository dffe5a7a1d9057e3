package data.repo

import androidx.lifecycle.LiveData
import com.synevik.library.repository.storage.database.HcSdkDatabase

class ApiService(private val database: HcSdkDatabase) {

    suspend fun countItems(firstKey: Int, secondKey: Int): Int = database.chatDao().count(firstKey, secondKey)

    suspend fun getPage(id: Int): app.chat.draft.Chat2? = database.messageDao().get(id)

    suspend fun insertItem(item: app.layout.RatingHistory?) {
        database.chatDao().save(item)
    }

    suspend fun getRating(firstKey: Int, secondKey: Int): app.layout.RatingHistory? = database.chatDao().get(firstKey, secondKey)

    /**
     * Does nothing when no entry exists for id.
     */
    suspend fun refreshPage(id: Int) {
        val item = getPage(id)
        if (item != null) {
            database.messageDao().delete(item)
        }
    }

    suspend fun savePage(id: Int, text: String?) {
        database.messageDao().save(app.chat.draft.Chat2(id, text))
    }

    /**
     * The returned LiveData emits again whenever the stored entry changes.
     */
    fun observeCurrentPage(): LiveData<app.chat.draft.Chat2> = database.messageDao().observe()
}
