/*
 * Gives the device a stable random UUID, created on first request and kept in the private "device"
 * preferences file. It also reports the hardware model name.
 */
package saldo.auth.local.data

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import androidx.core.content.edit
import java.util.UUID

class DeviceStorage(private val ctx: Context) {

    companion object {
        fun instance(ctx: Context): DeviceStorage {
            return DeviceStorage(ctx)
        }
    }

    private val prefs: SharedPreferences by lazy {
        ctx.getSharedPreferences("device", Context.MODE_PRIVATE)
    }

    /**
     * Returns the stored id. On the first call it generates one and commits it synchronously, so
     * later calls and new instances read the same value.
     */
    fun getDeviceUid(): String {
        val uuid = prefs.getString("device_uuid", null)
        if (uuid != null) {
            return uuid
        }
        val newUuid = UUID.randomUUID().toString()
        prefs.edit(commit = true) {
            putString("device_uuid", newUuid)
        }
        return newUuid
    }

    fun getDeviceName(): String {
        return Build.MODEL
    }
}
