/*
 * Shows an image in a message and forwards taps and long presses to an optional listener.
 * Everything is fixed at construction. bind picks the image source in order: attachment, then url,
 * else it clears the view. It also derives a separate URL that is passed on a tap.
 */
package app.chat.media

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.attachment.FileInfo
import app.synevik.util.loadImage
import app.theme.ThemeController
import binding.MsgImageBinding
import coil.clear
import com.synevik.library.utils.views.messages.HcMessageView

class MediaView : FrameLayout, ThemeController.ThemeListener {

    // imageView для отображения
    private val binding = MsgImageBinding.inflate(LayoutInflater.from(context), this, true)

    private val url: String?
    private val attachment: FileInfo?

    private val listener: HcMessageView.TextListener?

    constructor(
        context: Context,
        url: String? = null,
        attachment: FileInfo? = null,
        listener: HcMessageView.TextListener? = null
    ) : super(context) {
        this.url = url
        this.attachment = attachment
        this.listener = listener

        bind()
    }

    // Показ изображения
    private fun bind() {
        var largeUrl = url
        if (url != null) {
            try {
                val regex = Regex("(http[s]?:\\/\\/[^\\\\\\n\\s]+(?:\\.(?:png|jpg|jpeg|gif|svg)))[^,;\\s]*\\)?")
                largeUrl = regex.find(url)?.groups?.get(1)?.value ?: url
            } catch (ex: Exception) {
                largeUrl = url
            }
        }

        if (attachment != null) {
            binding.image.loadImage(attachment)
        } else if (url != null) {
            binding.image.loadImage(url = url)
        } else {
            binding.image.setImageBitmap(null)
            // Coil's clear drops any image request still attached to the view.
            binding.image.clear()
        }

        setOnClickListener { handleClick(largeUrl, it) }
        setOnLongClickListener { handleLongClick(it) }
    }

    private fun handleClick(url: String?, view: View) {
        listener?.onImageClick(url, attachment)
    }

    private fun handleLongClick(view: View): Boolean {
        listener?.onLongClick()
        return true
    }

    override fun onThemeChanged(themeController: ThemeController) {

    }
}
