package com.synevik.library.repository.models.remote.knowledge_base.categories

import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection

/** A knowledge-base category with its sections, as the category endpoints and search send it. */
data class NKbCategory(
    @SerializedName("id") val id: Int = 0,
    @SerializedName("title") val title: String = "",
    @SerializedName("description") val description: String? = null,
    @SerializedName("slug") val slug: String = "",
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("position") val position: Int = 0,
    @SerializedName("articlesCount") val articlesCount: Int = 0,
    @SerializedName("sections") val sections: List<NKbSection> = emptyList()
)
