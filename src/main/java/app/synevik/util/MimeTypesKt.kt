package app.synevik.util

import java.util.Locale

/**
 * Lowercased first so extensions like ".PNG" match; the pattern also accepts markdown image
 * syntax, and anything else is treated as a generic file.
 */
fun String.getMimeTypeForUrl(): String {
    val imageRegex = "(?:\\!\\[[\\w ]*\\][\\(]?)?((?:http[s]?:\\/\\/)?[\\S]+\\.(?:png|jpg|jpeg|gif|svg))[\\)]?[\\S]*"
    return if (this
            .lowercase(Locale.ROOT)
            .contains(imageRegex.toRegex())
    ) {
        "image/*"
    } else {
        "file/*"
    }
}
