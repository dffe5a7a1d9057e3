/*
 * Describes one JSON resource entry by its type and id, with nested attributes and links that Gson
 * parses.
 */
package com.synevik.library.repository.models.remote.organization

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent keys give empty strings or fresh objects instead of null.
 */
data class Data(
    @SerializedName("type")
    val type: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("attributes")
    val attributes: Attributes = Attributes(),
    @SerializedName("links")
    val links: NLinks = NLinks()
)
