package viewmodel

import androidx.lifecycle.LiveData
import app.chat.draft.DDraftMessage
import app.layout.RatingHistory
import data.repo.ApiService

class Repository2(private val roomRepository: ApiService) {

    /**
     * Stays -1 until setCustomerId is called. fetchRatingId and loadRating pass it through, and
     * saveRating stamps it on the rating.
     */
    private var customerId = -1

    fun setCustomerId(customerId: Int) {
        this.customerId = customerId
    }

    suspend fun fetchRatingId(articleId: Int): Int = roomRepository.fetchRatingId(articleId, customerId)

    suspend fun fetchDraftMessage(chatId: Int) = roomRepository.fetchDraftMessage(chatId)

    suspend fun removeDraftMessage(chatId: Int) {
        roomRepository.deleteDraftMessage(chatId)
    }

    suspend fun saveRating(rating: RatingHistory) {
        // Mutates the caller's rating before inserting it.
        rating.setBottom(customerId)
        roomRepository.saveRating(rating)
    }

    suspend fun loadRating(articleId: Int): RatingHistory? =
            roomRepository.fetchRating(articleId, customerId)

    suspend fun saveDraftMessage(chatId: Int, text: String) {
        roomRepository.saveDraftMessage(chatId, text)
    }

    fun getDraftMessagesLiveData(): LiveData<DDraftMessage> =
            roomRepository.observeLastDraftMessage()

}
