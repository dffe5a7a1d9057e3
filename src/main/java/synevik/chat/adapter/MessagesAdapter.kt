/*
 * Builds chat message view holders from an integer view type and forwards every user action from
 * those holders to one optional outer listener. createViewHolder lazily sets up the
 * layout-direction controller and inflater from the first parent it sees, inflates an outer layout
 * chosen by author side, puts a content layout inside it, then picks the holder class.
 * initViewPool creates a prefetching view pool once and has it build holders for each message type
 * through the same createViewHolder path, on the main dispatcher. setThemeController must run
 * before any holder is created, since every holder receives the lateinit theme controller.
 */
package synevik.chat.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.utils.recycler_view.PrefetchRecycledViewPool
import app.sorting.MessageItem
import app.sorting.MessageItem.BroadcastData.BroadcastTarget
import app.sorting.MessageViewType
import app.recycler.ItemFactory
import app.theme.ThemeController
import app.chat.layout.LayoutDirectionController
import app.holders.ExtendedViewHolder
import app.holders.InteractiveViewHolder
import app.holders.PlainViewHolder
import app.attachment.FileInfo
import app.chat5.AgentItem
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Interactive holders get this adapter, not the outer listener, as their listener, so a later
 * setListener or clearListener also changes where clicks from existing holders go.
 */
class MessagesAdapter : AdapterListener, CoroutineScope {

    /**
     * Set on the first createViewHolder from the parent's R.bool.hc_ltr value and then kept, so a
     * later parent with a different configuration does not change the chosen layouts.
     */
    private lateinit var layoutsRtlController: LayoutDirectionController
    private lateinit var inflater: LayoutInflater
    private var listener: AdapterListener? = null

    private lateinit var themeController: ThemeController

    lateinit var viewPool: PrefetchRecycledViewPool
        private set

    fun setThemeController(themeController: ThemeController) {
        this.themeController = themeController
    }

    /**
     * The int is decoded with MessageViewType.fromCode; for example a type for which isCustomer
     * and isText are true gets an ExtendedViewHolder with outgoing = true, while one for which
     * only isSystem is true gets an InteractiveViewHolder.
     */
    fun createViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (!this::layoutsRtlController.isInitialized)
            layoutsRtlController = LayoutDirectionController(
                parent.context.resources.getBoolean(R.bool.hc_ltr)
            )
        if (!this::inflater.isInitialized)
            inflater = LayoutInflater.from(parent.context)

        val messageViewType = MessageViewType.fromCode(viewType)
        val view = inflateItem(parent, messageViewType)

