/*
 * Stores per-key sync timestamps in the private "sync" preferences file. A key never set reads as
 * 0, and every write and clear commits synchronously.
 */
package saldo.auth.local.data

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SyncStorage(private val ctx: Context) {

    companion object {
        fun instance(ctx: Context): SyncStorage {
            return SyncStorage(ctx)
        }
    }

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences("sync", Context.MODE_PRIVATE)
    }

    fun getSyncTimestamp(key: String): Long {
        return prefs.getLong(key, 0)
    }

    fun setSyncTimestamp(key: String, value: Long) {
        prefs.edit(commit = true) { putLong(key, value) }
    }

    /**
     * Removes every timestamp, so all keys read 0 again.
     */
    fun clear() {
        prefs.edit(commit = true) { clear() }
    }
}
