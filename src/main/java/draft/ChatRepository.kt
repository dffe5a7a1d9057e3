/*
 * Declares a suspending lookup of a chat's draft text by id, which may return null.
 */
package draft

interface ChatRepository {
    suspend fun loadDraftMessage(chatId: Int): String?
}
