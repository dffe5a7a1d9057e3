/*
 * Converts a FileInfo into WorkManager Data for an upload job, adding the cid and chatId. Going
 * back reads only "path"; every other field is recomputed by querying the content resolver through
 * FileInfo(context, path).
 */
package app.attachment

import android.content.Context
import androidx.work.Data
import androidx.work.workDataOf

fun FileInfo.toData(cid: String, chatId: Int): Data {
    return workDataOf(
        "name" to name,
        "path" to uri.toString(),
        "size" to size,
        "mimeType" to mimeType,
        "extension" to extension,
        "resourceType" to resourceType,
        "cid" to cid,
        "chatId" to chatId
    )
}


fun Data.fromData(context: Context): FileInfo {
    val filePath = getString("path") ?: ""
    return FileInfo(context, filePath)
}
