/*
 * Starts file downloads through the Android DownloadManager into the public Downloads directory
 * and reports their completion to a listener. Enqueue sanitises the file name, records the target
 * file under the returned download id, and the broadcast receiver later looks that id up. On
 * completion it checks the status, wraps the file in a FileProvider URI and calls the listener.
 * Register must be called before downloads finish for callbacks to arrive, and unregister must
 * follow a register.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment.DIRECTORY_DOWNLOADS
import android.os.Environment.getExternalStoragePublicDirectory
import androidx.core.content.FileProvider
import app.config.AppConfig
import app.synevik.util.formatTimestamp
import app.synevik.util.getMimeTypeForUrl
import java.io.File

class Downloader(private val context: Context?, private val authority: String? = AppConfig.instance.fileProviderAuthority()) {
    /**
     * Maps each download id to its destination file; ids not found here are ignored by the
     * receiver.
     */
    private val pendingFiles = mutableMapOf<Long, File>()
    private val queuedIds = mutableListOf<Long>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent) {
            context ?: return
            // A missing id defaults to -1, which never matches a key that was stored.
            val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            pendingFiles[id]?.let { file ->
                if (queuedIds.contains(id) && context.isDownloadSuccessful(id)) {
                    // onProviderMissing is called when no authority is configured; with no
                    // listener nothing is reported.
                    authority?.let { FileProvider.getUriForFile(context, it, file) }?.let { uri ->
                        listener?.onDownloadReady(uri, file.name.getMimeTypeForUrl())
                    } ?: listener?.onProviderMissing()
                } else {
                    listener?.onDownloadFailed()
                }
            }
        }
    }

    var listener: DownloadListener? = null

    fun register() {
        context?.registerReceiver(receiver, IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE))
    }

    fun unregister() {
        context?.unregisterReceiver(receiver)
    }

    fun enqueue(url: String, fileName: String?, withNotification: Boolean) {
        context ?: return
        try {
            // The name falls back to the last URL segment, and to a formatted current time if that
            // is blank, for example when the URL ends with "/".
            val file = fileName ?: url.substringAfterLast("/")
            val fileNameToUse = file.takeIf { it.isNotBlank() } ?: System.currentTimeMillis().formatTimestamp()
            // Replaces ? : " * / < > and spaces with underscores, so "my file?.pdf" becomes
            // "my_file_.pdf".
            val finalFileName = fileNameToUse.replace("""([?:"*/<> ])""".toRegex(), "_")
            val finalFile = File(getExternalStoragePublicDirectory(DIRECTORY_DOWNLOADS), finalFileName)
            val request = DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(if (withNotification) DownloadManager.Request.VISIBILITY_VISIBLE else DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                .setDestinationInExternalPublicDir(DIRECTORY_DOWNLOADS, finalFileName)
                .setTitle(finalFileName)
                .setDescription("Downloading")
                .setAllowedOverMetered(true)
                .setAllowedOverRoaming(true)
            // The id is recorded only after a successful enqueue; any exception is printed and no
            // listener call is made.
            val id = (context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager).enqueue(request)
            pendingFiles[id] = finalFile
            if (withNotification) queuedIds.add(id)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun Context.isDownloadSuccessful(id: Long): Boolean {
        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // A null cursor or an empty result counts as not successful.
        return manager.query(DownloadManager.Query().setFilterById(id))?.use { cursor ->
            cursor.moveToFirst() &&
                cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)) == DownloadManager.STATUS_SUCCESSFUL
        } ?: false
    }

    interface DownloadListener {
        fun onDownloadReady(uri: Uri, mimeType: String)
        fun onDownloadFailed()
        fun onProviderMissing()
    }
}
