/*
 * Backs DraftStore with one SharedPreferences file. Each flag and each JSON blob has its own key,
 * every write goes through apply, and Gson converts the option and attribute objects to and from
 * strings.
 */
package settings

import android.content.SharedPreferences
import com.google.gson.Gson
import com.synevik.library.core.options.HCOptions
import com.synevik.library.repository.models.remote.application.AppAttributes

/**
 * Flags default to enabled until the server has said otherwise; options and attributes are kept
 * as JSON, and options that no longer parse read as none.
 */
class DraftStoreImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : DraftStore {

    /**
     * apply updates the in-memory values at once and writes to disk later, so a read right after a
     * set already sees the new value.
     */
    override fun setBrandingEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_BRANDING, enabled).apply()
    override fun isBrandingEnabled(): Boolean = prefs.getBoolean(KEY_BRANDING, true)

    override fun setAttachmentsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_ATTACHMENTS, enabled).apply()
    override fun isAttachmentsEnabled(): Boolean = prefs.getBoolean(KEY_ATTACHMENTS, true)

    override fun setRatingRequestEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_RATING, enabled).apply()
    override fun isRequestRatingEnabled(): Boolean = prefs.getBoolean(KEY_RATING, true)

    /**
     * A null attributes value stores null, which SharedPreferences treats as removing the key.
     */
    override fun setAppAttributes(attributes: AppAttributes?) =
        prefs.edit().putString(KEY_ATTRIBUTES, attributes?.let { gson.toJson(it) }).apply()

    /**
     * Catching every Exception turns malformed JSON into null, the same answer as an empty store.
     */
    override fun getOptions(): HCOptions? = try {
        prefs.getString(KEY_OPTIONS, null)?.let { gson.fromJson(it, HCOptions::class.java) }
    } catch (e: Exception) {
        null
    }

    override fun setOptions(options: HCOptions) = prefs.edit().putString(KEY_OPTIONS, gson.toJson(options)).apply()

    override fun clearOptions() = prefs.edit().remove(KEY_OPTIONS).apply()

    private companion object {
        const val KEY_BRANDING = "branding_enabled"
        const val KEY_ATTACHMENTS = "attachments_enabled"
        const val KEY_RATING = "rating_request_enabled"
        const val KEY_ATTRIBUTES = "app_attributes"
        const val KEY_OPTIONS = "options"
    }
}
