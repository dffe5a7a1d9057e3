/*
 * Gson model of one knowledge-base section, holding its counters, author and category ids,
 * raw-string timestamps, an optional ratings summary and its nested articles.
 */
package com.synevik.library.repository.models.remote.knowledge_base.sections

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.knowledge_base.NKbRatingsCount
import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle

/**
 * Every parameter has a default, so Kotlin generates a no-argument constructor, and keys missing
 * from the JSON leave 0, an empty string or an empty list.
 */
data class NKbSection(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("slug") val slug: String = "",
    @SerializedName("position") val position: Int = 0,
    @SerializedName("articlesCount") val articlesCount: Int = 0,
    @SerializedName("authors") val authors: List<Int> = emptyList(),
    @SerializedName("category") val category: Int = 0,
    @SerializedName("categorySlug") val categorySlug: String = "",
    @SerializedName("viewers") val viewers: Int = 0,
    @SerializedName("updatedAt") val updatedAt: String = "",
    @SerializedName("ratingsCount") val ratingsCount: NKbRatingsCount? = null,
    @SerializedName("createdAt") val createdAt: String = "",
    @SerializedName("articles") val articles: List<NKbArticle> = emptyList()
)
