/*
 * Unwraps the article nested under the JSON "data" key and falls back to an all-default article.
 */
package com.synevik.library.repository.models.remote.knowledge_base.article

import com.google.gson.annotations.SerializedName

data class NKbArticleResponse(
    @SerializedName("data")
    val data: NKbArticle = NKbArticle()
)
