/*
 * Carries an article's title and preview text, which Gson reads from the matching JSON keys.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NArticlePreview(
    @SerializedName("preview")
    val preview: String,
    @SerializedName("title")
    val title: String
)
