package app.data

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.layout.RatingHistory

/**
 * Stores rating history entries, keyed by chat id and session id.
 */
@Dao
interface SessionStore {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveRating(rating: RatingHistory)
    @Query("SELECT * FROM ratings WHERE `top` = :chatId AND `bottom` = :sessionId")
    suspend fun fetchRating(chatId: Int, sessionId: Int): RatingHistory?
    /** The id of the rating stored for the article (chatId) and customer (limit); 0 when there is none. */
    @Query("SELECT `left` FROM ratings WHERE `top` = :chatId AND `bottom` = :limit")
    suspend fun fetchRatingId(chatId: Int, limit: Int): Int
}
