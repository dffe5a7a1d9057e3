/*
 * Parses a JSON field's string form as an Int; an absent key, a JSON null or non-integer text such
 * as 3.5 gives null.
 */
package app.synevik.util

import com.google.gson.JsonObject

fun JsonObject.getIntOrNull(key: String): Int? {
    return get(key)
        ?.takeIf {
            !it.isJsonNull
        }
        ?.asString
        ?.toIntOrNull()
}
