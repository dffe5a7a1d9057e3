/*
 * Sealed set of search-result row types, so a when over them can be exhaustive without an else
 * branch.
 */
package kb.models

/** One row of the knowledge-base search results; Empty is the header row. */
sealed class ContentItem {
    class CategoryItem(val category: Category) : ContentItem()
    class SectionItem(val section: Section) : ContentItem()
    class ArticleItem(val article: Article) : ContentItem()
    object Empty : ContentItem()
}
