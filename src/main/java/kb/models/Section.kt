package kb.models

/** A section of a knowledge-base category with its articles. */
class Section(
    val id: Int,
    val title: String,
    val categoryId: Int,
    val articlesCount: Int,
    val articles: List<Article>
)
