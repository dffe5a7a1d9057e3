/*
 * Holds a Gson-parsed application response and adds helper methods that read ApplicationData
 * attributes. Each helper returns a fixed default when the data or its attributes are missing, so
 * callers never handle null.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.application.dorveno.GdprModel
import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettings

class GetApplicationResponse {

    @SerializedName("data")
    @Expose
    var applicationData: ApplicationData? = null

    @SerializedName("included")
    @Expose
    var included: List<Any>? = null

    @SerializedName("agents")
    @Expose
    var agents: Agents? = null

    @SerializedName("operating_hours")
    @Expose
    var operatingHours: Any? = null

    @SerializedName("is_mobile")
    @Expose
    var isMobile: Boolean? = null

    @SerializedName("is_team_online")
    @Expose
    var isTeamOnline: Boolean? = null

    @SerializedName("is_chat_visible")
    @Expose
    var isChatVisible: Boolean? = null

    val isRatingRequestEnabled: Boolean
        get() = true

    /**
     * Both acceptance flags default to true when attributes are missing, while the policy link
     * stays null.
     */
    fun getGdprModel(): GdprModel {
        return GdprModel(
            applicationData?.attributes?.gdprAcceptance ?: true,
            applicationData?.attributes?.gdprAcceptanceOffline ?: true,
            applicationData?.attributes?.gdprPolicyLink
        )
    }

    /**
     * Picks the "online" or "offline" entry from the dorveNoData map by the isOnline flag. A
     * missing map or a missing key yields a new NDorveNoSettings().
     */
    fun getCurrentDorveNoSettings(isOnline: Boolean): NDorveNoSettings {
        val dorveNoData = applicationData?.attributes?.dorveNoData ?: return NDorveNoSettings()
        return (if (isOnline) dorveNoData["online"] else dorveNoData["offline"])
            ?: NDorveNoSettings()
    }

    fun isAttachmentsEnabled(): Boolean {
        return applicationData?.attributes?.allowFileAttachment ?: true
    }

    /**
     * A null brandingDisabled counts as not disabled, so branding is on by default.
     */
    fun isBrandingEnabled(): Boolean {
        return !(applicationData?.attributes?.brandingDisabled ?: false)
    }

    /**
     * Unlike the other flags, this defaults to false when attributes are missing. When they are
     * present, it is the inverse of isEndChatDisabled.
     */
    fun isEndChatEnabled(): Boolean {
        return applicationData?.attributes?.let { !it.isEndChatDisabled } ?: false
    }

    fun isWaitingMessageEnabled(): Boolean {
        return applicationData?.attributes?.isWaitingMessageEnabled ?: true
    }

    /**
     * Falls back to 1 when data or tabsOption is missing. getDefaultChatTab uses the same fallback
     * for showDefault.
     */
    fun getChatType(): Int {
        return applicationData?.attributes?.tabsOption ?: 1
    }

    fun getDefaultChatTab(): Int {
        return applicationData?.attributes?.showDefault ?: 1
    }
}
