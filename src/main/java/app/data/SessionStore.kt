package app.data

import app.layout.RatingHistory

/**
 * Stores rating history entries, keyed by chat id and session id.
 */
interface SessionStore {
    suspend fun saveSession(session: RatingHistory)
    suspend fun fetchSession(chatId: Int, sessionId: Int): RatingHistory?
    suspend fun countSessions(chatId: Int, limit: Int): Int
}
