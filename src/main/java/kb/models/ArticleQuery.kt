package kb.models

/**
 * One row of a knowledge-base category's detail list. kind is the row kind: 0 category header,
 * 1 section header, 2 article, 3 section footer. title/description are the shown texts; sectionId
 * is the section the row belongs to; headerSectionId is the section id on a section header; articleId is the
 * article id on an article; hiddenCount is the number of hidden articles on a footer. startsCard and
 * endsCard mark the rows that start and end a card; hidden rows show only while their section
 * is expanded.
 */
data class ArticleQuery(
    val kind: Int,
    val title: String? = null,
    val description: String? = null,
    val sectionId: Int = -1,
    val headerSectionId: Int = -1,
    val articleId: Int = -1,
    val hiddenCount: Int = 0,
    val startsCard: Boolean = false,
    val endsCard: Boolean = false,
    val hidden: Boolean = false
)
