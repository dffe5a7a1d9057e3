/*
 * Shows a file attachment with its name, size and a progress icon, and tracks its download through
 * an inner delegate. When the file has a FileInfo, setFile subscribes the delegate, which then
 * drives the outer view's loading state and progress. Tapping the row reports the stored file to
 * the listener, and tapping the progress action unsubscribes. Detaching from the window finishes
 * loading only if the delegate was ever created.
 */
package app.chat.media

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.sorting.MessageItem
import app.theme.ThemeController
import binding.LayoutHcFileBinding
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView

// Показ attachment
class FileView : ConstraintLayout, ThemeController.ThemeListener {

    private val binding = LayoutHcFileBinding.inflate(LayoutInflater.from(context), this, true)

    private var author = false

    private var file: MessageItem.MessageFile? = null

    private val listener: HcMessageView.InnerListener

    /**
     * The Lazy is kept next to the delegated property so that isInitialized can be checked without
     * creating a delegate.
     */
    private val loadingDelegateLazy = lazy { FileLoadingDelegate() }

    private val loadingDelegate by loadingDelegateLazy

    constructor(context: Context, listener: HcMessageView.InnerListener) : super(context) {
        this.listener = listener
        setupListeners()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Skips cleanup for a view that never subscribed, since reading loadingDelegate would
        // build a delegate just to finish it.
        if (loadingDelegateLazy.isInitialized()) {
            loadingDelegate.onLoadingFinished()
        }
    }

    override fun onThemeChanged(themeController: ThemeController) {
        // Colours come from the author flag, which setAuthor must set before this call.
        val color = themeController.getFileTextColor(author)
        binding.apply {
            progress.setAuthor(isAuthor())
            progress.onThemeChanged(themeController)
            fileName.setTextColor(color)
            fileSize.setTextColor(color)
        }
        binding.fileLayout.background = themeController.getFileBackgroundDrawable(isAuthor())
    }

    private fun setupListeners() {
        binding.progress.setImageResource(R.drawable.ic_hc_attach_file)
        binding.fileLayout.setOnClickListener { handleClick(it) }
        // This access creates the delegate if setFile never subscribed one.
        binding.progress.setOnActionClickListener {
            loadingDelegate.unsubscribe()
        }
    }

    private fun handleClick(view: View) {
        // file is null until setFile runs, and the listener then receives that null.
        listener.onFileClick(file)
    }

    fun setLoading(loading: Boolean) {
        binding.progress.setLoading(loading)
    }

    fun setAuthor(author: Boolean) {
        this.author = author
    }

    fun isAuthor() = author

    /**
     * Missing name shows "N/A" and missing size shows "0B". file is stored before subscribing, so
     * a click or finish callback sees the current file. Only files with a FileInfo get progress
     * tracking.
     */
    fun setFile(file: MessageItem.MessageFile) {
        binding.fileName.text = file.name ?: "N/A"
        binding.fileSize.text = file.sizeFormatted ?: "0B"
        this.file = file
        file.fileInfo?.let {
            loadingDelegate.subscribe(it)
        }
    }

    // Делегат, который следует подписываться на обновление прогресса
    inner class FileLoadingDelegate : app.chat.media.LoadingDelegate() {

        /**
         * Routes the delegate's state to the outer view's setLoading, which toggles the progress
         * icon.
         */
        override fun setLoading(loading: Boolean) {
            Log.d("setViewsLoadingState", loading.toString())
            this@FileView.setLoading(loading)
        }

        override fun setProgress(progress: Float) {
            binding.progress.setProgress(progress)
        }

        /**
         * super runs first. The listener hears only about failed or cancelled loads, never
         * successful ones.
         */
        override fun onFinished(fileName: String?, isFailed: Boolean) {
            super.onFinished(fileName, isFailed)
            if (isFailed) {
                listener.onFileLoaded(this@FileView)
            }
        }
    }
}
