/*
 * Declares persisted session state: the device id with a live-info flag, the user and its ids, the
 * last chat and screen, and clearing.
 */
package data.userprefs

import com.synevik.library.core.models.user.HCUser

interface CacheStore {

    var deviceId: Int
    val deviceIdWithLiveInfo: Pair<Int, Boolean>

    var user: HCUser?

    var userId: Int?

    var userModelId: String?
    fun clearUserModelId()

    // Последний открытый чат
    var lastChatId: Int?
    fun clearLastChat() {
        lastChatId=null
    }

    var isLastChatBroadcast: Boolean

    var lastScreenTag: String?

    fun clear(all: Boolean = false)

}