        // A customer message type is outgoing: its holder is built with outgoing = true.
        val isOutgoing = messageViewType.isCustomer()
        // The knowledge-base check runs before the when, so such a type gets an ExtendedViewHolder
        // even if its other predicates would pick a different branch.
        return if (messageViewType.isKnowledgeBase()) {
            ExtendedViewHolder(view, themeController, outgoing = isOutgoing, listener = this)
        } else when {
            messageViewType.isText() || messageViewType.isImage() ||
                    messageViewType.isFile() || messageViewType.isVideo() -> ExtendedViewHolder(
                view,
                themeController,
                outgoing = isOutgoing,
                listener = this
            )
            messageViewType.isSystem() -> InteractiveViewHolder(
                view,
                themeController,
                this
            )
            else -> PlainViewHolder(view, themeController)
        }
    }

    private fun inflateItem(parent: ViewGroup, messageViewType: MessageViewType): View {
        val view = inflateLayout(parent, messageViewType)
        // Content is added for every type except system messages, which keep only the layout
        // inflated by inflateLayout.
        if (!messageViewType.isSystem()) {
            val contentLayout = layoutsRtlController.contentLayoutFor(messageViewType)
            // If the outer layout has no content_container, the let below is skipped and the
            // holder gets the outer layout with nothing added to it.
            val layout = view.findViewById<FrameLayout>(R.id.content_container)
            layout?.let {
                // Inflating with the container as parent but without attaching gives the content
                // view that container's layout params; addView then attaches it once.
                layout.addView(inflater.inflate(contentLayout, layout, false))
            }
        }
        return view
    }

    private fun inflateLayout(parent: ViewGroup, messageViewType: MessageViewType): View {
        // Agent and customer types share agentLayoutFor, which is told only whether the author is
        // the agent, so a customer type passes false; every other type goes to layoutFor with its
        // full type.
        val isAgentOrCustomer = messageViewType.isAgent() || messageViewType.isCustomer()
        return if (isAgentOrCustomer) {
            inflater.inflate(layoutsRtlController.agentLayoutFor(messageViewType.isAgent()), parent, false)
        } else {
            inflater.inflate(layoutsRtlController.layoutFor(messageViewType), parent, false)
        }
    }

    fun setListener(listener: AdapterListener) {
        this.listener = listener
    }

    fun clearListener() {
        this.listener = null
    }

    /**
     * This and every override below only forward their arguments; with no listener set the call is
     * dropped, passed callbacks such as those of loadVideoPreview and loadArticle are never
     * invoked, and the lookup methods return null.
     */
    override fun onMessageLongClick(authorName: String?, message: MessageItem) {
        listener?.onMessageLongClick(authorName, message)
    }

    override fun onImageClick(authorName: String?, url: String?, file: FileInfo?, message: MessageItem) {
        listener?.onImageClick(authorName, url, file, message)
    }

    override fun onArticleClick(article: MessageItem.Article) {
        listener?.onArticleClick(article)
    }

    override fun onLinkClick(link: String, broadcastTarget: BroadcastTarget?, broadcastId: Int?) {
        listener?.onLinkClick(link, broadcastTarget, broadcastId)
    }

    override fun onFileClick(downloadUrl: String?, file: FileInfo?, fileName: String?) {
        listener?.onFileClick(downloadUrl, file, fileName)
    }

    override fun onVideoPreviewClick(
        url: String?, thumbnailUrl: String?,
        title: String?, hosting: String?, linkToPlay: String?,
        broadcastTarget: BroadcastTarget?, broadcastId: Int?
    ) {
        listener?.onVideoPreviewClick(url, thumbnailUrl, title, hosting, linkToPlay, broadcastTarget, broadcastId)
    }

    override fun onPhoneClick(
        phone: String,
        broadcastTarget: BroadcastTarget?,
        broadcastId: Int?
    ) {
        listener?.onPhoneClick(phone, broadcastTarget, broadcastId)
    }

    override fun onEmailClick(
        email: String,
        broadcastTarget: BroadcastTarget?,
        broadcastId: Int?
    ) {
        listener?.onEmailClick(email, broadcastTarget, broadcastId)
    }

    override fun onBackgroundClick() {
        listener?.onBackgroundClick()
    }

    override fun loadVideoPreview(url: String, callback: (VideoPreviewModel) -> Unit) {
        listener?.loadVideoPreview(url, callback)
    }

    override fun getDefaultAuthor(): AgentItem? {
        return listener?.getDefaultAuthor()
    }

    override fun getMyself(): AgentItem? {
        return listener?.getMyself()
    }

    override fun getAgent(agentId: Int?): AgentItem? {
        return listener?.getAgent(agentId)
    }

    override fun loadArticle(
        articleId: Int,
        callback: (MessageItem.Article?) -> Unit
    ) {
        listener?.loadArticle(articleId, callback)
    }

    fun initViewPool(context: Context) {
        // The pool is created only once, but prefetching below is requested again on every call.
        if (!this::viewPool.isInitialized) {
            viewPool = PrefetchRecycledViewPool(context)
                .apply {
                    unlock()
                }
        }
        launchTypeLoading(viewPool)
    }

    // A fresh supervisor job is created on every access
    override val coroutineContext: CoroutineContext
        get() = SupervisorJob() + Dispatchers.Main

    // Prefetches view holders for every message type except NONE
    private fun launchTypeLoading(factory: ItemFactory) {
        // Runs on Dispatchers.Main, taken from this class's coroutineContext.
        launch {
            MessageViewType.values()
                .filter { it != MessageViewType.NONE }
                .forEach { type ->
                    factory.createViewHolder(
                        type.code,
                        prefetchCount(type)
                    ) { parent, viewType ->
                        withContext(coroutineContext) {
                            // The factory's callback switches to a context on the main dispatcher
                            // before inflating, because createViewHolder inflates views and lazily
                            // sets shared fields.
                            createViewHolder(parent, viewType)
                        }
                    }
                }
        }
    }

    /**
     * Each of the two text types asks for 30 prefetched holders, 60 together, and every other type
     * asks for 2.
     */
    private fun prefetchCount(type: MessageViewType) = when (type) {
        MessageViewType.TEXT_AGENT, MessageViewType.TEXT_CUSTOMER -> 30
        else -> 2
    }
}
