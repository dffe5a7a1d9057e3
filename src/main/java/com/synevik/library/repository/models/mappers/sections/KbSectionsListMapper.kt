/*
 * Maps network sections in order, each with its category id, article count and articles; the
 * articles go through one shared KbArticlesListMapper.
 */
package com.synevik.library.repository.models.mappers.sections

import com.synevik.library.repository.models.mappers.articles.KbArticlesListMapper
import com.synevik.library.repository.models.remote.knowledge_base.sections.NKbSection
import kb.models.Section

internal class KbSectionsListMapper {
    fun map(list: List<NKbSection>): List<Section> {
        val articles = KbArticlesListMapper()
        return list.map {
            Section(it.id, it.title, it.category, it.articlesCount, articles.map(it.articles))
        }
    }
}
