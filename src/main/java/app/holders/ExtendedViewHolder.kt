package app.holders

import android.graphics.Color
import android.view.View
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.utils.views.messages.HcMessageView
import app.attachment.FileInfo
import app.synevik.util.copyToClipboard
import app.sorting.GroupPosition
import app.sorting.MessageItem
import app.sorting.MessageItem.Article
import app.sorting.MessageItem.MessageFile
import app.theme.ThemeController
import chat.ui.MessageViewHolder
import synevik.chat.adapter.AdapterListener

class ExtendedViewHolder(
    view: View,
    themeController: ThemeController,
    tailVisible: Boolean,
    listener: AdapterListener
) : MessageViewHolder(view, themeController, tailVisible, listener) {

    private val messageView: HcMessageView = view.findViewById(R.id.hc_text_group_chat_message)

    override fun bind(message: MessageItem, tailVisible: Boolean, position: GroupPosition) {
        // The base bind runs first. The message view is configured afterwards.
        super.bind(message, tailVisible, position)
        messageView.setTextListener(createTextListener(message))
        messageView.setTypeface(getTypeface())
        // Falls back to 0 when tag is unset.
        messageView.setMaxWidth(tag ?: 0)
        // 0.7 means 70 percent of the available width.
        messageView.setMaxWidthPercent(.7f)
        messageView.setParts(message.getContents())
        // Always consumes the long press, even when the body is null and nothing is copied.
        itemView.setOnLongClickListener { copyMessage(message, this, it) }
    }

    override fun applyTheme(themeController: ThemeController) {
        messageView.setAuthor(super.isOutgoing)
        messageView.a(themeController)
    }

    override fun getBubbleColor(message: MessageItem) =
        if (messageView.c()) Color.TRANSPARENT else super.getBubbleColor(message)

    /**
     * Clicks reach onMessageClick through the text listener's a() instead.
     */
    override fun onMessageClicked(message: MessageItem) = Unit

    private fun createTextListener(message: MessageItem) =
        object : HcMessageView.c_2 {

            override fun a() {
                onMessageClick()
            }

            override fun b(link: String) {
                // Without an origin, the type and code are sent as null. The same holds for the
                // other callbacks.
                val origin = message.getOrigin()
                listener.sendAction(link, origin?.getType(), origin?.getCode())
            }

            override fun c(email: String) {
                val origin = message.getOrigin()
                listener.sendSystem(email, origin?.getType(), origin?.getCode())
            }

            override fun a(text: String?, fileInfo: FileInfo?) {
                listener.updateForm(author?.getName(), text, fileInfo, message)
            }

            override fun a(videoModel: VideoPreviewModel?) {
                // A missing preview model sends nothing.
                if (videoModel == null) {
                    return
                }

                val origin = message.getOrigin()
                listener.sendMedia(
                    url = videoModel.url,
                    imageUrl = videoModel.thumbnailUrl,
                    title = videoModel.videoTitle,
                    host = videoModel.videoHosting,
                    thumbnail = videoModel.linkToPlay,
                    messageType = origin?.getType(),
                    messageCode = origin?.getCode()
                )
            }

            override fun a(phone: String) {
                val origin = message.getOrigin()
                listener.sendText(phone, origin?.getType(), origin?.getCode())
            }

            override fun a(
                text: String?,
                videoPreviewListener: (VideoPreviewModel?) -> Unit
            ) {
                listener.loadVideoPreview(text, videoPreviewListener)
            }

            override fun a(file: MessageFile) {
                listener.sendAttachment(file.getDownloadUrl(), file.getPath(), file.getName())
            }

            override fun a(kind: Int, updateListener: (Article?) -> Unit) {
                listener.onMessageAction(kind, updateListener)
            }

            override fun a(article: Article) {
                listener.updateBubble(article)
            }
        }

    private companion object {

        /**
         * Lives in the companion, so the holder is passed in to reach its context.
         */
        private fun copyMessage(message: MessageItem, holder: ExtendedViewHolder, view: View): Boolean {
            message.getBody()?.let {
                copyToClipboard(holder.itemView.context, it)
            }
            return true
        }
    }
}
