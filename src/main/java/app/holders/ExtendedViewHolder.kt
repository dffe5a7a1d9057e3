/*
 * Renders a chat message through a single HcMessageView and turns its taps into AdapterListener
 * calls. bind first lets the base holder do its part. It then installs a fresh text listener,
 * typeface and width limits before handing the message contents to the view. The anonymous
 * listener forwards link, email, phone and video-preview clicks together with the message origin's
 * type and code, which are null when the message has no origin. Long-pressing the row copies the
 * message body to the clipboard, and a media-only message gets a transparent bubble.
 */
package app.holders

import android.graphics.Color
import android.view.View
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView
import app.attachment.FileInfo
import app.sorting.GroupPosition
import app.synevik.util.copyToClipboard
import app.sorting.MessageItem
import app.sorting.MessageItem.Article
import app.sorting.MessageItem.MessageFile
import app.theme.ThemeController
import chat.ui.MessageViewHolder
import synevik.chat.adapter.AdapterListener

class ExtendedViewHolder(
    view: View,
    themeController: ThemeController,
    outgoing: Boolean,
    listener: AdapterListener
) : MessageViewHolder(view, themeController, outgoing, listener) {

    private val messageView: HcMessageView = view.findViewById(R.id.hc_text_group_chat_message)

    override fun bind(message: MessageItem, showDate: Boolean, position: GroupPosition) {
        super.bind(message, showDate, position)
        // A new listener is built on every bind so its callbacks capture the message now shown,
        // not one from an earlier bind of this recycled holder.
        messageView.setTextListener(createTextListener(message))
        messageView.setTypeface(getTypeface())
        // Falls back to 0 when maxWidth is unset.
        messageView.maxWidth = getMaxWidth() ?: 0
        messageView.setMaxWidthPercent(.7f)
        messageView.setParts(message.contents)
        // Reassigned on every bind for the same reason, so the copied body always belongs to the
        // current message.
        itemView.setOnLongClickListener { copyMessage(message, this, it) }
    }

    override fun onThemeChanged(themeController: ThemeController) {
        // The author side is refreshed from isOutgoing before the view restyles itself with the
        // new theme.
        messageView.setAuthor(isOutgoing())
        messageView.onThemeChanged(themeController)
    }

    /**
     * Media-only content is drawn without a bubble background, and every other message keeps the
     * base colour.
     */
    override fun getBubbleColor(message: MessageItem) =
        if (messageView.isMediaOnly()) Color.TRANSPARENT else super.getBubbleColor(message)

    override fun onMessageClicked(message: MessageItem?) = Unit

    private fun createTextListener(message: MessageItem) =
        object : HcMessageView.TextListener {

            override fun onMessageClick() {
                onMessageClicked(message)
            }

            override fun onLinkClick(link: String) {
                val origin = message.origin
                getListener().onLinkClick(link, origin?.type, origin?.code)
            }

            override fun onEmailClick(email: String) {
                val origin = message.origin
                getListener().onEmailClick(email, origin?.type, origin?.code)
            }

            override fun onImageClick(text: String?, fileInfo: FileInfo?) {
                getListener().onImageClick(getAuthor()?.name, text, fileInfo, message)
            }

            override fun onPreviewClick(videoModel: VideoPreviewModel?) {
                // A tap with no preview model is ignored, so no partial video data reaches the
                // listener.
                if (videoModel == null) {
                    return
                }

                val origin = message.origin
                getListener().onVideoPreviewClick(
                    videoModel.url,
                    videoModel.thumbnailUrl,
                    videoModel.videoTitle,
                    videoModel.videoHosting,
                    videoModel.linkToPlay,
                    origin?.type,
                    origin?.code
                )
            }

            override fun onPhoneClick(phone: String) {
                val origin = message.origin
                getListener().onPhoneClick(phone, origin?.type, origin?.code)
            }

            // The view's callback is passed through unchanged, so whatever result the listener
            // delivers goes straight back to the view.
            override fun loadPreview(
                text: String,
                videoPreviewListener: (VideoPreviewModel) -> Unit
            ) {
                getListener().loadVideoPreview(text, videoPreviewListener)
            }

            override fun onFileClick(file: MessageFile) {
                getListener().onFileClick(file.downloadUrl, file.fileInfo, file.name)
            }

            override fun loadArticle(kind: Int, updateListener: (Article?) -> Unit) {
                getListener().loadArticle(kind, updateListener)
            }

            override fun onArticleClick(article: Article) {
                getListener().onArticleClick(article)
            }
        }

    private companion object {

        /**
         * Returns true even when the body is null, so the long press is always consumed, and in
         * that case nothing is copied.
         */
        private fun copyMessage(message: MessageItem, holder: ExtendedViewHolder, view: View): Boolean {
            message.body?.let {
                holder.itemView.context.copyToClipboard(it)
            }
            return true
        }
    }
}
