/*
 * Backs CacheStore with SharedPreferences, one key per property, and stores the user as Gson JSON.
 * Each write uses apply(), so reads see the new value at once while the disk write happens in the
 * background. Nullable ints are stored with -1 as the absent value.
 */
package data.userprefs

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.models.user.HCUser

class CacheStoreImpl constructor(
    private val sp: SharedPreferences,
    private val gson: Gson
) : CacheStore {

    override var isLastChatBroadcast: Boolean
        get() = sp.getBoolean("last_chat_broadcast", false)
        set(value) = sp.edit().putBoolean("last_chat_broadcast", value).apply()

    override val deviceIdWithLiveInfo: Pair<Int, Boolean>
        get() {
            // The flag records whether the most recent deviceId assignment changed the stored id.
            val hasLiveInfo = sp.getBoolean("device_id_live_info", false)

            return Pair(deviceId, hasLiveInfo)
        }

    override var deviceId: Int
        get() = sp.getInt("device_id", -1)
        set(value) {
            val editor = sp.edit()

            // Compares against the stored id before overwriting it. For example, if 5 is stored,
            // setting 5 removes the flag and setting 7 sets it true. The first assignment, made
            // while the id is -1, also sets it.
            if (deviceId != -1 && deviceId == value) {
                editor.remove("device_id_live_info")
            } else {
                editor.putBoolean("device_id_live_info", true)
            }

            editor.putInt("device_id", value)
                .apply()
        }

    override var user: HCUser?
        get() {
            return sp.getString("user", null)?.let { json ->
                gson.fromJson(json, HCUser::class.java)
            }
        }
        set(value) {
            // Assigning null leaves the saved user in place; only clear removes it.
            if (value != null) {
                sp.edit()
                    .putString("user", gson.toJson(value))
                    .apply()
            }
        }

    override var userId: Int?
        get() = sp.getInt("user_id", -1).takeIf { it >= 0 }
        set(value) {
            sp.edit()
                .putInt("user_id", value ?: -1)
                .apply()
        }

    override var userModelId: String?
        get() = sp.getString("user_model_id", null)
        set(value) {
            // Blank or null input removes the key rather than storing an empty value.
            val id = value?.takeIf { it.isNotBlank() }
            if (id == null) {
                sp.edit()
                    .remove("user_model_id")
                    .apply()
            } else {
                sp.edit()
                    .putString("user_model_id", id)
                    .apply()
            }
        }

    override var lastScreenTag: String?
        get() = sp.getString("chat_screen", null)
        set(value) = sp.edit()
                .putString("chat_screen", value)
                .apply()
    override fun clearUserModelId() {
        userModelId = null
    }

    // Последний открытый чат
    override var lastChatId: Int?
        get() = sp.getInt("last_chat", -1).takeIf { it >= 0 }
        set(value) = sp.edit().putInt("last_chat", value ?: -1).apply()

    /**
     * A partial clear keeps device_id and device_id_live_info.
     */
    override fun clear(all: Boolean) {
        if (all) {
            sp.edit()
                .clear()
                .apply()
        } else {
            sp.edit()
                .remove("user")
                .remove("user_id")
                .remove("user_model_id")
                .remove("chat_screen")
                .remove("last_chat")
                .remove("last_chat_broadcast")
                .apply()
        }
    }


    companion object

}
