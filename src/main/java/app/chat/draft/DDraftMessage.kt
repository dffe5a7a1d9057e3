package app.chat.draft

/**
 * The timestamp defaults to the creation time in epoch milliseconds. The text may be null.
 */
data class DDraftMessage(
    val chatId: Int,
    val text: String?,
    val timestamp: Long = System.currentTimeMillis()
)
