/*
 * Flattens a knowledge-base search response into one list of ContentItem entries. Each entity
 * group goes through its own list mapper, and the results are wrapped by kind.
 */
package com.synevik.library.repository.models.mappers.search

import com.synevik.library.repository.models.mappers.articles.KbArticlesListMapper
import com.synevik.library.repository.models.mappers.categories.KbCategoriesListMapper
import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.search.NKbSearchResponse
import kb.models.ContentItem

internal class KbSearchMapper {
    suspend fun map(response: NKbSearchResponse): List<ContentItem> {
        val categories = KbCategoriesListMapper().map(response.data.entities.categories)
        val sections = KbSectionsListMapper().map(response.data.entities.sections)
        val articles = KbArticlesListMapper().map(response.data.entities.articles)

        // The order is fixed: all categories first, then sections, then articles. Order within
        // each group is the order its mapper returns.
        val list = mutableListOf<ContentItem>()
        list.addAll(categories.map { ContentItem.CategoryItem(it) })
        list.addAll(sections.map { ContentItem.SectionItem(it) })
        list.addAll(articles.map { ContentItem.ArticleItem(it) })

        return list
    }
}
