/*
 * Provides Kotlin extension functions on Context, plus one on Fragment, that wrap Android system
 * services and intents: push broadcasts, app and device info, dp-to-pixel conversion, network
 * checks, keyboard, clipboard, toasts, status bar, URL, email, dial and share intents, storage
 * permissions and notifications. Push data flows from showPushNotification, which wraps a
 * RemoteMessage in HCPushDataModel, to broadcastPushData, which sends an ordered broadcast with an
 * OrderedBroadcastReceiver as its final receiver. cancelNotification clears system notifications
 * and keeps OrderedBroadcastReceiver.notifications in step with them. showToastWithTheme resolves
 * theme color resources and then delegates to showToastWithColors. hasStoragePermissions and
 * requestStoragePermissions use the same SDK split.
 */
package app.synevik.util

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.chat.OrderedBroadcastReceiver
import com.google.firebase.messaging.RemoteMessage
import com.synevik.library.core.SyneVik
import com.synevik.library.core.options.design.HCSystemAlertsTheme
import com.synevik.library.repository.models.push.HCPushDataModel
import kotlin.math.roundToInt
import ui.toast.ThemedToast

// send push data as an ordered broadcast
fun Context.broadcastPushData(
    message: HCPushDataModel,
    intents: List<Intent>? = null
) = sendOrderedBroadcast(
    Intent("com.synevik.sdk.ANDROID.customer").also {
        // setPackage limits delivery to receivers in this app's own package. The
        // OrderedBroadcastReceiver built from intents is passed as the result receiver, so it runs
        // after all other receivers, starting from result code RESULT_OK.
        it.setPackage(packageName)
        it.putExtra("data", message)
    },
    null,
    OrderedBroadcastReceiver(intents),
    null, Activity.RESULT_OK, null, null
)

fun Context.getAppAndDeviceInfo(): Map<String, String> {
    val packageInfo = packageManager.getPackageInfo(applicationContext.packageName, 0)

    // get versionCode depending on API
    // noinspection deprecation
    val versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
        // From P onward longVersionCode is a Long that also holds the major version code. Older
        // releases only have the int versionCode.
        packageInfo.longVersionCode.toString()
    else packageInfo.versionCode.toString()

    val packageName = applicationContext.packageName
    val versionName = packageInfo.versionName
    val sdk = Build.VERSION.SDK_INT
    // Produces a value such as "13 (SDK: 33)", which joins the release name with the API level.
    val androidVersion = "${Build.VERSION.RELEASE} (SDK: $sdk)"
    val deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}"

    return mapOf(
        "version_code" to versionCode,
        "version_name" to versionName,
        "package_name" to packageName,
        "version_android" to androidVersion,
        "phone" to deviceModel
    )
}

internal fun Context.dpToPx(dp: Int) = pxFromDp(dp.toFloat())

/**
 * The scale is densityDpi divided by 160 (DENSITY_DEFAULT). For example, 8 dp at 480 dpi gives 8 ×
 * 3 = 24 px, and 3 dp at 420 dpi gives 7.875, which rounds to 8.
 */
internal fun Context.pxFromDp(dp: Float) = (dp * (resources.displayMetrics.densityDpi / DisplayMetrics.DENSITY_DEFAULT.toFloat())).roundToInt()

// check Internet connection
fun Context.isNetworkConnected(): Boolean {
    // activeNetworkInfo is null when there is no default network. The comparison with true then
    // yields false.
    return getConnectivityManager().activeNetworkInfo?.isConnected == true
}

// Hide keyboard
fun Context.hideKeyboard() {
    val activity = (this as? AppCompatActivity) ?: (this as? Fragment)?.activity ?: return
    // The window token comes from the focused view, so the function does nothing when no activity
    // is resolved or nothing has focus.
    val view = activity.currentFocus ?: return
    (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken,
        InputMethodManager.HIDE_NOT_ALWAYS
    )
}

