/*
 * Shows the user's support chats as a paged vertical list and keeps it in step with the
 * ChatListViewModel. onViewCreated runs onPreSetup to build the toolbar, the click handlers and
 * the adapter, then asks the view model for a full reload. The LiveData observers in setupViews
 * send full loads, single-chat changes, extra pages, refresh signals and drafts into the adapter.
 * Taps on a chat, the create button and the toolbar close button are passed to a Listener, taken
 * from the host activity or the parent fragment. The view binding is valid only between
 * onCreateView and onDestroyView.
 */
package app.chat3

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.ColorUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.draft.DDraftMessage
import app.chat.list.ChatListAdapter
import app.chat5.ChatInfo
import app.chat5.AgentItem
import decoration.SpacingDecoration
import app.synevik.util.ColorUtils2
import app.synevik.util.addDividerDecoration
import app.synevik.util.animateGone
import app.synevik.util.animateVisible
import app.synevik.util.dpToPx
import app.synevik.util.isFirstCompletelyVisible
import app.synevik.util.pxFromDp
import app.synevik.util.resolveColor
import app.synevik.util.sendEvent
import app.pagination.PaginationScrollListener
import app.ui.BaseFragment
import binding.FragmentHcChatsBinding
import com.synevik.library.R
import com.synevik.library.core.SyneVik
import com.synevik.library.repository.models.LoadingState
import org.koin.androidx.viewmodel.ext.android.viewModel

class HcChatsListFragment : BaseFragment() {

    /**
     * Contract for the host: perform is called from the toolbar close button, and openChat is
     * called from a chat tap and from the create-chat button.
     */
    interface Listener {
        fun perform()
        fun openChat(
            chatId: Int? = null,
            agentIds: Set<Int>? = null,
            openLastScreen: Boolean = false,
            showRecommendations: Boolean = false,
            showBack: Boolean = false,
            fromPush: Boolean = false,
            uri: Uri? = null,
            text: String? = null,
            replacing: Boolean = true,
            broadcastId: Int = 0
        )
    }

    /**
     * Non-null only between onCreateView and onDestroyView; delayed callbacks read this field
     * rather than binding so they can see that the view is gone.
     */
    private var _binding: FragmentHcChatsBinding? = null
    private var listener: Listener? = null
    /**
     * Wall-clock milliseconds of the last chat opened by a tap; handleChatSelected ignores taps
     * that come within 1000 ms of it.
     */
    private var lastOpenedTime: Long = 0L

    /**
     * Throws if read while _binding is null, for example after onDestroyView.
     */
    private val binding: FragmentHcChatsBinding
        get() = _binding!!

    private val viewModel: ChatListViewModel by viewModel()

