/*
 * Copies a network article field by field into the app model; the only rename is author to
 * authorId.
 */
package com.synevik.library.repository.models.mappers.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import kb.models.Article

internal class KbArticleMapper {
    fun map(article: NKbArticle): Article = Article(
        id = article.id,
        title = article.title,
        preview = article.preview,
        description = article.description,
        content = article.content,
        updatedAt = article.updatedAt,
        authorId = article.author
    )
}