// copy text to clipboard
fun Context.copyToClipboard(text: String, onCopied: (() -> Unit)? = null) {
    // The safe cast means that when no clipboard service is found, both the copy and the onCopied
    // callback are skipped. The callback only runs after setPrimaryClip.
    val clipboard: ClipboardManager? = getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    // "HCMessageText" is the clip's description label, not its content.
    val clip = ClipData.newPlainText("HCMessageText", text)
    clipboard?.run {
        setPrimaryClip(clip)
        onCopied?.invoke()
    }
}

fun Context.showToastWithTheme(
    text: String? = null,
    @StringRes textId: Int? = null,
    length: Int = Toast.LENGTH_LONG,
    theme: HCSystemAlertsTheme?
) {
    // The background color is resolved only when a theme is given. The text color is nullable even
    // with a theme, and any null is passed on unchanged to ThemedToast.Theme.
    val backgroundColor = theme?.let { getColorCompat(it.toastsBackgroundColor) }
    val textColor = theme?.toastsTextColor?.let { getColorCompat(it) }
    showToastWithColors(text, textId, length, backgroundColor, textColor)
}

// Show toast with custom colors (use in showToastWithTheme function)
fun Context.showToastWithColors(
    text: String? = null,
    @StringRes textId: Int? = null,
    length: Int = Toast.LENGTH_LONG,
    @ColorInt backgroundColor: Int? = null,
    @ColorInt textColor: Int? = null
) {
    // A non-null textId wins over text. When both are null, the toast is shown with a null
    // message.
    val message = if (textId != null) getString(textId) else text

    val toast = ThemedToast(this)
    toast.applyTheme(ThemedToast.Theme(backgroundColor, textColor))
    toast.setText(message)
    toast.setDuration(length)
    toast.show()
}

// check if context is alive
fun Context?.isContextAlive(): Boolean = if (this == null) {
    false
} else if (this is Application) {
    true
} else if (this is FragmentActivity) {
    this.isDestroyed != true
} else if (this is Activity) {
    isDestroyed != true
} else true

// open the hardcoded "powered by" link
fun Context.openPoweredByLink() {
    val poweredByUrl =
        "https://synevik.chttps://files.example/:x:/r/personal/user_example_com/_layouts/15/guestaccess.aspx?share=SHARE_ID_PLACEHOLDER/?utm_chatState=synevik-state-chat&utm_source=HC_chat&utm_medium=HC_Android_SDK&utm_term=app_link&utm_campaign=powered_by_link_in_chat"
    // Going through openUrl means this link also fires the ON_ANY_OTHER_URL event.
    openUrl(poweredByUrl)
}

// use dark status bar icons (light status bar)
fun Context.setLightStatusBar() {
    val activity = (this as? AppCompatActivity) ?: (this as? Fragment)?.activity ?: return
    // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23. It is ORed in so that flags already set
    // on the view are kept.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        val decorView = activity.findViewById<View>(android.R.id.content)
        decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

// set status bar color
fun Context.setStatusBarColor(@ColorInt color: Int) {
    var window: Window? = null
    (this as? AppCompatActivity)?.run {
        window = this.window
    }
    (this as? Fragment)?.run {
        if (this.activity == null) return
        window = this.requireActivity().window
    }

    // Nothing is changed when no window was resolved or it has no decor view. statusBarColor is
    // set only on Lollipop and later.
    window?.run {
        val decor = decorView
        if (decor == null) {
            return
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            statusBarColor = color
        }
    }
}

fun Context.getColorCompat(@ColorRes color: Int) = ContextCompat.getColor(this, color)

// open web page
fun Context.openUrl(url: String) {
    val intent = Intent(Intent.ACTION_VIEW)
    // Only the parsed URI goes through HtmlUtils.prepareUrl; the event carries the url as it was
    // passed in. If startActivity throws, the event is not sent.
    intent.data = Uri.parse(HtmlUtils.prepareUrl(url))
    startActivity(intent)
    sendEvent(SyneVik.Event.ON_ANY_OTHER_URL, data = hashMapOf("HC_URL" to url))
}

// check permission for external storage
fun Context.hasStoragePermissions(): Boolean  {
    // Below Q both read and write must be granted; from Q only read is checked. The same split is
    // used in requestStoragePermissions.
    return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        this.hasPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    } else {
        this.hasPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
    }
}

