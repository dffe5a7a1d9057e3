/*
 * Gathers app and device facts for registering a device, and builds the NDeviceOut request body
 * from a stored Device. buildAttributes fills an Attributes object from several sources: the push
 * token, the app info map from ContextUtils, Build constants, the default timezone, the locale,
 * and two private helpers that query the connectivity and activity services. buildDeviceOut stands
 * apart from these and only nests the given Device, optional user and ids into NDeviceOut. The
 * JvmName makes Java callers reach these top-level functions through a class named DeviceInfo.
 */
@file:JvmName("DeviceInfo")

package app.device

import android.app.ActivityManager
import android.content.Context
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log
import app.synevik.util.ContextUtils
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.models.local.Attributes
import com.synevik.library.repository.models.local.Device
import com.synevik.library.repository.models.remote.customer.NDeviceApplication
import com.synevik.library.repository.models.remote.customer.NDeviceApplicationData
import com.synevik.library.repository.models.remote.customer.NDeviceAttributes
import com.synevik.library.repository.models.remote.customer.NDeviceCustomer
import com.synevik.library.repository.models.remote.customer.NDeviceData
import com.synevik.library.repository.models.remote.customer.NDeviceOut
import com.synevik.library.repository.models.remote.customer.NDeviceRelationships
import java.util.TimeZone

/**
 * Extension on Context; the receiver feeds ContextUtils and both helpers. A blank token only logs
 * a warning and leaves the device id unset, while every other attribute is still filled.
 */
fun Context.buildAttributes(firebaseToken: String): Attributes {
    val attributes = Attributes()
    val deviceApplicationInfo = ContextUtils.getAppAndDeviceInfo(this)
    if (firebaseToken.isNotBlank()) {
        attributes.putDeviceId(firebaseToken)
    } else {
        Log.w("HCDLog", "firebase token is blank")
    }

    attributes.putAppVersion(deviceApplicationInfo["version_name"])
    // A fixed literal, not read from any build setting.
    attributes.putSdkVersion("3.2.2")
    attributes.putDeviceManufacturer(Build.MANUFACTURER.toString())
    attributes.putTimezone(TimeZone.getDefault().id)
    attributes.putDeviceModel(Build.MODEL.toString())
    attributes.putLocale(ContextUtils.getLocale(this))
    // For release 13 on API level 33 this gives Android 13 (SDK: 33).
    attributes.putOsVersion(
        "Android " + Build.VERSION.RELEASE +
                " (SDK: " + Build.VERSION.SDK_INT + ")"
    )
    attributes.putNetworkType(getNetworkType(this))
    attributes.putAvailableMemory(getAvailableMemory(this))

    return attributes
}

/**
 * With no active network the result is NETWORK_TYPE_UNKNOWN. Wi-Fi maps to NETWORK_TYPE_WIFI, and
 * mobile networks are named by their subtype. Any connection type other than these two also gives
 * NETWORK_TYPE_UNKNOWN.
 */
private fun getNetworkType(context: Context): String {
    val cm =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    val netInfo = cm.activeNetworkInfo

    return if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_WIFI) {
        "NETWORK_TYPE_WIFI"
    } else if (netInfo != null && netInfo.type == ConnectivityManager.TYPE_MOBILE) {
        // Subtypes not listed, such as LTE, fall to NETWORK_TYPE_MOBILE. An explicit unknown
        // subtype reads the same as having no network.
        when (netInfo.subtype) {
            TelephonyManager.NETWORK_TYPE_1xRTT -> "NETWORK_TYPE_1xRTT"
            TelephonyManager.NETWORK_TYPE_CDMA -> "NETWORK_TYPE_CDMA"
            TelephonyManager.NETWORK_TYPE_EDGE ->"NETWORK_TYPE_EDGE"
            TelephonyManager.NETWORK_TYPE_EVDO_0 -> "NETWORK_TYPE_EVDO_0"
            TelephonyManager.NETWORK_TYPE_EVDO_A -> "NETWORK_TYPE_EVDO_A"
            TelephonyManager.NETWORK_TYPE_GPRS -> "NETWORK_TYPE_GPRS"
            TelephonyManager.NETWORK_TYPE_HSDPA -> "NETWORK_TYPE_HSDPA"
            TelephonyManager.NETWORK_TYPE_HSPA -> "NETWORK_TYPE_HSPA"
            TelephonyManager.NETWORK_TYPE_HSUPA -> "NETWORK_TYPE_HSUPA"
            TelephonyManager.NETWORK_TYPE_UMTS -> "NETWORK_TYPE_UMTS"
            TelephonyManager.NETWORK_TYPE_IDEN -> "NETWORK_TYPE_IDEN"
            TelephonyManager.NETWORK_TYPE_UNKNOWN -> "NETWORK_TYPE_UNKNOWN"
            else -> "NETWORK_TYPE_MOBILE"
        }
    } else {
        "NETWORK_TYPE_UNKNOWN"
    }
}

private fun getAvailableMemory(context: Context): Long {
    val memInfo = ActivityManager.MemoryInfo()
    val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager

    // getMemoryInfo fills memInfo in place; availMem is in bytes.
    activityManager.getMemoryInfo(memInfo)
    return memInfo.availMem
}

fun buildDeviceOut(
        device: Device?,
        user: HCUser?,
        deviceId: Int,
        appId: Int
): NDeviceOut {

    // A missing device or a null device.deviceData() yields an empty NDeviceOut rather than null, so
    // callers always get an object.
    if (device == null || device.deviceData() == null)
        return NDeviceOut()

    // Without a user there is no customer relationship, but the application relationship with
    // appId is still sent.
    val customer = if (user == null)
        null
    else
        NDeviceCustomer(user)

    val application = NDeviceApplication(
            NDeviceApplicationData(
                    appId
            )
    )

    val relationships = NDeviceRelationships(customer, application)

    // deviceId travels in the attributes next to the device, while appId appears only in the
    // application relationship.
    val attributes = NDeviceAttributes(device, deviceId)

    return NDeviceOut(NDeviceData(attributes, relationships))
}