    /**
     * Lazy, so one listener instance lives as long as the fragment; onGotChats resets it when a
     * full reload starts, so page counting starts again.
     */
    private val scrollListener by lazy {
        object : PaginationScrollListener() {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                viewModel.loadChatsPage(page)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentHcChatsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        onPreSetup()
        // Runs after onPreSetup so the adapter exists, because every result is delivered through
        // getAdapter(), which casts the list's adapter.
        viewModel.reloadChats()
    }

    override fun onResume() {
        super.onResume()
        viewModel.refreshIfOffline()
    }

    override fun onPreSetup() {
        setupToolbar()
        with(binding) {
            // The placeholder shows loading until the first chatsState arrives.
            placeholder.applyLoading()
            createChatButton.setOnClickListener { openNewChat() }
            newChatsIndicator.setOnClickListener {
                scrollToTop()
                newChatsIndicator.animateGone()
            }
        }
        // Must run before any observer fires: getAdapter() fails if the list has no
        // ChatListAdapter yet.
        setupChatsList()
    }

    override fun setupViews() {
        // Each observer is bound to viewLifecycleOwner, so callbacks stop once the view is
        // destroyed and the binding is cleared.
        viewModel.chatUpdates.observe(viewLifecycleOwner) { update ->
            onChatUpdated(update)
        }
        viewModel.chatsState.observe(viewLifecycleOwner) { state ->
            onGotChats(state)
        }
        viewModel.loadMoreState.observe(viewLifecycleOwner, ::onGotChatsContinues)
        viewModel.refreshSignal.observe(viewLifecycleOwner) { changed ->
            onRefreshSignal(changed)
        }
        viewModel.draftMessages.observe(viewLifecycleOwner) { draft ->
            onDraftMessagesChanged(draft)
        }
    }

    override fun setupListeners() {
        // Without a context no theme colour can be resolved, so nothing is styled.
        val context = getContext() ?: return
        val theme = viewModel.getOptions().theme
        // The text and icon colour is worked out from the main colour so it stays readable on it;
        // the button uses the main colour only when the theme sets a custom one.
        val textColor = ColorUtils2.getTextColor(context.resolveColor(theme.mainColor))
        val fabColor = context.resolveColor(
            if (theme.usesCustomMainColor()) theme.mainColor else theme.chatArea.fabDownBackgroundColor
        )
        val messagesBackground = context.resolveColor(theme.chatArea.backgroundColor)

        with(binding) {
            createChatButton.radius = context.dpToPx(24).toFloat()
            createChatButton.showCorners(true, true, true, true)
            createChatButton.setCardBackgroundColor(fabColor)
            createChatIcon.setColorFilter(textColor)
            createChatText.setTextColor(textColor)
            root.setBackgroundColor(messagesBackground)

            placeholder.setProgressColor(context.resolveColor(theme.chatArea.progressViewsColor))
            placeholder.setPlaceholderColor(
                ColorUtils2.getContrastColor(context.resolveColor(theme.messageArea.backgroundColor))
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both are checked, and the parent fragment wins when both implement Listener because it
        // is assigned second.
        if (context is Listener) {
            listener = context
        }
        val parent = getParentFragment()
        if (parent is Listener) {
            listener = parent
        }
        context.sendEvent(SyneVik.Event.SCREEN_OPENED, SyneVik.Screen.CHATS_LIST)
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        // Sends the screen-closed event that pairs with the screen-opened event sent in onAttach.
        getContext().sendEvent(SyneVik.Event.SCREEN_CLOSED, SyneVik.Screen.CHATS_LIST)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showEmptyPlaceholder() {
        binding.placeholder.showPlaceholderDetails(
            R.string.hc_no_chats_found_title,
            R.string.hc_no_chats_found_subtitle,
            R.drawable.ic_hc_chats_placeholder
        )
    }

    private fun setupToolbar() {
        val supportTeamName = viewModel.supportTeamName
        // The support team name is put into the formatted title string.
        val title = getString(R.string.hc_support_team, supportTeamName)
        with(binding.toolbarView) {
            applyTheme(viewModel.getOptions().theme)
            setTitle(title)
            setCloseButtonListener { listener?.perform() }
            setHomeButtonVisible(false)
        }
    }

    /**
     * Builds the adapter's ThemeModel from the theme. The contrast colour comes from the
     * message-area background, and its faded form uses alpha 90 of 255 (about 35%); both are
     * passed twice. The avatar colour falls back to the main colour when the avatar theme or its
     * placeholder colour is missing.
     */
    private fun setupChatsList() {
        val context = getContext() ?: return
        val theme = viewModel.getOptions().theme
        val mainColor = context.resolveColor(theme.mainColor)
        val backgroundColor = context.resolveColor(theme.messageArea.backgroundColor)
        val contrastColor = ColorUtils2.getContrastColor(backgroundColor)
        val fadedContrastColor = ColorUtils.setAlphaComponent(contrastColor, 90)
        val avatarPlaceholderColor = theme.chatArea.avatarTheme?.avatarPlaceholderBackgroundColor?.let {
            context.resolveColor(it)
        }
        val avatarSize = context.dpToPx(60)
        val mainContrastColor = ColorUtils2.getContrastColor(mainColor)
        val avatarColor = avatarPlaceholderColor ?: mainColor
        val progressColor = context.resolveColor(theme.chatArea.progressViewsColor)
        val style = ChatListAdapter.ThemeModel(
            avatarSize,
            mainColor,
            mainContrastColor,
            contrastColor,
            fadedContrastColor,
            contrastColor,
            fadedContrastColor,
            avatarColor,
            progressColor,
            backgroundColor
        )

        val chatsList = binding.chatsList
        chatsList.layoutManager = LinearLayoutManager(chatsList.context, RecyclerView.VERTICAL, false)
        val listContext = chatsList.context
        val adapterListener = object : ChatListAdapter.ChatListListener {
            override fun onChatClicked(chat: ChatInfo) {
                handleChatSelected(chat)
            }

            override fun getCurrentUser(): AgentItem? {
                return viewModel.myself
            }

            override fun findUser(id: Int?): AgentItem? {
                return viewModel.getSupportAgent(id)
            }

            override fun isUserOnline(id: Int): Boolean {
                return viewModel.isAgentOnline(id)
            }

            // The adapter reports its row count, so a count of zero after removals shows the empty
            // placeholder again.
            override fun onChatsCountChanged(count: Int) {
                if (count == 0) {
                    showEmptyPlaceholder()
                } else {
                    binding.placeholder.hidePlaceholder()
                }
            }
        }
        val chatsAdapter = ChatListAdapter(listContext, style, themeController, adapterListener)
        chatsList.adapter = chatsAdapter
        // The divider colour is the contrast colour at alpha 20 of 255 (about 8%), inset 74 dp
        // from the start, past the 60 dp avatar.
        val dividerColor = ColorUtils.setAlphaComponent(contrastColor, 20)
        val dividerMargin = chatsList.context.dpToPx(74)
        chatsList.addDividerDecoration(paddingStart = dividerMargin, color = dividerColor)
        chatsList.addOnScrollListener(scrollListener)
        chatsList.addItemDecoration(SpacingDecoration(chatsAdapter, false, true))
    }

    private fun scrollToTop() {
        // Waits 300 ms and reads _binding inside the callback, so nothing happens if the view was
        // destroyed in the meantime.
        binding.chatsList.postDelayed({ _binding?.chatsList?.smoothScrollToPosition(0) }, 300L)
    }

    // Scrolls up when the list is near the top, otherwise hints at the new chat with the indicator
    private fun scrollToTopOrShowIndicator(): Any {
        with(binding) {
            placeholder.hidePlaceholder()
            // The threshold is 300 dp in pixels: at density 2 it is 600 px, so an offset of 450 px
            // scrolls up and 900 px goes to the else branch. That branch posts the check until
            // after layout and shows the indicator only if row 0 is not fully visible, hiding it
            // after 3 s. The return value is Unit or a Boolean from post, and callers ignore it.
            return if (chatsList.computeVerticalScrollOffset() < requireContext().pxFromDp(300f)) {
                scrollToTop()
            } else {
                chatsList.post {
                    if (!chatsList.isFirstCompletelyVisible(0)) {
                        newChatsIndicator.animateVisible()
                        newChatsIndicator.postDelayed({ newChatsIndicator.animateGone() }, 3000L)
                    }
                }
            }
        }
    }

    /**
     * Unchecked cast; it is valid only after setupChatsList has set the adapter.
     */
    private fun getAdapter(): ChatListAdapter =
        binding.chatsList.adapter as ChatListAdapter

    private fun openNewChat() {
        listener?.openChat(fromPush = true)
    }

    private fun handleChatSelected(chat: ChatInfo) {
        // Ignore repeated taps within a second
        if (lastOpenedTime > System.currentTimeMillis() - 1000) return

        // One less than the view model's unread chat count, passed on as broadcastId.
        val unreadCount = viewModel.unreadChatsCount - 1
        listener?.openChat(
            chatId = chat.chatId,
            agentIds = chat.communicatedAgents,
            openLastScreen = chat.isCustomer,
            showBack = chat.hasUnread,
            fromPush = true,
            broadcastId = unreadCount
        )
        // Set only after the openChat call, and still set when listener is null.
        lastOpenedTime = System.currentTimeMillis()
    }

    /**
     * A null draft leaves the adapter unchanged but is still logged.
     */
    private fun onDraftMessagesChanged(draftMessage: DDraftMessage?) {
        if (draftMessage != null) {
            getAdapter().updateDraft(draftMessage)
        }
        Log.d("onDraftMessagesChanged", draftMessage.toString())
    }

    // Update types: 0 - added, 1 - updated, 2 - removed
    @Synchronized
    private fun onChatUpdated(update: Pair<Int, ChatInfo>) {
        // The first element of the pair picks the branch below, and the second is the affected
        // chat.
        val type = update.first
        val chat: ChatInfo = update.second
        when (type) {
            0 -> {
                binding.placeholder.hidePlaceholder()
                if (binding.chatsList.visibility != View.VISIBLE) {
                    binding.chatsList.animateVisible(220L)
                }
                // The new chat goes to the top. The list then always scrolls up if its customer is
                // the current user; otherwise scrollToTopOrShowIndicator decides by distance.
                getAdapter().addChatToTop(chat)

                val customerId = chat.customer.id
                val myself = viewModel.myself
                if (myself != null && customerId == myself.id) {
                    scrollToTop()
                } else {
                    scrollToTopOrShowIndicator()
                }
            }
            1 -> {
                // Updated in place; the list scrolls only for the current user's own chat and
                // stays where it is for others.
                getAdapter().updateChat(chat)

                val customerId = chat.customer.id
                val myself = viewModel.myself
                if (myself != null && customerId == myself.id) {
                    scrollToTop()
                }
            }
            // Any other type code matches no branch and is ignored.
            2 -> {
                getAdapter().removeChat(chat)
            }
        }
    }

    private fun onGotChats(state: LoadingState<List<ChatInfo>>) {
        with(binding) {
            // A full load clears the rows and resets the pagination listener before data arrives.
            // An empty Loaded result shows the placeholder without touching list visibility. An
            // Error only swaps the placeholder message.
            if (state is LoadingState.Loading) {
                placeholder.applyLoading(true)
                getAdapter().clearChats()
                scrollListener.reset()
            } else if (state is LoadingState.Loaded) {
                if (state.getData().isEmpty()) {
                    showEmptyPlaceholder()
                } else {
                    chatsList.visibility = View.VISIBLE
                    getAdapter().submitChats(state.getData())
                }
            } else if (state is LoadingState.Error) {
                placeholder.showPlaceholderMessage(R.string.hc_error_handler_unknown)
            }
        }
    }

    private fun onRefreshSignal(changed: Boolean) {
        if (changed) {
            // true rebinds every row; false does nothing.
            getAdapter().notifyDataSetChanged()
        }
    }

    /**
     * Handles the extra pages asked for by the scroll listener. Changes to the progress row are
     * posted, so they run after any layout or scroll pass in progress. The Boolean returned is
     * whatever the last post call gives, and the method-reference observer drops it.
     */
    private fun onGotChatsContinues(state: LoadingState<List<ChatInfo>>): Boolean {
        with(binding) {
            return when (state) {
                is LoadingState.Loading -> chatsList.post { getAdapter().setShowProgress(true) }
                is LoadingState.Loaded -> {
                    // Later pages are merged into the rows already shown.
                    getAdapter().mergeChats(state.getData())
                    chatsList.visibility = View.VISIBLE
                    chatsList.post {
                        getAdapter().setShowProgress(false)
                        // Recomputes item offsets once the progress row has been removed.
                        chatsList.invalidateItemDecorations()
                    }
                }
                is LoadingState.Error -> chatsList.post {
                    getAdapter().setShowProgress(false)
                    chatsList.invalidateItemDecorations()
                }
            }
        }
    }

    /**
     * Static helpers: isVisible reads a flag that starts as true, and createFragment builds an
     * instance with no arguments.
     */
    companion object Helpers {

        private var isChatsListVisible = true

        fun isVisible(): Boolean {
            return isChatsListVisible
        }

        fun createFragment(): HcChatsListFragment {
            return HcChatsListFragment()
        }
    }
}
