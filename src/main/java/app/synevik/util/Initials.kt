/*
 * Turns a display name into avatar initials.
 */
package app.synevik.util

/** Avatar initials: the first letters of the first two words, upper-cased ("Anna Lee" -> "AL"). */
object Initials {
    fun initialsName(name: String?): String {
        // Runs of whitespace split the words, so "  anna   lee ross" gives "AL".
        val letters = name.orEmpty().trim().split(Regex("\\s+"))
            .filter { it.isNotEmpty() }
            .take(2)
            .map { it.first().uppercaseChar() }
            .joinToString("")
        // A null, empty or blank name gives "?".
        return letters.ifEmpty { "?" }
    }
}
