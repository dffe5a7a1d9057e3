/*
 * Wraps the calls of three remote API clients in suspend functions for the rest of the app to
 * call. Nearly every call runs inside retry, the imported retryWithBackoff, and many unwrap the
 * response's data field so callers get the payload rather than the envelope. Chats, messages,
 * message tracking, customer events and uploads go to apiDevice; applications, departments and
 * device registration go to apiProduct; knowledge base calls go to apiKb. The class keeps no state
 * beyond these clients, so its methods need no particular call order.
 */
package remoteapi

import app.synevik.util.currentTime
import app.synevik.util.formatTime
import app.synevik.util.retryWithBackoff as retry
import com.synevik.library.repository.models.remote.application.GetApplicationResponse
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatResponse
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.departments.NDepartmentsData
import com.synevik.library.repository.models.remote.device.new_api.NDeviceResponse
import com.synevik.library.repository.models.remote.knowledge_base.article.NArticlePreview
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import com.synevik.library.repository.models.remote.knowledge_base.rating.NRatingResponse
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import com.synevik.library.repository.models.remote.messages.NMessagesResponse
import com.synevik.library.repository.models.upload.NResponseUpload
import com.synevik.library.repository.remote.api.Api
import app.api.KbApi
import okhttp3.MultipartBody

/**
 * apiDevice and apiProduct share the Api type, so which backend a call reaches depends only on
 * which instance each method uses.
 */
class ApiRepository(private val apiDevice: Api, private val apiProduct: Api, private val apiKb: KbApi) {

    suspend fun logout() {
        retry { apiDevice.logoutAsync() }
    }

    /**
     * ping is not wrapped in retry, so a single failed attempt reaches the caller at once.
     */
    suspend fun ping() {
        apiDevice.pingOnlineAsync()
    }

    /**
     * The chained .data returns only the category payload and drops the response wrapper.
     */
    suspend fun getKbCategory(id: Int): NKbCategory = retry { apiKb.getCategory(id) }.data

    suspend fun getApplication(id: Int): GetApplicationResponse = retry { apiProduct.getApplicationAsync(id) }

    suspend fun getDepartments(id: Int): NDepartmentsData = retry { apiProduct.loadDepartments(id) }.data

    suspend fun setAutoMessageClicked(id: Int) {
        retry { apiDevice.setAutoMessageClickedAsync(id) }
    }

    suspend fun openAutoMessage(id: Int) {
        retry { apiDevice.openAutoMessageAsync(id) }
    }

    suspend fun setAutoMessageReplied(id: Int) {
        retry { apiDevice.setAutoMessageRepliedAsync(id) }
    }

    suspend fun setManualMessageClicked(id: Int) {
        retry { apiDevice.setManualMessageClickedAsync(id) }
    }

    suspend fun openManualMessage(id: Int) {
        retry { apiDevice.openManualMessageAsync(id) }
    }

    suspend fun setManualMessageReplied(id: Int) {
        retry { apiDevice.setManualMessageRepliedAsync(id) }
    }

    /**
     * attributes is built before retry, so every retry attempt resends the same created_at
     * timestamp taken when the method was called.
     */
    suspend fun sendCustomerEvent(id: Int, name: String, data: Map<String, Any?>): String {
        val attributes = hashMapOf(
            "name" to name,
            "created_at" to currentTime().formatTime(),
            "data" to data
        )
        // The body nests as data, then a one-element array, then attributes, which then holds
        // name, created_at and the caller's data map.
        retry {
            apiDevice.customerEventAsync(
                id,
                hashMapOf("data" to arrayOf(hashMapOf("attributes" to attributes)))
            )
        }
        // The server response is discarded; the caller gets back the event name it passed in.
        return name
    }

    suspend fun getBroadcastChat(id: Int): NChatResponse = retry { apiDevice.getBroadcastChatAsync(id) }

    suspend fun getChatMessages(id: Int, map: HashMap<String, Any>): NMessagesResponse = retry { apiDevice.getChatMessagesAsync(id, map) }

    suspend fun refreshKnowledgeBase() = retry { apiKb.getKnowledgeBaseConfig() }

    suspend fun getChat(id: Int): NChatResponse = retry { apiDevice.getChatAsync(id) }

    /**
     * Unwraps two levels, data and then unreadChatsCount, so only the bare count reaches the
     * caller.
     */
    suspend fun getUnreadChatsCount(): Int = retry { apiDevice.getUnreadChatsCountAsync() }.data.unreadChatsCount

    suspend fun getKbArticle(id: Int): NKbArticle = retry { apiKb.getArticle(id) }.data

    /**
     * Passes an explicit argument of 5 to retry, where most calls here pass none.
     */
    suspend fun getKbArticlePreview(id: Int): NArticlePreview = retry(5) { apiKb.getArticleLink(id) }

    suspend fun getBroadcastChatMessages(id: Int, map: HashMap<String, Any>): NMessagesResponse = retry {
        apiDevice.getBroadcastChatMessagesAsync(id, map)
    }

    /**
     * The endpoint is chosen inside the retry block, so each attempt calls the same read endpoint
     * for the given flag.
     */
    suspend fun setChatRead(id: Int, isBroadcast: Boolean) {
        retry {
            if (isBroadcast) apiDevice.readBroadcastChatAsync(id)
            else apiDevice.readChatAsync(id)
        }
    }

    /**
     * A positive id updates that rating and also sends id in the body. An id of 0 or below creates
     * a new rating without an id. For example, id 7 calls updateRating(7, …), while id 0 calls
     * createRating.
     */
    suspend fun rateKbArticle(article: Int, type: Int, id: Int): NRatingResponse {
        return retry(3) {
            if (id > 0) {
                apiKb.updateRating(id, hashMapOf("article" to article, "type" to type, "id" to id))
            } else {
                apiKb.createRating(hashMapOf("article" to article, "type" to type))
            }
        }
    }

    suspend fun closeChat(id: Int) {
        // closeChat and updateChatRating both call updateChatAsync with a one-key map. Here the
        // key is status, with the value 5.
        retry { apiDevice.updateChatAsync(id, hashMapOf("status" to 5)) }
    }

    suspend fun updateChatRating(id: Int, rating: Int) {
        retry { apiDevice.updateChatAsync(id, hashMapOf("rating" to rating)) }
    }

    suspend fun updateUser(id: Int, device: NDeviceOut): NDeviceResponse = retry { apiDevice.updateUserAsync(id, device) }

    suspend fun registerDevice(device: NDeviceOut): NDeviceResponse = retry { apiProduct.registerDeviceAsync(device) }

    suspend fun searchChats(map: HashMap<String, Any>): List<NChatData> = retry { apiDevice.searchChatsAsync(map) }.data

    suspend fun getKbCategories(): List<NKbCategory> = retry { apiKb.getCategories() }.data

    suspend fun searchKb(query: String): NKbSearchResponse = retry { apiKb.searchKnowledgeBase(hashMapOf("searchQuery" to query)) }

    /**
     * Unlike most calls here, the upload is not retried, so the multipart part is sent once and
     * any failure propagates.
     */
    suspend fun uploadFile(part: MultipartBody.Part): NResponseUpload = apiDevice.uploadFileAsync(part)
}
