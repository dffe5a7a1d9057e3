/*
 * Static wrappers that forward each call to the Context extension of the same name in this
 * package, for callers who prefer the plain ContextUtils.dpToPx(context, 18) form. Only getColor
 * calls ContextCompat itself instead of an extension.
 */
package app.synevik.util

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.synevik.library.repository.models.push.HCPushDataModel

/**
 * The helpers of ContextUtils.kt in the static form several callers use:
 * ContextUtils.dpToPx(context, 18).
 */
object ContextUtils {
    fun getColor(context: Context, @ColorRes color: Int): Int = ContextCompat.getColor(context, color)

    /**
     * Goes through the package's getColorCompat extension, while getColor above calls
     * ContextCompat directly.
     */
    fun getColorCompat(context: Context, @ColorRes color: Int): Int = context.getColorCompat(color)

    fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

    fun pxFromDp(context: Context, dp: Float): Int = context.pxFromDp(dp)

    /**
     * Accepts a null context and passes it to the extension, which decides the result for null.
     */
    fun isContextAlive(context: Context?): Boolean = context.isContextAlive()

    fun isNetworkConnected(context: Context): Boolean = context.isNetworkConnected()

    fun getLocale(context: Context): String = context.getLocale()

    fun getAppAndDeviceInfo(context: Context): Map<String, String> = context.getAppAndDeviceInfo()

    /**
     * A null notificationId is forwarded unchanged, and the extension decides what gets cancelled
     * then.
     */
    fun cancelNotification(context: Context, notificationId: Int? = null) =
        context.cancelNotification(notificationId)

    /** Hands the push to the SDK's ordered broadcast, as showPushNotification does. */
    fun showPush(context: Context, message: HCPushDataModel) = context.broadcastPushData(message)
}
