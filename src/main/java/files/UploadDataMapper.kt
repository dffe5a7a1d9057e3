/*
 * Packs an upload's details into WorkManager input data and reads them back. Both methods must use
 * the same keys. toFileInfo reads only the file fields and leaves cid and chatId unread.
 */
package files

import android.content.Context
import android.net.Uri
import androidx.work.Data
import app.attachment.FileInfo

/**
 * Moves an upload's file description, message correlation id and chat id in and out of a
 * WorkManager Data.
 */
object UploadDataMapper {

    fun toData(file: FileInfo, cid: String, chatId: Int): Data = Data.Builder()
        .putString("uri", file.uri.toString())
        .putString("name", file.name)
        .putLong("size", file.size)
        .putString("mimeType", file.mimeType)
        .putString("extension", file.extension)
        .putString("resourceType", file.resourceType)
        .putString("cid", cid)
        .putInt("chatId", chatId)
        .build()

    /**
     * Without a stored name the file is described again from its uri through the resolver.
     */
    fun toFileInfo(data: Data, context: Context): FileInfo {
        val uri = Uri.parse(data.getString("uri").orEmpty())
        // The name decides the path: without it, no other stored field is used.
        val name = data.getString("name") ?: return FileInfo(context, uri)
        // A missing size falls back to 0, and a missing MIME type to a generic file type.
        return FileInfo(
            uri,
            name,
            data.getLong("size", 0L),
            data.getString("mimeType") ?: "file/*",
            data.getString("extension"),
            data.getString("resourceType")
        )
    }
}
