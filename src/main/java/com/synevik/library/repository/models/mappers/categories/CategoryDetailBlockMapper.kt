/*
 * Flattens a Category into ArticleQuery rows whose kind gives the row type: 0 for the category
 * header, 1 for a section header, 2 for an article and 3 for a footer. Every row after the first
 * carries its section id.
 */
package com.synevik.library.repository.models.mappers.categories

import kb.models.ArticleQuery
import kb.models.Category

/**
 * Lays a category out as detail rows: its header, then per section a header, the first
 * VISIBLE_ARTICLES articles, the rest hidden, and a footer counting the hidden ones when there
 * are any.
 */
internal class CategoryDetailBlockMapper {

    fun map(category: Category): List<ArticleQuery> {
        val rows = mutableListOf(ArticleQuery(kind = 0, title = category.title, description = category.description))
        for (section in category.sections) {
            rows += ArticleQuery(kind = 1, title = section.title, sectionId = section.id, headerSectionId = section.id)
            // With 5 articles, 2 are hidden; with 2 articles, 2 − 3 = −1 is raised to 0, so no
            // footer is added.
            val hiddenCount = (section.articles.size - VISIBLE_ARTICLES).coerceAtLeast(0)
            // With 5 articles, indices 3 and 4 are hidden and none ends the card, since the footer
            // does; with 3 articles, index 2 ends it.
            section.articles.forEachIndexed { index, article ->
                rows += ArticleQuery(
                    kind = 2,
                    title = article.title,
                    description = article.description,
                    sectionId = section.id,
                    articleId = article.id,
                    // Without a footer the last article closes the section's card.
                    endsCard = hiddenCount == 0 && index == section.articles.lastIndex,
                    hidden = index >= VISIBLE_ARTICLES
                )
            }
            // An empty section still gets its header but no article or footer rows, so none of its
            // rows ends a card.
            if (hiddenCount > 0) {
                rows += ArticleQuery(kind = 3, sectionId = section.id, hiddenCount = hiddenCount)
            }
        }
        return rows
    }

    private companion object {
        const val VISIBLE_ARTICLES = 3
    }
}
