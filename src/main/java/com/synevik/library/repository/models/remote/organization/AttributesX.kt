/*
 * Holds the attribute block of one organization plan as Gson reads it from JSON: names, costs,
 * seat and usage limits, and feature flags. Each property is bound to its snake_case JSON key by
 * SerializedName, so renaming a Kotlin property does not change the wire format, but changing a
 * key string does.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that
 * Gson can call; keys missing from the JSON keep these defaults (empty string, 0, false, fresh
 * nested objects). The Any? fields take whatever JSON type arrives: Gson's generic handling gives
 * Double for numbers, String, a map, a list or null. Their default is a bare Any() instance, so
 * callers must check the runtime type before use. Because Any() compares by identity, two
 * instances that both keep those defaults are not equal under the generated equals.
 */
data class AttributesX(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("type")
    val type: String = "",
    @SerializedName("monthly_cost")
    val monthlyCost: Int = 0,
    @SerializedName("annual_cost")
    val annualCost: Int = 0,
    @SerializedName("agents")
    val agents: Int = 0,
    @SerializedName("apps")
    val apps: Int = 0,
    @SerializedName("emails")
    val emails: Int = 0,
    @SerializedName("is_default")
    val isDefault: Boolean = false,
    @SerializedName("visibility_settings")
    val visibilitySettings: VisibilitySettings = VisibilitySettings(),
    @SerializedName("counters")
    val counters: Counters = Counters(),
    @SerializedName("hidden")
    val hidden: Boolean = false,
    @SerializedName("custom_css_enabled")
    val customCssEnabled: Boolean = false,
    @SerializedName("max_contacts_displayed")
    val maxContactsDisplayed: Any? = Any(),
    @SerializedName("max_contacts_stored")
    val maxContactsStored: Any? = Any(),
    @SerializedName("displayed_chat_history_duration")
    val displayedChatHistoryDuration: Any? = Any(),
    @SerializedName("stored_chat_history_duration")
    val storedChatHistoryDuration: Any? = Any(),
    @SerializedName("show_upgrade_notification_after_days")
    val showUpgradeNotificationAfterDays: Any? = Any(),
    @SerializedName("file_upload_enabled")
    val fileUploadEnabled: Boolean = false,
    @SerializedName("company_logo_enabled")
    val companyLogoEnabled: Boolean = false,
    @SerializedName("chat_icon_change_enabled")
    val chatIconChangeEnabled: Boolean = false,
    @SerializedName("chat_offset_changing_enabled")
    val chatOffsetChangingEnabled: Boolean = false,
    @SerializedName("operating_hours_enabled")
    val operatingHoursEnabled: Boolean = false,
    @SerializedName("offline_dorveno_form_enabled")
    val offlineDorvenoFormEnabled: Boolean = false,
    @SerializedName("chat_displaying_settings_enabled")
    val chatDisplayingSettingsEnabled: Boolean = false,
    @SerializedName("reply_notification_settings_enabled")
    val replyNotificationSettingsEnabled: Boolean = false,
    @SerializedName("public_api_enabled")
    val publicApiEnabled: Boolean = false,
    @SerializedName("security_secret_enabled")
    val securitySecretEnabled: Boolean = false,
    @SerializedName("manual_contacts_addition_enabled")
    val manualContactsAdditionEnabled: Boolean = false,
    @SerializedName("wide_reports_enabled")
    val wideReportsEnabled: Boolean = false,
    @SerializedName("manual_messages_enabled")
    val manualMessagesEnabled: Boolean = false,
    @SerializedName("can_hide_branding_in_popups")
    val canHideBrandingInPopups: Boolean = false,
    @SerializedName("active_popups_limit")
    val activePopupsLimit: Any? = Any(),
    @SerializedName("popups_custom_css")
    val popupsCustomCss: Boolean = false
)
