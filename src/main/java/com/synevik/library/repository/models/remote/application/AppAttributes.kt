/*
 * Holds one application's settings as Gson reads them from JSON, with each property bound to a
 * snake_case key by @SerializedName. Several property names differ from their keys: white_label
 * fills brandingDisabled and chat_customer_profile fills dorveNoData. Renaming a property
 * therefore leaves parsing unchanged, while editing a key string changes which JSON field is read.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.application.dorveno.NDorveNoSettings

/**
 * Every parameter has a default, so Kotlin emits a no-argument constructor that Gson calls. A key
 * missing from the JSON then keeps its default, such as 1 for tabsOption and showDefault. An
 * explicit JSON null still overwrites even a non-null String property.
 */
data class AppAttributes(
    @SerializedName("allow_file_attachment")
    val allowFileAttachment: Boolean = false,
    @SerializedName("api_code")
    val apiCode: String = "",
    @SerializedName("api_instruction")
    val apiInstruction: String = "",
    @SerializedName("api_instruction_subject")
    val apiInstructionSubject: String = "",
    @SerializedName("display_name")
    val displayName: String = "",
    @SerializedName("gcm_api_key")
    val gcmApiKey: String = "",
    @SerializedName("tabs_option")
    val tabsOption: Int = 1,
    @SerializedName("show_default")
    val showDefault: Int = 1,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("is_active")
    val isActive: Boolean = false,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("platform")
    val platform: String = "",
    @SerializedName("secret")
    val secret: String = "",
    @SerializedName("sound_disabled")
    val soundDisabled: Boolean = false,
    @SerializedName("white_label")
    val brandingDisabled: Boolean = false,
    @SerializedName("gdpr_acceptance")
    val gdprAcceptance: Boolean = false,
    @SerializedName("gdpr_acceptance_offline")
    val gdprAcceptanceOffline: Boolean = false,
    @SerializedName("gdpr_policy_link")
    val gdprPolicyLink: String? = null,
    @SerializedName("disable_end_chat_option")
    val isEndChatDisabled: Boolean = false,
    @SerializedName("waiting_message")
    val isWaitingMessageEnabled: Boolean = false,
    @SerializedName("chat_customer_profile")
    val dorveNoData: Map<String, NDorveNoSettings>? = null
)
