/*
 * Typed key-value store over the private "tmp" preferences file. Objects are saved as JSON through
 * kotlinx.serialization, and dates as millisecond longs. Reads pass their default straight to
 * SharedPreferences. Each write opens its own edit and commits synchronously unless commit is
 * false. The file is opened lazily on first access, so building the class does not open it.
 */
package saldo.auth.local.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import org.joda.time.LocalDateTime
import timber.log.Timber

class LocalStorage(private val ctx: Context) {

    companion object {
        fun instance(ctx: Context): LocalStorage {
            return LocalStorage(ctx)
        }
    }

    /**
     * Kept public because the inline reified functions below are inlined into callers, and public
     * inline functions may only touch public members.
     */
    val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences("tmp", Context.MODE_PRIVATE)
    }

    fun getString(key: String, defValue: String?): String? {
        return prefs.getString(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return prefs.getBoolean(key, defValue)
    }

    fun getFloat(key: String, defValue: Float): Float {
        return prefs.getFloat(key, defValue)
    }

    fun getInt(key: String, defValue: Int): Int {
        return prefs.getInt(key, defValue)
    }

    fun getLong(key: String, defValue: Long): Long {
        return prefs.getLong(key, defValue)
    }

    /**
     * Decodes the stored JSON into T. A missing key and a string that fails to decode both return
     * null; only the decode failure is logged.
     */
    inline fun <reified T> getObject(key: String): T? {
        val string = prefs.getString(key, null)
        return if (string != null) {
            try {
                Json.decodeFromString(string)
            } catch (e: Exception) {
                Timber.e("getObject error: $e")
                null
            }
        } else {
            null
        }
    }

    /**
     * A stored 0, a negative value or a missing key means unset and returns null. A positive value
     * is read as epoch millis in the default time zone.
     */
    fun getLocalDateTime(key: String): LocalDateTime? {
        val l = getLong(key, 0L)
        return if (l > 0) LocalDateTime(l) else null
    }

    /**
     * Passing a null value removes the key, as SharedPreferences.Editor.putString does for null.
     */
    fun putString(key: String, value: String?, commit: Boolean = true) {
        prefs.edit(commit = commit) {
            putString(key, value)
        }
    }

    fun putBoolean(key: String, value: Boolean, commit: Boolean = true) {
        prefs.edit(commit = commit) {
            putBoolean(key, value)
        }
    }

    fun putFloat(key: String, value: Float, commit: Boolean = true) {
        prefs.edit(commit = commit) {
            putFloat(key, value)
        }
    }

    fun putInt(key: String, value: Int, commit: Boolean = true) {
        prefs.edit(commit = commit) {
            putInt(key, value)
        }
    }

    fun putLong(key: String, value: Long, commit: Boolean = true) {
        prefs.edit(commit = commit) {
            putLong(key, value)
        }
    }

    /**
     * If encoding throws, the error is logged and any earlier value under the key stays as it was.
     */
    inline fun <reified T> putObject(key: String, value: T, commit: Boolean = true) {
        try {
            val string = Json.encodeToString(value)
            prefs.edit(commit = commit) {
                putString(key, string)
            }
        } catch (e: Exception) {
            Timber.e("putObject error: $e")
        }
    }

    /**
     * Unlike the put methods, this uses the edit default, which applies asynchronously instead of
     * committing.
     */
    fun clearEntry(key: String) {
        prefs.edit {
            remove(key)
        }
    }
}
