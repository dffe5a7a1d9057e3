/*
 * Maps a block type name to TextBlockType, defaulting to TEXT for null or unrecognised names.
 */
package app.sorting

enum class TextBlockType(val typeName: String) {
    TEXT("text"),
    CODE("code"),
    LINK("link");

    companion object {
        fun fromTypeName(typeName: String?): TextBlockType {
            return values().firstOrNull { it.typeName == typeName } ?: TEXT
        }
    }
}
