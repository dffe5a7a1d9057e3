/*
 * Keeps the domain in SharedPreferences under one key; writes go through apply, so they persist
 * asynchronously, and an unset key reads as null.
 */
package app.settings2

import android.content.SharedPreferences

internal class SecureStoreImpl(private val prefs: SharedPreferences): SecureStore {

    companion object{
        private const val KEY_DOMAIN = "domain"
    }

    override fun setDomain(domain: String?) {
        prefs.edit().putString(KEY_DOMAIN, domain).apply()
    }

    override fun getDomain(): String? {
        return prefs.getString(KEY_DOMAIN, null)
    }
}
