/*
 * Shows one support chat. setupViews themes the toolbar and list, then either loads a known chat's
 * history from the repository and calls messagesClient.loadChat, or, with no chat id, shows the
 * pre-chat form while required fields are missing. Messages come in two ways: onMessagesLoaded
 * brings the customer's queued outgoing messages and onMessage brings server messages, and both
 * are merged into MessagesAdapter2 on the view lifecycle scope. onChatUpdated takes on the id of a
 * chat that the first message created and reloads its history. chatId is the state every callback
 * filters on, and the companion's customerOffline flag, set by onResume and onPause, is shared by
 * all instances.
 */
package chat

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachment.FileInfo
import app.dorveno.DorveNoFragment
import app.chat2.Message2
import app.chat5.AgentItem
import app.messages.ServiceClient
import app.sorting.MessageItem
import app.sorting.MessageItem.BroadcastData.BroadcastTarget
import app.synevik.util.copyToClipboard
import app.synevik.util.dialPhone
import app.synevik.util.hideKeyboard
import app.synevik.util.openUrl
import app.synevik.util.resolveColor
import app.synevik.util.sendEmail
import app.ui.BaseFragment
import attachment.Attachment
import binding.FragmentHcChatBinding
import com.gapps.library.api.models.video.VideoPreviewModel
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.core.models.user.HCUser
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.mappers.messages.MessageOutModelToMessageItemMapper
import com.synevik.library.repository.models.mappers.messages.NMessageToMessageItemMapper
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import com.synevik.library.repository.models.remote.messages.NMessage
import com.synevik.library.ui.screens.knowledge_base.article.HcKbArticleActivity
import com.synevik.library.ui.screens.previewer_image.HCImagePreviewerActivity
import decoration.SpacingDecoration
import form.fields.LocalStore
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import synevik.chat.adapter.AdapterListener
import synevik.chat.adapter.MessagesAdapter
import synevik.chat.adapter.MessagesAdapter2

/**
 * One chat: its messages (history from the server, then what the customer sends) and the field
 * to write in. Chat id -1 is a chat not created yet; its first message creates it.
 */
