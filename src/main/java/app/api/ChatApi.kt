package app.api

import app.chat2.ConversationDraft
import app.chat2.MessageModel
import app.chat2.ReplyBody
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatResponse
import com.synevik.library.repository.models.remote.messages.NSentResponse
import retrofit2.http.Body
import retrofit2.http.Path

/**
 * With Retrofit, a suspend function returning the body type throws HttpException on a non-2xx
 * status instead of returning it.
 */
interface ChatApi {
    /**
     * Send message to conversation
     * Sends message to exist chat.
     * @param chatId id of chat to reply in
     */
    suspend fun sendMessageAsync(
        @Path("chatId") chatId: Int,
        @Body message: MessageModel,
    ): NSentResponse

    /**
     * Update message in chat
     * @param chatId id of chat to reply in
     * @param messageId id of the message
     * @param message body of the message
     */
    suspend fun updateMessageAsync(
        @Path("chatId") chatId: Int,
        @Path("messageId") messageId: Int,
        @Body message: ReplyBody,
    ): NSentResponse

    /**
     * Creates conversation.
     */
    suspend fun createChatAsync(
        @Body chat: ConversationDraft,
    ): NChatResponse

    /**
     * The body is an untyped map, so key names and value types are not checked at compile time.
     */
    suspend fun replyBroadcastChatAsync(
        @Path("chatId") chatId: Int,
        @Body chat: HashMap<String, Any>,
    ): NChatResponse

}
