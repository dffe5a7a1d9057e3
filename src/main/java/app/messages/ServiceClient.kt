/*
 * Queues outgoing chat messages in a MessageStore and sends them to ChatApi one at a time,
 * uploading file attachments with WorkManager first. sendTextMessage and sendFileMessage build a
 * Message2 with buildMessage and show it to listeners through onMessagesLoaded. cacheAndSend
 * stores it, and processQueue takes one message for the current chatId and sends it in a
 * coroutine. After a send, resendLast pulls the next message, and a missing network starts a
 * polling watch. File messages wait in pendingMessages until handleUploadWork receives the worker
 * output, and file-listener changes made during a notification are deferred through notifying and
 * flushPending.
 */
package app.messages

import android.content.Context
import android.util.Log
import android.util.SparseArray
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.api.ChatApi
import app.attachment.FileInfo
import app.chat2.ConversationDraft
import app.chat2.Message2
import app.chat2.KbOutModel
import app.chat2.Message2.Department
import app.chat2.MessageModel
import app.chat2.ReplyBody
import app.synevik.util.ContextUtils
import app.synevik.util.isBadRequestOrNotFound
import app.synevik.util.isUnauthorized
import app.synevik.util.removeWeakReference
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.utils.upload_download.UploadWorker
import java.lang.ref.WeakReference
import java.util.UUID
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * loadChat should run before sending, since processQueue only takes stored messages for the chatId
 * it sets. Files larger than maxFileSize, in the unit of FileInfo.size, are rejected.
 */
