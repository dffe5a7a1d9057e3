/*
 * Gson model pairing a Tariff with usage counters for agents, apps, emails, chat and email
 * automessages, contacts and active popups.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Every counter defaults to 0, except "contacts_count", which maps to a Boolean defaulting to
 * false.
 */
data class TariffData(
    @SerializedName("tariff")
    val tariff: Tariff = Tariff(),
    @SerializedName("agents_count")
    val agentsCount: Int = 0,
    @SerializedName("apps_count")
    val appsCount: Int = 0,
    @SerializedName("emails_count")
    val emailsCount: Int = 0,
    @SerializedName("chat_automessages_count")
    val chatAutomessagesCount: Int = 0,
    @SerializedName("email_automessages_count")
    val emailAutomessagesCount: Int = 0,
    @SerializedName("contacts_count")
    val contactsCount: Boolean = false,
    @SerializedName("active_popups_count")
    val activePopupsCount: Int = 0
)
