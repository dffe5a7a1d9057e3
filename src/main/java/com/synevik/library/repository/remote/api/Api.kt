/*
 * Declares a Retrofit HTTP interface in which each suspend method maps to one endpoint, with @Path
 * arguments filling URL segments, @QueryMap maps becoming query strings and @Body objects sent as
 * JSON. Api extends ChatApi and overrides four of its members (sending messages, creating chats,
 * updating messages and replying to broadcast chats), so code holding a ChatApi reaches these same
 * routes. Methods returning Response<Unit> report the HTTP status and do not throw on error codes,
 * while methods returning a model type throw HttpException on a non-2xx status.
 */
package com.synevik.library.repository.remote.api

import app.api.ChatApi
import app.chat2.ConversationDraft
import app.chat2.MessageModel
import app.chat2.ReplyBody
import com.synevik.library.repository.models.remote.application.GetApplicationResponse
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatResponse
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatsResponse
import com.synevik.library.repository.models.remote.chats.unread.HUnreadChatsCount
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.departments.NDepartmentsResponse
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.remote.messages.NMessagesResponse
import com.synevik.library.repository.models.remote.messages.NSentResponse
import com.synevik.library.repository.models.upload.NResponseUpload
import okhttp3.MultipartBody
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.QueryMap

/**
 * No path starts with a slash, so Retrofit appends each one to the base URL's path, and that base
 * URL must end with a slash.
 */
interface Api : ChatApi {

    /**
     * CUSTOMER AUTH
     */

    @DELETE("new-api/customer/auth")
    suspend fun logoutAsync(): Response<Unit>

    /**
     * UPLOAD MEDIA
     */

    @Multipart
    @POST("uploadcare")
    suspend fun uploadFileAsync(
        @Part filePart: MultipartBody.Part
    ): NResponseUpload

    /**
     * GET DATA
     */

    @GET("time")
    suspend fun getSeverTimeAsync(): ResponseBody

    /**
     * Unlike the time call, whose raw ResponseBody the caller reads and closes itself, this String
     * result needs a converter on the Retrofit instance that can produce a String.
     */
    @GET("api/v2/ping")
    suspend fun pingOnlineAsync(): String

    /**
     * Retrofit URL-encodes the Int before substituting it, so appId 42 requests
     * api/v2/applications/42.
     */
    @GET("api/v2/applications/{appId}")
    suspend fun getApplicationAsync(
        @Path("appId") appId: Int
    ): GetApplicationResponse

    /**
     * No customer id is passed, so which customer's count comes back depends on what the client
     * adds to the request beyond these parameters, such as headers.
     */
    @GET("new-api/customer/unread-chats")
    suspend fun getUnreadChatsCountAsync(): HUnreadChatsCount


    /**
     * REGISTER DEVICE
     */

    // REGISTER DEVICE
    @POST("api/v2/devices")
    suspend fun registerDeviceAsync(@Body data: NDeviceOut): NDeviceResponse


    /**
     * UPDATE DEVICE
     */

    @PATCH("api/v2/devices/{deviceId}")
    suspend fun updateUserAsync(
        @Path("deviceId") deviceId: Int,
        @Body data: NDeviceOut
    ): NDeviceResponse

    /**
     * LOAD DATA
     */

    //LOAD DEPARTMENTS

    @GET("new-api/application/{appId}/departments")
    suspend fun loadDepartments(@Path("appId") appId: Int): NDepartmentsResponse

    /**
     * AUTO MESSAGES
     */

    @POST("api/v2/auto-messages/opened/{broadcastId}")
    suspend fun openAutoMessageAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * The auto-message opened, clicked and replied calls differ only in the path segment before
     * broadcastId; with Response<Unit> the caller checks isSuccessful instead of catching an
     * exception.
     */
    @POST("api/v2/auto-messages/clicked/{broadcastId}")
    suspend fun setAutoMessageClickedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * Takes the same broadcastId as the opened and clicked calls, but records the reply as a
     * separate POST.
     */
    @POST("api/v2/auto-messages/replied/{broadcastId}")
    suspend fun setAutoMessageRepliedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * MANUAL MESSAGES
     */

