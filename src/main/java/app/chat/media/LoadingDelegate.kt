/*
 * Connects a ServiceClient file upload to a loading indicator. subscribe checks whether the named
 * file is uploading and, if it is, registers this object as a file listener. Progress callbacks
 * then turn loading on and pass the fraction through. When the client reports the file finished,
 * the listener is removed and loading is switched off. unsubscribe instead cancels the upload of
 * the last subscribed name. Subclasses supply only setLoading and setProgress.
 */
package app.chat.media

import app.attachment.FileInfo
import app.messages.ServiceClient
import app.settings.ConfigLoader
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.log.DebugLog

abstract class LoadingDelegate : KoinComponent, ServiceClient.FileProgressListener {

    private val controller: ServiceClient by inject()
    /**
     * Fetched once on first read, so listenerId stays the same for every registration and removal.
     */
    private val sequenceId: Int by lazy { controller.nextSequence() }
    private var fileName: String? = null

    override fun getKoin(): Koin = ConfigLoader.getKoin2()

    override fun onFinished(fileName: String?, isFailed: Boolean) {
        onLoadingFinished()
    }

    override fun onProgress(fileName: String?, progress: Float) {
        setLoading(true)
        setProgress(progress)
        DebugLog.debug("LoadingDelegate", "wtf, progress? : ${progress * 100}")

    }

    override val listenerId: Int
        get() = readSequenceId()

    abstract fun setLoading(loading: Boolean)

    abstract fun setProgress(progress: Float)

    fun unsubscribe() {
        controller.cancelUpload(fileName)
    }

    fun onLoadingFinished() {
        setLoading(false)
        controller.removeFileListener(this)
    }

    fun subscribe(fileInfo: FileInfo?) {
        val name = fileInfo?.name
        // With no name, the indicator is cleared and nothing is subscribed.
        if (name == null) {
            setLoading(false)
            return
        }
        fileName = name
        val isUpload = controller.isUploading(fileName)
        DebugLog.debug("LoadingDelegate", "isUpload: ${isUpload}")
        setLoading(isUpload)
        if (fileName == null) DebugLog.debug(
            "LoadingDelegate",
            "Can't subscribe. The fileName is null"
        )
        else if (isUpload) {
            controller.addFileListener(fileName?: return, this)
            setLoading(true)
        }
    }

    private fun readSequenceId() = sequenceId

    companion object
}
