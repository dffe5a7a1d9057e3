/*
 * Top-level Gson model of an organization settings response: a "data" object plus an untyped
 * "included" list.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

data class NOrganizationSettingsResponse(
    @SerializedName("data")
    val data: Data = Data(),
    @SerializedName("included")
    val included: List<Any> = emptyList()
)