// request permissions for external storage
fun Fragment.requestStoragePermissions(requestCode: Int) {
    // Because this uses Fragment.requestPermissions, the result returns to this fragment's
    // onRequestPermissionsResult with the given requestCode.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        this.requestPermissions(
            arrayOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ),
            requestCode
        )
    } else {
        this.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), requestCode)
    }
}

// send an email
fun Context.sendEmail(
    emailAddress: String?,
    subject: String? = null,
    body: String? = null
) {
    // The first parameter added is prefixed with '?' and any later one with '&'. For example,
    // subject "Hi" and body "a b" give mailto:x?subject=Hi&body=a%20b.
    val uri = StringBuilder("mailto:" + Uri.encode(emailAddress))
    var hasQuery = false
    if (subject != null) {
        uri.append(if (hasQuery) '&' else '?')
        hasQuery = true
        uri.append("subject=" + Uri.encode(subject))
    }
    if (body != null) {
        uri.append(if (hasQuery) '&' else '?')
        hasQuery = true
        uri.append("body=" + Uri.encode(body))
    }

    // ACTION_SENDTO with a mailto URI targets apps that handle email addresses.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(uri.toString()))
    startActivity(intent)
}

// show call activity
fun Context.dialPhone(phone: String?) {
    val intent = Intent()
    intent.action = Intent.ACTION_DIAL
    intent.data = Uri.parse("tel: $phone")
    startActivity(intent)
}

fun Context.getConnectivityManager(): ConnectivityManager {
    return getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
}

fun Context.getLocale(): String {
    return resources.configuration.let {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From N the configuration holds a locale list and the first entry is used. toString
            // yields a form like "en_US".
            it.locales[0].toString()
        } else {
            it.locale.toString()
        }
    }
}

// cancel all push notifications
fun Context.cancelNotifications() {
    cancelNotification(null, true)
}

fun Context.cancelNotification(notificationId: Int? = null, cancelAll: Boolean = false) {
    val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // A null id cancels every system notification, whatever the cancelAll flag says.
    if (notificationId == null) {
        notificationManager.cancelAll()
    } else {
        notificationManager.cancel(notificationId)
    }
    when {
        cancelAll -> {
            OrderedBroadcastReceiver.notifications.clear()
        }
        notificationId != null -> {
            OrderedBroadcastReceiver.notifications.delete(notificationId)
        }
    }
}

// show notification for receiving push from hc
fun Context.showPushNotification(
    message: RemoteMessage,
    receiverIntents: List<Intent>?
) {
    // The push is not shown here directly. It is converted and handed to broadcastPushData, and
    // the receivers of that ordered broadcast handle it.
    val hcPushModel = HCPushDataModel(message)
    Log.d("showNotification", hcPushModel.toString())
    broadcastPushData(hcPushModel, receiverIntents)
}

// basic function for creating notification channel
internal fun Context.createNotificationChannel(
    channelId: String,
    @StringRes channelName: Int
) {
    // Notification channels exist only from O, so on older releases this function does nothing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val importance = NotificationManager.IMPORTANCE_HIGH
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // An existing channel with the same id causes an early return, so these settings are
        // applied only when the channel is first created.
        if (notificationManager.notificationChannels.find { it.id == channelId } != null) {
            return
        }
        val channel = NotificationChannel(channelId, getString(channelName), importance)
        channel.apply {
            enableLights(true)
            enableVibration(true)
            // Sound is disabled while lights and vibration stay enabled.
            setSound(null, null)
            setShowBadge(true)
            lightColor = Color.GRAY
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager.createNotificationChannel(channel)
    }
}

/**
 * all returns true for an empty argument list.
 */
internal fun Context.hasPermissions(vararg permission: String): Boolean = permission.all {
    ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
}

/** Offers the text to other apps through the system share sheet. */
fun Context.share(text: String) {
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The chooser has no title. FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context
    // such as an Application.
    startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