    @POST("api/v3/manual-messages/opened/{broadcastId}")
    suspend fun openManualMessageAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * Mirrors the auto-message clicked call but under api/v3 manual-messages, so a broadcastId
     * must be sent through the method matching its kind.
     */
    @POST("api/v3/manual-messages/clicked/{broadcastId}")
    suspend fun setManualMessageClickedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * Same pattern as the other replied markers, returning only the status.
     */
    @POST("api/v3/manual-messages/replied/{broadcastId}")
    suspend fun setManualMessageRepliedAsync(@Path("broadcastId") broadcastId: Int): Response<Unit>

    /**
     * CUSTOMER EVENTS
     */

    @POST("api/v2/devices/{deviceId}/events")
    suspend fun customerEventAsync(@Path("deviceId") deviceId: Int, @Body jsonData: HashMap<String, Any>): Response<Unit>

    /**
     * SEARCH CHATS
     */

    @GET("new-api/customer/chat")
    suspend fun searchChatsAsync(@QueryMap params: Map<String, @JvmSuppressWildcards Any>): NChatsResponse

    /**
     * GET CHAT
     */

    @GET("new-api/customer/chat/{id}")
    suspend fun getChatAsync(@Path("id") id: Int): NChatResponse

    /**
     * GET BROADCAST CHAT
     */

    @GET("new-api/customer/broadcast-chat/{id}")
    suspend fun getBroadcastChatAsync(@Path("id") id: Int): NChatResponse

    /**
     * GET MESSAGES
     */

    @GET("new-api/customer/chat/{id}/messages")
    suspend fun getChatMessagesAsync(
        @Path("id") id: Int,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): NMessagesResponse

    /**
     * GET BROADCAST CHAT MESSAGES
     */

    @GET("new-api/customer/broadcast-chat/{id}/messages")
    suspend fun getBroadcastChatMessagesAsync(
        @Path("id") id: Int,
        @QueryMap params: Map<String, @JvmSuppressWildcards Any>
    ): NMessagesResponse

    /**
     * SEND MESSAGE
     */

    @POST("new-api/customer/chat/{chatId}/messages")
    override suspend fun sendMessageAsync(@Path("chatId") chatId: Int, @Body message: MessageModel): NSentResponse

    /**
     * CREATE NEW CHAT
     */

    @POST("new-api/customer/chat")
    override suspend fun createChatAsync(@Body chat: ConversationDraft): NChatResponse

    /**
     * CUSTOMER READ BROADCAST CHAT
     */

    @PUT("new-api/customer/broadcast-chat/{chatId}/read")
    suspend fun readBroadcastChatAsync(@Path("chatId") chatId: Int): Response<Unit>

    /**
     * CUSTOMER READ CHAT
     */

    @PUT("new-api/customer/chat/{chatId}/read")
    suspend fun readChatAsync(@Path("chatId") chatId: Int): Response<Unit>

    /**
     * UPDATE MESSAGE
     */

    @PUT("new-api/customer/chat/{chatId}/messages/{messageId}")
    override suspend fun updateMessageAsync(
        @Path("chatId") chatId: Int,
        @Path("messageId") messageId: Int,
        @Body body: ReplyBody
    ): NSentResponse

    /**
     * UPDATE CONVERSATION
     */

    @PUT("new-api/customer/chat/{chatId}")
    suspend fun updateChatAsync(
        @Path("chatId") chatId: Int,
        @Body params: Map<String, @JvmSuppressWildcards Any>
    ): Response<Unit>

    /**
     * REPLY ON BROADCAST CHAT
     */

    @POST("new-api/customer/broadcast-chat/{chatId}/reply")
    override suspend fun replyBroadcastChatAsync(@Path("chatId") chatId: Int, @Body chat: HashMap<String, Any>): NChatResponse

    @PUT("new-api/agent/chat/{id}")
    suspend fun setChatStatusAsync(
        @Path("id") id: Int,
        @Body body: Map<String, @JvmSuppressWildcards Any>
    ): NChatResponse
}
