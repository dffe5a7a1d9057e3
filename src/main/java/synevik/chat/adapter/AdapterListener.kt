/*
 * Lets the chat message list get authors, articles and video previews from its host and report
 * taps on backgrounds, images, links, phones, emails, files, videos and articles. Videos and
 * articles come back through callbacks, not return values.
 */
package synevik.chat.adapter

import app.attachment.FileInfo
import app.chat5.AgentItem
import app.sorting.MessageItem
import com.gapps.library.api.models.video.VideoPreviewModel

interface AdapterListener {
    fun getAgent(agentId: Int?): AgentItem?

    fun getMyself(): AgentItem?

    fun loadVideoPreview(url: String, callback: (VideoPreviewModel) -> Unit)

    fun onBackgroundClick()

    fun onImageClick(
        authorName: String?,
        url: String?,
        file: FileInfo?,
        message: MessageItem
    )

    /**
     * Gives a fallback author for when a message has no agent to show.
     */
    fun getDefaultAuthor(): AgentItem?

    /**
     * callback receives the article with articleId.
     */
    fun loadArticle(
        articleId: Int,
        callback: ((MessageItem.Article?) -> Unit)
    )

    fun onArticleClick(article: MessageItem.Article)

    /**
     * The click methods carry the broadcast target and broadcast id along with the content.
     */
    fun onLinkClick(
        link: String,
        broadcastTarget: MessageItem.BroadcastData.BroadcastTarget?,
        broadcastId: Int?
    )

    fun onMessageLongClick(authorName: String?, message: MessageItem)

    fun onPhoneClick(
        phone: String,
        broadcastTarget: MessageItem.BroadcastData.BroadcastTarget?,
        broadcastId: Int?
    )

    fun onEmailClick(
        email: String,
        broadcastTarget: MessageItem.BroadcastData.BroadcastTarget?,
        broadcastId: Int?
    )

    /**
     * All three arguments are nullable, so implementations must handle a file with no URL or name.
     */
    fun onFileClick(downloadUrl: String?, file: FileInfo?, fileName: String?)

    fun onVideoPreviewClick(
        url: String?,
        thumbnailUrl: String?,
        title: String?,
        hosting: String?,
        linkToPlay: String?,
        broadcastTarget: MessageItem.BroadcastData.BroadcastTarget?,
        broadcastId: Int?
    )
}
