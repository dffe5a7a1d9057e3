/*
 * Maps a type name string to a ContentType, falling back to NONE for null or unknown names.
 */
package app.sorting

enum class ContentType(val typeName: String) {
    NONE(""),
    BLOCK("block"),
    TEXT("text"),
    CODE("code"),
    IMAGE("image"),
    BLOCKQUOTE("blockquote"),
    KNOWLEDGE_BASE("knowledgeBase");

    companion object {
        fun fromTypeName(name: String?) = values().firstOrNull { it.typeName == name } ?: NONE
    }
}
