package chat

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat2.Message2
import app.messages.ServiceClient
import app.synevik.util.ColorUtils2
import app.synevik.util.dpToPx
import app.synevik.util.resolveColor
import app.ui.BaseFragment
import binding.FragmentHcChatBinding
import com.synevik.library.R
import com.synevik.library.repository.Repository
import com.synevik.library.repository.models.remote.chats.chat_list_item.NChatData
import kotlinx.coroutines.launch
import org.koin.core.component.inject

/**
 * One chat: its messages (history from the server, then what the customer sends) and the field
 * to write in. Chat id -1 is a chat not created yet; its first message creates it.
 */
class ChatFragment : BaseFragment(), ServiceClient.MessageListener {

    /** The host's part: leave the chat (back to the list) or close the whole SDK screen. */
    interface Listener {
        fun removeChatFragment()
        fun closeActivity()
    }

    private var _binding: FragmentHcChatBinding? = null
    private val binding get() = _binding!!
    private var listener: Listener? = null

    private val repository: Repository by inject()
    private val messagesClient: ServiceClient by inject()
    private val adapter = MessagesListAdapter()

    private val chatId: Int? get() = requireArguments().getInt(ARG_CHAT_ID, -1).takeIf { it > 0 }
    private val broadcastId: Int get() = requireArguments().getInt(ARG_BROADCAST_ID, -1)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as? Listener ?: parentFragment as? Listener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHcChatBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        messagesClient.removeMessageListener(this)
        _binding = null
    }

    override fun setupViews() {
        val theme = repository.getOptions().theme
        themeController.setTheme(theme)
        with(binding.toolbarView) {
            applyTheme(theme)
            setTitle(getString(R.string.hc_support_team, repository.getSupportTeamName()))
            setHomeButtonVisible(requireArguments().getBoolean(ARG_SHOW_BACK))
        }
        binding.root.setBackgroundColor(requireContext().resolveColor(theme.chatArea.backgroundColor))
        binding.hcBrandingView.setTheme(theme)
        binding.hcBrandingView.isVisible = repository.isBrandingEnabled()
        binding.messagesList.layoutManager = LinearLayoutManager(requireContext()).apply { stackFromEnd = true }
        binding.messagesList.adapter = adapter
        binding.fabDown.attachTo(binding.messagesList)
        adapter.outgoingColor = requireContext().resolveColor(theme.mainColor)
        adapter.bubble = { color -> themeController.createSolidDrawable(color) }

        messagesClient.attachListener(this)
        val id = chatId
        if (id == null) {
            binding.placeholder.hidePlaceholder()
        } else {
            loadHistory(id)
            messagesClient.loadChat(id)
        }
    }

    override fun setupListeners() {
        binding.toolbarView.setHomeButtonListener { listener?.removeChatFragment() }
        binding.toolbarView.setCloseButtonListener { listener?.closeActivity() }
        binding.btnSendIcon.setOnClickListener {
            val text = binding.edtMsg.text?.toString()?.trim().orEmpty()
            if (text.isEmpty()) return@setOnClickListener
            messagesClient.sendTextMessage(chatId, text, asBroadcast = broadcastId > 0)
            binding.edtMsg.text = null
        }
    }

    private fun loadHistory(id: Int) {
        binding.placeholder.setLoading(true)
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val batch = repository.loadMessagesPage(
                    chatId = id, page = 0, lastMessageId = null, isBroadcastChat = broadcastId > 0
                )
                adapter.prepend(batch.messages.filter { !it.isFromTech }.map { Row(it.body.orEmpty(), it.isCustomer) })
                binding.placeholder.hidePlaceholder()
                repository.setChatReadState(id, broadcastId > 0)
            } catch (e: Exception) {
                binding.placeholder.showPlaceholderText(R.string.hc_error_handler_unknown)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        customerOffline = false
    }

    override fun onPause() {
        super.onPause()
        customerOffline = true
    }

    /** The customer's own messages of this chat as they are queued and sent. */
    override fun onMessagesLoaded(data: List<Message2>) {
        if (_binding == null) return
        adapter.append(data.map { Row(it.text.orEmpty(), true) })
        binding.messagesList.scrollToPosition(adapter.itemCount - 1)
    }

    override fun onChatUpdated(chat: NChatData) {
        // A chat not created yet becomes the one its first message created: the next messages go there.
        if (chatId == null && _binding != null) {
            requireArguments().putInt(ARG_CHAT_ID, chat.id)
            messagesClient.loadChat(chat.id)
        }
        if (chat.id == chatId) adapter.notifyDataSetChanged()
    }

    private class Row(val text: String, val outgoing: Boolean)

    private class MessagesListAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        private val rows = mutableListOf<Row>()
        var outgoingColor = 0
        var bubble: (Int) -> android.graphics.drawable.Drawable = { android.graphics.drawable.ColorDrawable(it) }

        fun prepend(items: List<Row>) {
            rows.addAll(0, items)
            notifyDataSetChanged()
        }

        fun append(items: List<Row>) {
            val start = rows.size
            rows.addAll(items)
            notifyItemRangeInserted(start, items.size)
        }

        override fun getItemCount() = rows.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val context = parent.context
            val pad = context.dpToPx(8)
            val text = TextView(context).apply {
                setPadding(pad, pad, pad, pad)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply { setMargins(pad, pad / 2, pad, pad / 2) }
            }
            val row = FrameLayout(context).apply {
                layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                addView(text)
            }
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val row = rows[position]
            val text = (holder.itemView as FrameLayout).getChildAt(0) as TextView
            val color = if (row.outgoing) outgoingColor else INCOMING_COLOR
            text.text = row.text
            text.background = bubble(color)
            text.setTextColor(ColorUtils2.getContrastColor(color))
            (text.layoutParams as FrameLayout.LayoutParams).gravity =
                if (row.outgoing) Gravity.END else Gravity.START
        }
    }

    companion object {
        private const val ARG_CHAT_ID = "chat_id"
        private const val ARG_MESSAGES = "messages"
        private const val ARG_OPEN_LAST_SCREEN = "open_last_screen"
        private const val ARG_SHOW_BACK = "show_back"
        private const val ARG_LAZY_LOADING = "lazy_loading"
        private const val ARG_BROADCAST_ID = "broadcast_id"
        private const val INCOMING_COLOR = 0xfff3f3f3.toInt()

        /** False while a chat is on screen; push notifications are wanted only otherwise. */
        private var customerOffline = true

        fun isCustomerOffline(): Boolean = customerOffline

        fun newInstance(
            chatId: Int,
            message: Set<Int>?,
            openLastScreen: Boolean,
            facebookMessengerIntegration: Boolean,
            lazyLoading: Boolean,
            broadcastId: Int,
        ) = ChatFragment().apply {
            arguments = bundleOf(
                ARG_CHAT_ID to chatId,
                ARG_MESSAGES to message?.toIntArray(),
                ARG_OPEN_LAST_SCREEN to openLastScreen,
                ARG_SHOW_BACK to facebookMessengerIntegration,
                ARG_LAZY_LOADING to lazyLoading,
                ARG_BROADCAST_ID to broadcastId,
            )
        }
    }
}
