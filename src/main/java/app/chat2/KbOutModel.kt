/*
 * Carries a knowledge-base article's id, preview and title under Gson names, with a secondary
 * constructor that copies them from an Article.
 */
package app.chat2

import com.google.gson.annotations.SerializedName
import kb.models.Article

data class KbOutModel(
    @SerializedName(value = "id") val id: Int = 0,
    @SerializedName(value = "preview") val preview: String = "",
    @SerializedName(value = "title") val title: String = ""
) {
    constructor(article: Article) : this(
        id = article.id,
        preview = article.preview,
        title = article.title
    )
}
