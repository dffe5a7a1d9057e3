/*
 * Gson model of one node in a message's rich-content tree, with children nesting further items
 * recursively.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

/**
 * Every field is nullable and defaults to null, so a missing key stays null and readers must
 * null-check each one.
 */
data class NContentItem(
    @SerializedName("text") val text: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("kind") val kind: String? = null,
    @SerializedName("type") val type: String? = null,
    @SerializedName("href") val href: String? = null,
    @SerializedName("src") val src: String? = null,
    @SerializedName("code") val code: String? = null,
    @SerializedName("inline") val inline: Boolean? = null,
    @SerializedName("format") val format: String? = null,
    @SerializedName("children") val children: List<NContentItem>? = null,
)
