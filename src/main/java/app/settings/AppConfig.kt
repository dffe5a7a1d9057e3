/*
 * Holds flags and view-type settings mapped from JSON keys with the same names. allowBranding is
 * nullable, so a missing value stays separate from false, and both view types default to -1.
 */
package app.settings

import com.google.gson.annotations.SerializedName

class AppConfig(
    @SerializedName("allowErrorLogging") val allowErrorLogging: Boolean = false,
    @SerializedName("allowBranding") val allowBranding: Boolean? = null,
    @SerializedName("allowNetworkLogging") val allowNetworkLogging: Boolean = false,
    @SerializedName("allowPing") val allowPing: Boolean = true,
    @SerializedName("allAgentsOnline") val allAgentsOnline: Boolean = false,
    @SerializedName("messageTypeLogEnabled") val messageTypeLogEnabled: Boolean = false,
    @SerializedName("chatViewType") val chatViewType: Int = -1,
    @SerializedName("defaultViewType") val defaultViewType: Int = -1
)
