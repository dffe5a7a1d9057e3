/*
 * Turns a stored upload name into a CDN address, appending the URL-encoded original file name only
 * for kind 4, and picks a file icon from a name's extension; the avatar helpers just forward to
 * buildUrl.
 */
package app.avatar

import com.synevik.library.R

/**
 * Addresses of the chat's uploaded files and avatars on the upload CDN, and the placeholder icon
 * of a file by its name. Kind 0 is an avatar, 2 a file, 4 a file addressed with its original name.
 */
object AvatarPlaceholder {
    private const val CDN_URL = "https://ucarecdn.com/"

    /**
     * Null for a missing or blank name; a full http(s) address is kept as it is.
     */
    fun buildUrl(kind: Int, cdnName: String?, fileName: String? = null): String? {
        if (cdnName.isNullOrBlank()) return null
        if (cdnName.startsWith("http://") || cdnName.startsWith("https://")) return cdnName
        val base = CDN_URL + cdnName.trim('/') + "/"
        return if (kind == 4 && !fileName.isNullOrBlank()) {
            // URLEncoder writes a space as "+", which is turned into "%20" for a path; a literal
            // "+" has already become "%2B" and is untouched, so "a b+.pdf" ends as "a%20b%2B.pdf".
            base + java.net.URLEncoder.encode(fileName, "UTF-8").replace("+", "%20")
        } else base
    }

    fun buildAvatarUrl(kind: Int, avatar: String?): String? = buildUrl(kind, avatar)

    /** The avatar address to load, or null to show the initials placeholder. */
    fun create(kind: Int, avatarUrl: String?): String? = buildUrl(kind, avatarUrl)

    /** Icon for a file name with an extension; null when the name has none. */
    fun forFileName(name: String): Int? = when (name.substringAfterLast('.', "").lowercase()) {
        "" -> null
        "pdf" -> R.drawable.ic_hc_file_pdf
        else -> R.drawable.ic_hc_file_unknown
    }
}
