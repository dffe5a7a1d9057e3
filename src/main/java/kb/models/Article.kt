package kb.models

/**
 * A knowledge-base article as the article screen shows it. customerVote is the customer's own rating of
 * it, when one is stored.
 */
class Article(
    val id: Int,
    val title: String,
    val preview: String,
    val description: String,
    val content: String,
    val updatedAt: String,
    val authorId: Int,
    var customerVote: Int? = null
)
