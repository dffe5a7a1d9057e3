/*
 * Maps a list with one shared KbArticleMapper, keeping order; an empty list gives an empty list.
 */
package com.synevik.library.repository.models.mappers.articles

import com.synevik.library.repository.models.remote.knowledge_base.article.NKbArticle
import kb.models.Article

internal class KbArticlesListMapper {
    fun map(list: List<NKbArticle>): List<Article> {
        val mapper = KbArticleMapper()
        return list.map { mapper.map(it) }
    }
}
