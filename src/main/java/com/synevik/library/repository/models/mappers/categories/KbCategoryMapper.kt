/*
 * Copies a network category into the app model, dropping slug and position. Its sections, and
 * through them their articles, are mapped with the list mappers.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.mappers.sections.KbSectionsListMapper
import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import kb.models.Category

internal class KbCategoryMapper {
    fun map(category: NKbCategory): Category = Category(
        id = category.id,
        title = category.title,
        description = category.description,
        icon = category.icon,
        articlesCount = category.articlesCount,
        sections = KbSectionsListMapper().map(category.sections)
    )
}
