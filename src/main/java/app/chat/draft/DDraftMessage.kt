/*
 * Room row storing one draft per chat, keyed by chatId.
 */
package app.chat.draft

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "drafts")
data class DDraftMessage(
    @PrimaryKey val chatId: Int,
    val text: String?,
    val timestamp: Long = System.currentTimeMillis()
)
