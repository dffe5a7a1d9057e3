/*
 * Uploads one local file as a multipart "file" part through the injected ApiRepository as a
 * WorkManager job, publishing progress as it goes and returning the server's upload details as
 * output Data. Launcher.enqueueUpload packs FileInfo, cid and chatId into input Data, and doWork
 * unpacks them through UploadDataMapper before calling uploadFile. uploadFile reads the whole file
 * into memory and wraps it in ProgressRequestBody, whose write callbacks go through
 * reportWriteProgress into setProgress. Any exception on the way turns into a failure Result
 * carrying fileName and chatId.
 */
package com.synevik.library.utils.upload_download

import android.content.Context
import android.util.Log
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import com.synevik.library.repository.models.upload.NResponseUpload
import app.attachment.FileInfo
import files.UploadDataMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.log.DebugLog
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import remoteapi.ApiRepository
import app.settings.ConfigLoader
import java.io.InputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.UUID

internal class UploadWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(appContext, workerParams), KoinComponent {

    private val uploadService: ApiRepository by inject()

    /**
     * The Koin instance comes from ConfigLoader.getKoin2, so the inject() delegate for
     * uploadService resolves from that container.
     */
    override fun getKoin(): Koin {
        return ConfigLoader.getKoin2()
    }

    override suspend fun doWork(): Result {
        val fileInfo = UploadDataMapper.toFileInfo(inputData, appContext)
        val cid = inputData.getString("cid")
        // chatId is -1 when the input Data has no chatId key.
        val chatId = inputData.getInt("chatId", -1)
        return uploadFile(fileInfo, cid, chatId)
    }

    companion object Launcher {
        fun enqueueUpload(
            context: Context,
            fileInfo: FileInfo,
            cid: String,
            chatId: Int
        ): UUID {
            val data: Data = UploadDataMapper.toData(fileInfo, cid, chatId)

            val work = OneTimeWorkRequestBuilder<UploadWorker>()
                .setInputData(data)
                .build()

            WorkManager.getInstance(context)
                .beginWith(work)
                .enqueue()

            // Callers can use this id to observe the progress and output Data through WorkManager.
            return work.id
        }
    }

    private suspend fun uploadFile(
        fileInfo: FileInfo,
        hcCid: String?,
        chatId: Int,
    ): Result = coroutineScope {
        return@coroutineScope try {
            val readBytesIS: InputStream? =
                appContext.contentResolver.openInputStream(fileInfo.uri)
            // The whole file is held in memory as one array. A null stream from the resolver
            // becomes an exception, which the outer catch turns into a failure Result.
            val bytes: ByteArray = readBytesIS?.readBytes() ?: throw IllegalStateException("Can't read file")

            // Each progress update is published to WorkManager from its own coroutine
            val filePart: MultipartBody.Part =
                createFilePart(fileInfo.name.orEmpty(), fileInfo.mimeType, bytes) { progress ->
                    launch {
                        // Each launch is a child of coroutineScope, so uploadFile does not return
                        // until every pending setProgress call has finished.
                        setProgress(
                            Data.Builder()
                                .put("progress", progress)
                                .put("fileName", fileInfo.name)
                                .put("chatId", chatId)
                                .build()
                        )
                    }
                }

            val uploadResult: NResponseUpload = uploadService.uploadFile(filePart)
            Result.success(Data.Builder()
                .putInt("chatId", chatId)
                .putString("cid", hcCid)
                .putString("originalFilename",
                    withContext(Dispatchers.IO) {
                        // createFilePart URL-encodes the name it sends, so the returned name is
                        // decoded back here. If decoding throws, the raw value is kept.
                        try {
                            URLDecoder.decode(
                                uploadResult.originalFilename,
                                "UTF-8"
                            )
                        } catch (e: Exception) {
                            uploadResult.originalFilename
                        }
                    })
                .putString("url", uploadResult.url)
                .putString("format", uploadResult.format)
                .putString("cdnName", uploadResult.publicId)
                .putLong("bytes", uploadResult.bytes ?: 0L)
                .putString("mimeType", fileInfo.mimeType)
                .build())
        } catch (e: Exception) {
            Log.e("HCLog", "Upload error: ${e.localizedMessage}")
            e.printStackTrace()
            // Failure output names the file and chat, so observers can tell which upload failed.
            Result.failure(
                Data.Builder()
                    .put("fileName", fileInfo.name)
                    .put("chatId", chatId)
                    .build()
            )
        }
    }

    /**
     * MediaType.parse returns null for a type string it cannot parse, and the body is then sent
     * without a content type.
     */
    private fun createRequestBody(mimeType: String, bytes: ByteArray): RequestBody {
        return RequestBody.create(
            MediaType.parse(mimeType),
            bytes
        )
    }

    private fun createFilePart(
        name: String,
        mimeType: String,
        bytes: ByteArray,
        emitter: (Float) -> Unit
    ): MultipartBody.Part {
        // The filename is URL-encoded with URLEncoder rules, so "my file.pdf" is sent as
        // "my+file.pdf".
        return MultipartBody.Part.createFormData(
            "file", URLEncoder.encode(name, "utf-8"),
            createProgressBody(
                mimeType,
                bytes,
                emitter
            )
        )
    }

    private fun createProgressBody(
        mimeType: String,
        bytes: ByteArray,
        emitter: (Float) -> Unit
    ): RequestBody {
        // The wrapper reports bytes written so far and the total length, and these pass through
        // reportWriteProgress to the emitter.
        return ProgressRequestBody(createRequestBody(mimeType, bytes)) { written, length ->
            reportWriteProgress(emitter, written, length)
        }
    }

    private fun reportWriteProgress(emitter: (Float) -> Unit, written: Long, length: Long) {
        DebugLog.log("WRITE_PROGRESS", "written: $written length: $length")
        // The fraction runs from 0 to 1, so 512 bytes written out of 2048 gives 0.25. A length of
        // 0 makes the float division give NaN or Infinity.
        val progress = written.toFloat() / length.toFloat()
        DebugLog.log("WRITE_PROGRESS", "progress: $progress")
        emitter(progress)
    }
}