class ChatFragment : BaseFragment(), ServiceClient.MessageListener, AdapterListener,
    DorveNoFragment.DorveNoListener {

    /** The host's part: leave the chat (back to the list) or close the whole SDK screen. */
    interface Listener {
        fun removeChatFragment()
        fun closeActivity()
    }

    /**
     * Non-null only between onCreateView and onDestroyView. binding throws outside that window, so
     * callbacks check _binding first.
     */
    private var _binding: FragmentHcChatBinding? = null
    private val binding get() = _binding!!
    private var listener: Listener? = null

    private val repository: Repository by inject()
    private val messagesClient: ServiceClient by inject()
    private val localStore: LocalStore by inject()
    /**
     * Created with the fragment but configured with the theme and listener only in setupViews.
     */
    private val viewHolderFactory = MessagesAdapter()
    /**
     * Assigned in setupViews. Every use of it depends on setupViews having run first.
     */
    private lateinit var adapter: MessagesAdapter2

    /** The chat on screen: the one opened, or the one the first message created. */
    private var chatId: Int? = null
    /**
     * Reads the argument each time. The value is -1 when absent, and only ids above 0 switch
     * sending, loading and read state to broadcast mode.
     */
    private val broadcastId: Int get() = requireArguments().getInt(ARG_BROADCAST_ID, -1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The activity takes priority over a parent fragment. When neither implements Listener it
        // stays null and the toolbar buttons do nothing.
        listener = context as? Listener ?: parentFragment as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so the toolbar lambdas can't reach a host after detach.
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHcChatBinding.inflate(inflater, container, false)
        // Read from the arguments only while chatId is unset, so an id taken on in onChatUpdated
        // survives view recreation. The default -1 and any id of 0 or below become null, meaning a
        // chat not created yet.
        if (chatId == null) chatId = requireArguments().getInt(ARG_CHAT_ID, -1).takeIf { it > 0 }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops client callbacks for a view that is gone. setupViews attaches the listener again
        // when a new view is created.
        messagesClient.removeMessageListener(this)
        _binding = null
    }

    /**
     * Uses binding, so it only works after onCreateView has inflated it.
     */
    override fun setupViews() {
        val theme = repository.getOptions().theme
        themeController.setTheme(theme)
        with(binding.toolbarView) {
            applyTheme(theme)
            // The title string is formatted with the support team name from the repository.
            setTitle(getString(R.string.hc_support_team, repository.getSupportTeamName()))
            setHomeButtonVisible(requireArguments().getBoolean(ARG_SHOW_BACK))
        }
        binding.root.setBackgroundColor(requireContext().resolveColor(theme.chatArea.backgroundColor))
        binding.hcBrandingView.setTheme(theme)
        binding.hcBrandingView.isVisible = repository.isBrandingEnabled()
        // The list keeps its messages newest first, so the newest is drawn at the bottom.
        binding.messagesList.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, true)
        viewHolderFactory.setThemeController(themeController)
        viewHolderFactory.setListener(this)
        // Built with the list itself and the already configured viewHolderFactory, so the factory
        // must get its theme and listener first.
        adapter = MessagesAdapter2(binding.messagesList, isGroupChat = false, viewHolderFactory)
        binding.messagesList.addItemDecoration(SpacingDecoration(adapter))
        binding.messagesList.adapter = adapter
        binding.fabDown.attachTo(binding.messagesList)

        // Attached before loadChat, so callbacks that follow loadChat can reach this fragment.
        messagesClient.attachListener(this)
        val id = chatId
        if (id == null) {
            // A chat not created yet has no history to load, so the loading placeholder is hidden
            // right away.
            binding.placeholder.hidePlaceholder()
            // Before a first chat the customer fills the pre-chat form's fields still unknown.
            localStore.setFields(repository.getDorveNoData(), repository.user)
            // When no required field is pending, the message area stays visible and the first
            // message can be sent directly.
            if (localStore.hasPendingRequiredFields()) showDorveNoForm()
        } else {
            loadHistory(id)
            messagesClient.loadChat(id)
        }
    }

    override fun setupListeners() {
        binding.toolbarView.setHomeButtonListener { listener?.removeChatFragment() }
        binding.toolbarView.setCloseButtonListener { listener?.closeActivity() }
        binding.btnSendIcon.setOnClickListener {
            // Trimmed, so input of only spaces sends nothing and is left in the field.
            val text = binding.edtMsg.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@setOnClickListener
            // chatId is null for a chat not created yet and is passed to the client as is.
            messagesClient.sendTextMessage(chatId, text, asBroadcast = broadcastId > 0)
            binding.edtMsg.text = null
        }
    }

    private fun loadHistory(id: Int) {
        binding.placeholder.setLoading(true)
        // Launched on the view's lifecycle scope, so it is cancelled when the view is destroyed
        // and binding is never touched after onDestroyView.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Loads only the first page: page 0 with no lastMessageId to page from.
                val batch = repository.loadMessagesPage(
                    chatId = id, page = 0, lastMessageId = null, isBroadcastChat = broadcastId > 0
                )
                adapter.updateMessages(batch.messages)
                binding.placeholder.hidePlaceholder()
                // Marks the chat read only after the page has loaded and been shown. A failure
                // skips this.
                repository.setChatReadState(id, broadcastId > 0)
            } catch (e: Exception) {
                // Any failure replaces the list with the generic error text.
                binding.placeholder.showPlaceholderText(R.string.hc_error_handler_unknown)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // While the fragment is resumed the customer counts as online, which isCustomerOffline
        // reports to other code.
        customerOffline = false
    }

    override fun onPause() {
        super.onPause()
        customerOffline = true
    }

    /** The customer's own messages of this chat as they are queued and sent. */
    override fun onMessagesLoaded(data: List<Message2>) {
        // viewLifecycleOwner throws when there is no view, so this guard must come before it.
        if (_binding == null) return
        viewLifecycleOwner.lifecycleScope.launch {
            // Each queued Message2 is mapped to a MessageItem and merged by the adapter.
            val mapper = MessageOutModelToMessageItemMapper()
            adapter.updateMessages(data.map { mapper.map(it) })
            // The layout is reversed, so position 0 is the newest message at the bottom.
            binding.messagesList.scrollToPosition(0)
        }
    }

    /** A message the server took or sent: it replaces the queued copy or joins the list. */
    override fun onMessage(message: NMessage?) {
        // Drops messages of other chats. While chatId is null every message passes.
        if (_binding == null || message == null || (chatId != null && message.chat != chatId)) return
        viewLifecycleOwner.lifecycleScope.launch {
            adapter.updateMessages(listOf(NMessageToMessageItemMapper().map(message)))
        }
    }

    override fun onChatUpdated(chat: NChatData) {
        // Same chat filter as onMessage. A chat update with a null chatId is taken as the chat
        // just created.
        if (_binding == null || (chatId != null && chat.id != chatId)) return
        // A chat not created yet becomes the one its first message created: the next messages go there.
        if (chatId == null) messagesClient.loadChat(chat.id)
        // Every later send, filter and history load uses this id.
        chatId = chat.id
        loadHistory(chat.id)
    }

    private fun showDorveNoForm() {
        // Hides the input while the form covers the screen, so nothing is sent before it is
        // submitted.
        binding.messageArea.isVisible = false
        childFragmentManager.beginTransaction()
            .replace(R.id.child_fragments, DorveNoFragment.newInstance(), TAG_DORVE_NO)
            .commitNow()
    }

    private fun hideDorveNoForm(departmentId: String?) {
        // The department is stored before the form is removed.
        localStore.setDepartmentId(departmentId)
        // Does nothing when the form was never shown.
        childFragmentManager.findFragmentByTag(TAG_DORVE_NO)?.let {
            childFragmentManager.beginTransaction().remove(it).commitNow()
        }
        binding.messageArea.isVisible = true
    }

    // The pre-chat form's results (DorveNoListener)
    override fun onDorveNoSubmitted(user: HCUser, departmentId: String?) {
        // The user entered in the form is passed to SyneVik before the message area reappears.
        SyneVik.updateUser(user)
        hideDorveNoForm(departmentId)
    }

    override fun onUrlOpened(url: String) = requireContext().openUrl(url)

    override fun onDepartmentChosen(departmentId: String?) = hideDorveNoForm(departmentId)

    // The message list's actions (AdapterListener)
    override fun getAgent(agentId: Int?): AgentItem? = agentId?.let { repository.getAgent(it) }

    override fun getMyself(): AgentItem? = repository.getMyself()

    /**
     * Gives the same author as getMyself.
     */
    override fun getDefaultAuthor(): AgentItem? = repository.getMyself()

    /** No video preview service is configured: the link shows without a preview. */
    override fun loadVideoPreview(url: String, callback: (VideoPreviewModel) -> Unit) = Unit

    override fun onBackgroundClick() = requireContext().hideKeyboard()

    override fun onImageClick(authorName: String?, url: String?, file: FileInfo?, message: MessageItem) {
        // Only the url is used. The author, file and message are ignored.
        HCImagePreviewerActivity.launch(requireContext(), Attachment.Builder().setUrl(url).build())
    }

    override fun loadArticle(articleId: Int, callback: (MessageItem.Article?) -> Unit) {
        viewLifecycleOwner.lifecycleScope.launch {
            // runCatching turns a failed load into null for the callback. Because the scope is the
            // view's, the callback never runs after the view is gone.
            callback(runCatching { repository.getKbArticlePreview(articleId) }.getOrNull())
        }
    }

    override fun onArticleClick(article: MessageItem.Article) {
        startActivity(HcKbArticleActivity.ArticleIntentFactory.createIntent(requireContext(), article.id))
    }

    /**
     * The broadcast target and id are ignored here, as they are for phone and email taps.
     */
    override fun onLinkClick(link: String, broadcastTarget: BroadcastTarget?, broadcastId: Int?) =
        requireContext().openUrl(link)

    override fun onMessageLongClick(authorName: String?, message: MessageItem) {
        // A message without a body copies nothing.
        message.body?.let { requireContext().copyToClipboard(it) }
    }

    override fun onPhoneClick(phone: String, broadcastTarget: BroadcastTarget?, broadcastId: Int?) =
        requireContext().dialPhone(phone)

    override fun onEmailClick(email: String, broadcastTarget: BroadcastTarget?, broadcastId: Int?) =
        requireContext().sendEmail(email)

    override fun onFileClick(downloadUrl: String?, file: FileInfo?, fileName: String?) {
        // A file without a download url does nothing.
        downloadUrl?.let { requireContext().openUrl(it) }
    }

    override fun onVideoPreviewClick(
        url: String?, thumbnailUrl: String?, title: String?, hosting: String?, linkToPlay: String?,
        broadcastTarget: BroadcastTarget?, broadcastId: Int?
    ) {
        url?.let { requireContext().openUrl(it) }
    }

    companion object {
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_MESSAGES = "messages"
        private const val ARG_OPEN_LAST_SCREEN = "open_last_screen"
        private const val ARG_SHOW_BACK = "show_back"
        private const val ARG_LAZY_LOADING = "lazy_loading"
        private const val ARG_BROADCAST_ID = "broadcast_id"
        private const val TAG_DORVE_NO = "HcDorveNoFragment"

        /** False while a chat is on screen; push notifications are wanted only otherwise. */
        private var customerOffline = true

        /**
         * customerOffline lives in the companion, so one value covers every ChatFragment in the
         * process. It starts as true before any chat is resumed.
         */
        fun isCustomerOffline(): Boolean = customerOffline

        fun newInstance(
            chatId: Int,
            message: Set<Int>?,
            openLastScreen: Boolean,
            showBack: Boolean,
            lazyLoading: Boolean,
            broadcastId: Int,
        ) = ChatFragment().apply {
            // The message ids go in as an IntArray, and a null set stays null. A broadcastId above
            // 0 puts the chat in broadcast mode.
            arguments = bundleOf(
                ARG_CHAT_ID to chatId,
                ARG_MESSAGES to message?.toIntArray(),
                ARG_OPEN_LAST_SCREEN to openLastScreen,
                ARG_SHOW_BACK to showBack,
                ARG_LAZY_LOADING to lazyLoading,
                ARG_BROADCAST_ID to broadcastId,
            )
        }
    }
}
