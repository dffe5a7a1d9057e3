/*
 * Maps each network category with one shared KbCategoryMapper, keeping list order; the sections
 * and their articles are mapped along with each category.
 */
package com.synevik.library.repository.models.mappers.categories

import com.synevik.library.repository.models.remote.knowledge_base.categories.NKbCategory
import kb.models.Category

internal class KbCategoriesListMapper {
    fun map(list: List<NKbCategory>): List<Category> {
        val mapper = KbCategoryMapper()
        return list.map { mapper.map(it) }
    }
}