class ServiceClient(
    private val context: Context,
    private val api: ChatApi,
    private val senderCache: MessageStore = InMemoryMessageStore(),
    private val maxFileSize: Int = 16194304,
    private val sender: String = "client",
) : CoroutineScope, LifecycleOwner {

    /**
     * Each read builds a new SupervisorJob, so every launch gets its own parent job and the scope
     * has no single job that cancels all its coroutines.
     */
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    /**
     * Moving the registry to STARTED makes LiveData observers registered with this owner active,
     * so upload WorkInfo updates are delivered. Nothing here moves it further, so those observers
     * are never removed by the lifecycle.
     */
    private val lifecycleRegistry = LifecycleRegistry(this).apply {
        currentState = Lifecycle.State.CREATED
        currentState = Lifecycle.State.STARTED
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    /**
     * Stays -1 here, and is sent as the agent id only when sender is "agent".
     */
    private var agentId = -1

    /**
     * The network-watch coroutine; while it is non-null, startNetworkWatch does not start a second
     * one.
     */
    private var job: Job? = null

    /**
     * Held weakly, so a listener that has been collected is skipped when get() returns null.
     */
    private val listeners = mutableSetOf<WeakReference<MessageListener>>()

    private val fileListeners = mutableMapOf<String, MutableList<WeakReference<FileProgressListener>>>()

    /**
     * Maps listenerId to one file name so removeFileListener can find its list; adding the same id
     * again overwrites the name.
     */
    private val listenerFileIds = SparseArray<String>()

    /**
     * File messages by correlationId, kept until a send succeeds and dropMessage removes them.
     */
    private val pendingMessages = mutableMapOf<String, Message2>()

    /**
     * Correlation ids of the messages waiting on each file name, so one upload serves all of them.
     */
    private val messageIdsByFile = mutableMapOf<String, MutableList<String>>()

    /**
     * Holds the running upload's work id per file name; while present, no second upload for that
     * name is enqueued.
     */
    private val uploadWorkIds = mutableMapOf<String, UUID>()

    /**
     * Additions deferred during notification, with at most one per file name, where a later one
     * replaces an earlier one.
     */
    private val pendingFileListeners = mutableMapOf<String, WeakReference<FileProgressListener>>()

    private val pendingListeners = mutableListOf<WeakReference<FileProgressListener>>()

    /**
     * The finished upload per file name, reused by sendFileMessage when the local uri matches.
     */
    private val uploadedFiles = mutableMapOf<String, Message2.MessageFile>()

    /**
     * Per uuid string, this holds either a Pair of text and topic or a FileInfo.
     */
    private val pendingData = mutableMapOf<String, Any>()

    private var sequence = 0

    private var chatId: Int? = null

    // While file listeners are being notified, listener changes are queued and applied by flushPending()
    private var notifying = false

    /**
     * While true, processQueue puts the message back and starts the network watch instead of
     * sending.
     */
    private var retryPending = false

    fun attachListener(listener: MessageListener) {
        listeners.add(WeakReference(listener))
    }

    fun addFileListener(fileName: String, listener: FileProgressListener) {
        if (notifying) {
            pendingFileListeners[fileName] = WeakReference(listener)
        } else {
            // The same listener may be added under several names, but only the last name is
            // remembered for removal.
            listenerFileIds.put(listener.listenerId, fileName)
            val list = fileListeners.getOrPut(fileName) { mutableListOf() }
            list.add(WeakReference(listener))
        }
    }

    fun removeFileListener(listener: FileProgressListener) {
        if (notifying) {
            pendingListeners.add(WeakReference(listener))
            return
        }
        // A listener that was never added gives a null name, which finds no list, so only the id
        // removal happens.
        val fileName = listenerFileIds.get(listener.listenerId)
        fileListeners[fileName]?.let {
            // Cleared weak references are pruned in the same pass.
            it.removeAll { ref -> ref.get() == null || ref.get() == listener }
            if (it.isEmpty()) fileListeners.remove(fileName)
        }
        listenerFileIds.remove(listener.listenerId)
    }

    fun removeMessageListener(listener: MessageListener) {
        listeners.removeWeakReference(listener)
    }

    /**
     * Runs after notifying is reset, so the replayed calls take their direct paths. Additions run
     * before removals, so a listener added and removed during one notification ends up removed.
     */
    private fun flushPending() {
        for ((fileName, ref) in pendingFileListeners) {
            ref.get()?.let { addFileListener(fileName, it) }
        }
        pendingFileListeners.clear()

        for (ref in pendingListeners) {
            ref.get()?.let { removeFileListener(it) }
        }
        pendingListeners.clear()
    }

    /**
     * Returns the current value and then increments it, so calls give 0, 1, 2 and so on.
     */
    fun nextSequence(): Int = sequence++

    fun loadChat(chatId: Int) {
        this.chatId = chatId

        // chatId is set first so processQueue can pick up a message stored for this chat.
        processQueue()

        val messages = senderCache.getMessages(chatId)
        if (messages.isNotEmpty()) {
            listeners.forEach { it.get()?.onMessagesLoaded(messages) }
        }
    }

    fun putPendingData(
        uuid: String,
        text: String?,
        topic: String?,
        fileInfo: FileInfo?,
    ) {
        if (text != null) pendingData[uuid] = text to topic
        // If both are given, the FileInfo replaces the text entry for this uuid.
        if (fileInfo != null) pendingData[uuid] = fileInfo
    }

    fun sendUploadResult(chatId: Int?, uuid: UUID, integration: String? = null, asInternal: Boolean = false, articleId: Int? = null) {
        val data = pendingData[uuid.toString()] ?: return
        // Text is sent as a normal reply, not seen and not broadcast. A FileInfo entry ignores
        // integration, asInternal and articleId.
        if (data is Pair<*,*>) sendTextMessage(chatId, data.first as String, data.second as String?, integration, asInternal, false, articleId, false)
        if (data is FileInfo) sendFileMessage(chatId, data)
    }

    fun sendTextMessage(
        chatId: Int?,
        text: String?,
        topic: String? = null,
        integration: String? = null,
        asInternal: Boolean = false,
        asBroadcast: Boolean = false,
        articleId: Int? = null,
        seen: Boolean = false
    ) {
        if (text == null) return

        val timestamp = System.currentTimeMillis()

        // Long text is split into 5,000-character messages; 12,000 characters give three messages
        // of 5,000, 5,000 and 2,000.
        val chunks = text.chunked(5_000)
        val messages = ArrayList<Message2>(chunks.size)

        // Timestamps step by 10 ms per chunk, so chunk order survives sorting by time: t, t+10 and
        // t+20.
        chunks.forEachIndexed { index, chunk ->
            val message = buildMessage(
                chatId = chatId,
                integration = integration,
                asInternal = asInternal,
                articleId = articleId,
                text = chunk,
                timestamp = timestamp + (index * 10L),
                topic = topic,
                asBroadcast = asBroadcast,
                seen = seen
            )
            messages.add(message)
        }

        // Listeners see every chunk before any of them is queued, and then each chunk is stored
        // and the queue is run.
        listeners.forEach { it.get()?.onMessagesLoaded(messages) }
        messages.forEach(::cacheAndSend)
    }

    fun sendFileMessage(chatId: Int?, fileInfo: FileInfo?, asBroadcast: Boolean = false, articleId: Int? = null) {
        if (fileInfo == null) return

        if (fileInfo.size > maxFileSize) {
            listeners.forEach { it.get()?.onError("error_file_size") }
            return
        }

        val message = buildMessage(
            chatId = chatId,
            articleId = articleId,
            timestamp = System.currentTimeMillis(),
            fileInfo = fileInfo,
            asBroadcast = asBroadcast
        )

        listeners.forEach { it.get()?.onMessagesLoaded(listOf(message)) }

        pendingMessages[message.correlationId] = message
        // A null name is keyed as an empty string here and below.
        val fileName = fileInfo.name.orEmpty()
        messageIdsByFile.getOrPut(fileName) { mutableListOf() }.add(message.correlationId)

        // The same file (same uri) already uploaded under this name is reused without a new upload.
        // No upload starts while one is running for this name, or when chatId is null; in that
        // case the message waits in pendingMessages.
        val cached = uploadedFiles[fileName]?.takeIf { it.metadata?.uri == fileInfo.uri }
        if (cached != null) {
            message.file = cached
            cacheAndSend(message)
        } else if (uploadWorkIds[fileName] == null && chatId != null) {
            val uuid = UploadWorker.enqueueUpload(context, fileInfo, message.correlationId, chatId)
            uploadWorkIds[fileName] = uuid
            // Every state change of the work, including progress, failure and success, is routed
            // to handleUploadWork.
            WorkManager.getInstance(context)
                .getWorkInfoByIdLiveData(uuid)
                .observe(this) { workInfo ->
                    handleUploadWork(workInfo)
                }
        }
    }

    fun isUploading(fileName: String?): Boolean = uploadWorkIds[fileName] != null

    /**
     * Listeners are told the upload failed. The waiting messages stay in pendingMessages and
     * messageIdsByFile.
     */
    fun cancelUpload(fileName: String?) {
        val uuid = uploadWorkIds[fileName]
        if (uuid != null) {
            WorkManager.getInstance(context).cancelWorkById(uuid)
            notifying = true
            fileListeners[fileName]?.forEach { ref ->
                ref.get()?.onFinished(fileName, true)
            }
            uploadWorkIds.remove(fileName)
            notifying = false
            flushPending()
        } else {
            Log.i(TAG, "Upload worker not found")
        }
    }

    /**
     * A position of -1 stands for no position. A non-numeric integration gives a null ticket id.
     */
    private fun buildMessage(
        chatId: Int?,
        position: Int? = null,
        integration: String? = null,
        asInternal: Boolean = false,
        articleId: Int? = null,
        text: String? = null,
        timestamp: Long = System.currentTimeMillis(),
        topic: String? = null,
        fileInfo: FileInfo? = null,
        asBroadcast: Boolean = false,
        seen: Boolean = false,
        department: Department? = null
    ): Message2 {
        val file = fileInfo?.let {
            Message2.MessageFile.MessageFileBuilder()
                .setExtension(it.extension)
                .setOriginalFilename(it.name)
                .setSize(it.size)
                .setMetadata(it)
                .setResourceType(it.resourceType)
                .build()
        }
        // The chat id travels as the message's sequence; without one the message opens a new chat.
        return Message2.MessageBuilder()
            .setPosition(position ?: -1)
            .setSequence(chatId)
            .setTicketId(integration?.toIntOrNull()).setInternal(asInternal)
            .setMarkdownText(text)
            .setTimestamp(timestamp)
            .setSender(sender)
            .setEmail(topic)
            .setFile(file)
            .setAttachments(articleId?.let { KbOutModel(id = it) })
            .also {
                if (sender == "agent") it.setAgentId(agentId)
            }
            .build()
            .also {
                it.isBroadcast = asBroadcast
                // The flag is combined with OR so it can only turn seen on.
                it.seen = it.seen || seen
                it.department = department
            }
    }

    /**
     * The order of checks matters. FAILED is handled first, empty output means the work is still
     * running, and non-empty output carries the finished upload.
     */
    private fun handleUploadWork(workInfo: WorkInfo) {
        val outputData = workInfo.outputData
        val data = outputData.keyValueMap

        // Removing the work id lets a later send with this name start a new upload. The waiting
        // messages are left in place.
        if (workInfo.state == WorkInfo.State.FAILED) {
            val fileName = outputData.getString("fileName")
            notifying = true
            fileListeners[fileName]?.forEach { ref ->
                ref.get()?.onFinished(fileName, true)
            }
            notifying = false
            flushPending()
            uploadWorkIds.remove(fileName)
            return
        }

        // Output data is empty until the worker finishes, and while running, progress is read from
        // the separate progress data.
        if (data.isEmpty()) {
            handleUploadProgress(workInfo.progress)
        } else {
            val fileName = outputData.getString("originalFilename")
            val file = Message2.MessageFile.MessageFileBuilder()
                .setCdnName(outputData.getString("cdnName"))
                .setExtension(outputData.getString("format"))
                .setOriginalFilename(fileName)
                .setSize(outputData.getLong("bytes", 0))
                .setResourceType(outputData.getString("mimeType"))
                // The local file this upload was made from, so only that file reuses it.
                .setMetadata(pendingMessages[outputData.getString("cid")]?.file?.metadata)
                .build()

            if (fileName != null && file != null) {
                // Stored so a later file with the same name and uri skips the upload.
                uploadedFiles[fileName] = file

                val ids = messageIdsByFile[fileName]
                // Every message waiting on this name gets the uploaded file and is queued. For
                // example, two sends of the same file during one upload both go out with it.
                ids?.mapNotNull { pendingMessages[it] }
                    ?.apply { forEach { it.file = file } }
                    ?.forEach(::cacheAndSend)

                notifying = true
                fileListeners[fileName]?.forEach { ref ->
                    ref.get()?.onFinished(fileName, false)
                }
                notifying = false
                flushPending()
            }
        }
    }

    private fun handleUploadProgress(workInfoProgress: Data) {
        val fileName = workInfoProgress.getString("fileName")
        val progress = workInfoProgress.getFloat("progress", 0f)

        notifying = true
        fileListeners[fileName]?.forEach { ref ->
            ref.get()?.onProgress(fileName, progress)
        }
        notifying = false
        flushPending()
    }

    private fun hasNetwork(): Boolean {
        return ContextUtils.isNetworkConnected(context)
    }

    /**
     * processQueue sends one message for chatId, which need not be the one just stored.
     */
    private fun cacheAndSend(message: Message2) {
        senderCache.addMessage(message)
        processQueue()
    }

    private fun processQueue() {
        // When nothing is stored for chatId, nothing happens and no network watch starts.
        val message = senderCache.removeMessage(chatId) ?: return

        if (hasNetwork() && !retryPending) {
            launch(Dispatchers.Main) {
                var resend = true
                try {
                    val messageModel = MessageModel(message)
                    val department = message.department
                    val ticketId = message.ticketId

                    // Routing order is broadcast first, then seen (which creates a new chat from
                    // the message), then edited (updated by messageId, or -1 when it has none),
                    // and otherwise a plain reply.
                    if (message.isBroadcast) {
                        val params = hashMapOf<String, Any>("message" to messageModel)
                        if (department != null) params["department"] = department
                        val result = api.replyBroadcastChatAsync(message.sequence, params)
                        listeners.forEach { it.get()?.onChatUpdated(result.data) }
                    } else if (message.seen) {
                        val conversation = ConversationDraft(messageModel, department, ticketId)
                        val result = api.createChatAsync(conversation)
                        listeners.forEach { it.get()?.onChatUpdated(result.data) }
                    } else if (message.isEdited) {
                        val params = ReplyBody(message)
                        val result = api.updateMessageAsync(message.sequence, message.messageId ?: -1, params)
                        listeners.forEach { it.get()?.onMessage(result.data) }
                    } else {
                        val result = api.sendMessageAsync(message.sequence, messageModel)
                        listeners.forEach { it.get()?.onMessage(result.data) }
                    }

                    // Runs only after the API call succeeds, so a failed message keeps its pending
                    // upload state.
                    dropMessage(message)
                } catch (ex: Exception) {
                    Log.e(TAG, "->>>>", ex)
                    // Bad request or not found: the message is marked seen and put back in the
                    // store, and no error is reported; it is resent at once only if it was not
                    // already seen. Unauthorized: the message is not put back,
                    // so it is dropped, and the error is reported. Any other error: the message is
                    // put back for a later send and the error is reported.
                    if (ex.isBadRequestOrNotFound()) {
                        resend = !message.seen
                        message.seen = true
                        senderCache.addMessage(message)
                    } else {
                        if (!ex.isUnauthorized()) {
                            senderCache.addMessage(message)
                            resend = false
                        }
                        listeners.forEach { it.get()?.onError(ex.localizedMessage ?: "unknown error") }
                    }
                } finally {
                    // Runs after every attempt that did not leave its message waiting for a later
                    // send, so the next queued message for this chat is sent.
                    if (resend) resendLast()
                }
            }
        } else {
            // The message goes back into the store, and the watch resends once the network
            // returns.
            senderCache.addMessage(message)
            startNetworkWatch()
        }
    }

    /**
     * Clearing the work id lets a later file with this name upload again unless uploadedFiles
     * already matches it.
     */
    private fun dropMessage(message: Message2) {
        val file = message.file
        pendingMessages.remove(message.correlationId)

        val fileName = file?.originalFilename
        uploadWorkIds.remove(fileName)

        val ids = messageIdsByFile[fileName]
        ids?.removeAll { it == message.correlationId }
        if (ids?.isEmpty() == true) {
            messageIdsByFile.remove(fileName)
        }
    }

    private fun startNetworkWatch() {
        if (job != null) return
        job = launch {
            // Polls every 200 ms. When the network is back, one resend starts the queue again, and
            // job is reset so a later outage can start a new watch.
            waitAndRun(checkInterval = 200L) {
                resendLast()
                job?.cancel()
                job = null
            }
        }
    }

    /**
     * Takes the next stored message for chatId and runs it through cacheAndSend, so sends keep
     * chaining until the store is empty for that chat.
     */
    private fun resendLast() {
        val message = senderCache.removeMessage(this.chatId)
        if (message != null) cacheAndSend(message)
    }

    // Waits initialDelay, then polls every checkInterval ms until the network is available and runs block
    private suspend fun waitAndRun(initialDelay: Long = 0L, checkInterval: Long = 0L, block: () -> Unit) {
        coroutineScope {
            delay(initialDelay)
            // With no positive interval, the block runs once after the delay without checking the
            // network.
            if (checkInterval <= 0L) {
                block.invoke()
                return@coroutineScope
            }
            while (true) {
                if (hasNetwork()) {
                    Log.d(TAG, "has network")
                    block.invoke()
                    return@coroutineScope
                }
                delay(checkInterval)
            }
        }
    }

    companion object {
        private const val TAG = "HCMessagesSender"
    }

    interface FileProgressListener {
        val listenerId: Int
        fun onProgress(fileName: String?, progress: Float)
        fun onFinished(fileName: String?, isFailed: Boolean)
    }

    /**
     * Only onChatUpdated must be implemented, and the other callbacks default to doing nothing.
     */
    interface MessageListener {

        fun onMessage(message: NMessage?) {}

        fun onChatUpdated(chat: NChatData)

        fun onError(messageCode: String) {}

        fun onMessagesLoaded(data: List<Message2>) {}
    }
}
