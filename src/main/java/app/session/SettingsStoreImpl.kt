/*
 * Keeps tokens in SharedPreferences as Gson JSON, each under a key prefix followed by the URL it
 * was saved for. Every token save also records that URL as the last user, and both token reads
 * look up only the last user's entries. A save under another URL therefore switches which tokens
 * are returned. clearSession drops both tokens and the last-user marker, while clearCurrentSession
 * drops only the access token and leaves the marker.
 */
package app.session

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import com.synevik.library.repository.models.local.InitModel

class SettingsStoreImpl(
    private val prefs: SharedPreferences,
    private val gson: Gson
) : SettingsStore {
    /**
     * Read from preferences on each access, so it reflects the latest storeToken or clearSession.
     */
    private val lastUser get() = prefs.getString(lastUserKey, null)

    override fun clearSession(domain: String?) {
        // With no domain given, the entries of the last recorded user are removed.
        val user = domain ?: lastUser
        try {
            val editor = prefs.edit()
            editor
                .remove(lastUserKey)
                .remove("user_email")
                .remove(tokenKey + user)
                .remove(refreshTokenKey + user)
                .apply()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun clearCurrentSession() {
        val user = lastUser ?: return
        removeAccessToken(user)
    }

    override fun saveToken(url: String, token: AuthToken) {
        storeToken(url, tokenKey, token)
    }

    fun removeAccessToken(domain: String) {
        removeEntry(domain, tokenKey)
    }

    override fun saveInitModel(initModel: InitModel?) {
        prefs.edit().putString("registration_data", gson.toJson(initModel)).apply()
    }

    override fun getInitModel(): InitModel? {
        val json = prefs.getString("registration_data", null)
        // A missing entry returns null before any parsing is attempted.
        val reader = JsonReader(json?.byteInputStream()?.bufferedReader() ?: return null)
        return gson.fromJson(reader, InitModel::class.java)
    }

    override fun getAccessToken(): AuthToken? = loadToken(tokenKey)
    override fun saveRefreshToken(url: String?, token: AuthToken) {
        // With no URL and no last user recorded, nothing is saved.
        storeToken(url ?: lastUser ?: return, refreshTokenKey, token)
    }
    override fun getRefreshToken(): AuthToken? = loadToken(refreshTokenKey)

    private fun removeEntry(url: String, key: String) {
        prefs.edit().remove(key + url).apply()
    }

    private fun storeToken(url: String, key: String, token: AuthToken) {
        // The passed token is changed in place, and its domain is filled in only when blank, so it
        // keeps an earlier domain even when stored under another URL.
        if (token.domain.isNullOrBlank()) {
            token.domain = url
        }
        with(prefs.edit()) {
            putString(key + url, gson.toJson(token))
            putString(lastUserKey, url)
            apply()
        }
    }

    private fun loadToken(key: String): AuthToken? {
        // Without a recorded last user there is no key to look up, so null is returned.
        val user = lastUser ?: return null
        val json = prefs.getString(key + user, null)
        val reader = JsonReader(json?.byteInputStream()?.bufferedReader() ?: return null)
        return gson.fromJson(reader, AuthToken::class.java)
    }

    companion object {
        private const val lastUserKey = "last_user"
        private const val tokenKey = "key_token_"
        private const val refreshTokenKey = "key_refresh_token_"
    }
}
