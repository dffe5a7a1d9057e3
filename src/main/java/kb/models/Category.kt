package kb.models

/** A knowledge-base category with its sections. */
class Category(
    val id: Int,
    val title: String,
    val description: String?,
    val icon: String?,
    val articlesCount: Int,
    val sections: List<Section>
)
