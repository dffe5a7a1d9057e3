/*
 * Builds a new array on every call, so a caller can change its copy without affecting later calls;
 * the wildcard entries cover every image and video subtype.
 */
package defaults

/**
 * The MIME types the file picker accepts unless HCOptions sets others.
 */
object DefaultMimeTypes {
    fun mimeTypes(): Array<String> = arrayOf(
        "image/*",
        "video/*",
        "application/pdf",
        "text/plain",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/zip"
    )
}
