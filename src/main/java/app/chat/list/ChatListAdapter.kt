/*
 * Drives a RecyclerView of chats, optionally followed by one progress row at index chats.size.
 * submitChats is the main update path: it sorts newest first, diffs the current chats against the
 * result, dispatches the changes, then replaces the backing list; updateChat, removeChat,
 * mergeChats and addChatToTop build a new list and go through it. Draft changes skip the diff and
 * reach rows as a DraftPayload partial bind. All chat rows share one click lock that a main-thread
 * handler clears 300 ms after a click.
 */
package app.chat.list

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.diff.ChatListDiffCallback
import app.chat.draft.DDraftMessage
import app.chat.message.draftPreview
import app.chat.message.formatMessage
import app.chat5.AgentItem
import app.chat5.ChatInfo
import app.synevik.util.ContextUtils
import app.synevik.util.MessageFormatter
import app.synevik.util.formatTime
import app.synevik.util.setAvatar
import app.synevik.util.setVisibleOrInvisible
import app.sorting.MessageItem
import app.theme.ThemeController
import binding.ChatItemBinding
import binding.HcProgressItemBinding
import com.synevik.library.R
import decoration.SpacingDecoration
import top.defaults.drawabletoolbox.DrawableBuilder

internal open class ChatListAdapter(
    private val context: Context,
    private val themeModel: ThemeModel,
    private val themeController: ThemeController,
    private val listener: ChatListListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SpacingDecoration.SpacingProvider {

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Lives on the adapter, not the holder, so one tap blocks clicks on every chat row until
     * unlockRunnable clears it.
     */
    private var clickBlocked = false

    private var showProgress = false

    private val chats = ArrayList<ChatInfo>()

    /**
     * One extra slot for the progress row: 4 chats with progress shown gives 5 items, with the
     * progress row at position 4.
     */
    override fun getItemCount(): Int = chats.size + if (showProgress) 1 else 0

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // View types are layout ids; only the last position becomes the progress row, and only
        // while showProgress is set.
        return if (showProgress && position == itemCount - 1) R.layout.item_hc_progress
        else
            R.layout.item_hc_chat
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            R.layout.item_hc_chat -> {
                (holder as ChatViewHolder).bind(getChat(position), themeModel, themeController, listener)
            }
            R.layout.item_hc_progress -> {
                (holder as ProgressViewHolder).bindProgress(themeModel, themeController)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_hc_chat -> {
                ChatViewHolder(ChatItemBinding.inflate(inflater, parent, false))
            }
            R.layout.item_hc_progress -> {
                ProgressViewHolder(
                    HcProgressItemBinding.inflate(
                        inflater,
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("unknown view type $viewType")
        }
    }

    /**
     * getOrNull returns null instead of throwing for a position past the chats, such as the
     * progress row's index.
     */
    private fun getChat(position: Int): ChatInfo? = chats.getOrNull(position)

    override fun getBottomOffset(position: Int): Int {
        // Only the final row, chat or progress, gets the 80 dp bottom offset; with 3 items only
        // position 2 gets it.
        if (position == itemCount - 1)
            return ContextUtils.pxFromDp(context, 80f)
        return 0
    }

    fun updateChat(chat: ChatInfo) {
        // Does nothing when no chat has this chatId; the replacement goes through submitChats, so
        // a changed timestamp can move the row.
        val idx = chats.indexOfFirst { it.chatId == chat.chatId }
        if (idx >= 0 && idx < itemCount) {
            val newChats = ArrayList(chats)
            newChats[idx] = chat
            submitChats(newChats)
        }
    }

    fun submitChats(list: List<ChatInfo>) {
        var modifiedList = list
        // The listener hears the incoming size before diffing; lists of 0 or 1 are not sorted, and
        // sortedWith returns a new list, leaving the caller's list untouched.
        listener.onChatsCountChanged(list.size)
        if (list.size > 1)
            modifiedList = list.sortedWith(ChatOrderComparator()).toMutableList()
        // oldItems is the live chats list, so chats must stay unchanged until calculateDiff has
        // run; it is cleared and refilled only after dispatch.
        val diffCallback = ChatListDiffCallback(
            oldItems = chats,
            newItems = modifiedList
        )
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        diffResult.dispatchUpdatesTo(this)
        chats.clear()
        chats.addAll(modifiedList)
    }

    fun removeChat(chat: ChatInfo) {
        // The removal is notified directly, then submitChats diffs the shortened list against its
        // sorted copy, so only re-sorting moves are dispatched on top, and the listener gets the
        // new count.
        val idx = chats.indexOfFirst { it.chatId == chat.chatId }
        if (idx >= 0 && idx < itemCount) {
            chats.removeAt(idx)
            notifyItemRemoved(idx)
            submitChats(ArrayList(chats))
        }
    }

    fun clearChats() {
        // Empties the list without a diff and without calling onChatsCountChanged; a shown
        // progress row stays and moves to position 0.
        val oldChats = chats.size
        chats.clear()
        notifyItemRangeRemoved(0, oldChats)
    }

    fun mergeChats(data: List<ChatInfo>) {
        // Existing chats come first, so on a duplicate chatId the current entry wins: current
        // [A(1)] plus incoming [A'(1), B(2)] gives [A, B] before sorting.
        val merged = (chats + data).distinctBy { it.chatId }
        submitChats(merged)
    }

    fun setShowProgress(show: Boolean) {
        // The progress row sits at chats.size, so it is inserted or removed there; passing the
        // current value notifies nothing.
        val wasShown = showProgress
        if (wasShown != show) {
            showProgress = show
            if (wasShown) {
                notifyItemRemoved(chats.size)
            } else {
                notifyItemInserted(chats.size)
            }
        } else if (show && wasShown != show)
            notifyItemChanged(itemCount - 1)
    }


    interface ChatListListener {
        fun onChatClicked(chat: ChatInfo)
        fun onChatsCountChanged(count: Int)
        fun findUser(id: Int?): AgentItem?
        fun getCurrentUser(): AgentItem?
        fun isUserOnline(id: Int): Boolean
    }

    inner class ChatViewHolder(private val binding: ChatItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(
            chat: ChatInfo?,
            themeModel: ThemeModel,
            themeController: ThemeController,
            listener: ChatListListener
        ) {
            // A null chat hides the row; holders are recycled, so the next bind with a chat shows
            // it again.
            if (chat == null) {
                binding.root.isVisible = false
                return
            }
            binding.root.isVisible = true
            val agent = listener.findUser(chat.agentId)

            val isOnline = chat.agentId?.let { listener.isUserOnline(it) } ?: false
            binding.hcOnlineStatus.isVisible = isOnline
            binding.fullName.text = agent?.name
            binding.time.text = chat.timestamp.formatTime()

            bindAvatar(agent, themeModel)

            bindUnread(themeModel.cornerRadius, chat, themeModel.unreadBackgroundColor, themeModel.unreadTextColor)

            bindStatus(chat)

            // A non-blank subject, which the draft payload path writes, replaces the last-message
            // preview.
            if (chat.subject.isNullOrBlank()) bindMessageText(
                chat.lastMessageItem,
                themeController,
                listener
            )
            else bindPlainText(chat.subject)

            bindColors(themeModel)

            // The listener is set again on every bind so the click reports the chat currently
            // bound to this holder.
            binding.root.setOnClickListener { onItemClick(listener, chat, it) }
        }

        private fun onItemClick(
            listener: ChatListListener,
            chat: ChatInfo,
            view: View
        ) {
            // A second tap on any row within 300 ms of a handled one is dropped.
            if (clickBlocked) {
                return
            }
            clickBlocked = true
            listener.onChatClicked(chat)
            handler.postDelayed(unlockRunnable, 300L)
        }

        private fun bindAvatar(
            agent: AgentItem?,
            themeModel: ThemeModel
        ) {
            // Agent color wins unless it is null or 0, then the theme default applies; with no
            // agent the avatar shows "?".
            binding.avatarView.setAvatar(
                url = agent?.avatarUrl,
                name = agent?.shortName ?: "?",
                bgColor = if (agent?.color != null && agent?.color != 0) agent.color!! else themeModel.defaultAvatarColor,
                placeholder = agent?.icon
            )
        }

        private fun bindColors(themeModel: ThemeModel) {
            binding.fullName.setTextColor(themeModel.nameColor)
            binding.lastMessage.setTextColor(themeModel.messageColor)
            binding.time.setTextColor(themeModel.timeColor)
            binding.status.setTextColor(themeModel.statusColor)
            binding.hcOnlineStatus.setColors(Color.WHITE, themeModel.onlineStrokeColor, Color.parseColor("#5ad782"))
        }

        private fun bindUnread(
            cornerRadius: Int,
            chat: ChatInfo,
            unreadBackgroundColor: Int,
            unreadTextColor: Int,
        ) {
            val drawable = DrawableBuilder()
                .rectangle()
                .cornerRadius(cornerRadius)
                .solidColor(unreadBackgroundColor)
                .build()
            binding.unread.background = drawable
            binding.unread.setTextColor(unreadTextColor)
            // A zero count hides the badge with INVISIBLE, so it keeps its layout space.
            if (chat.unreadCount == 0) {
                binding.unread.visibility = View.INVISIBLE
            } else {
                binding.unread.visibility = View.VISIBLE
                binding.unread.text = chat.unreadCount.toString()
            }
        }

        private fun bindPlainText(text: String?) = binding.lastMessage.setText(
            draftPreview(context, text ?: "")
        )

        fun bindLastMessage(
            text: String?,
            lastMessage: MessageItem?,
            themeController: ThemeController,
            listener: ChatListListener
        ) {
            // Does nothing when lastMessage is null, even if text is set.
            lastMessage ?: return
            // Used by the draft payload: a blank draft falls back to the last message, any other
            // text is shown as a draft preview.
            if (text.isNullOrBlank()) bindMessageText(lastMessage, themeController, listener)
            else bindPlainText(text)
        }

        private fun bindMessageText(
            message: MessageItem?,
            themeController: ThemeController,
            listener: ChatListListener
        ) {
            if (message == null) binding.lastMessage.setText("...")
            else {
                val agentItem = listener.findUser(message.agentId)
                val currentUser = listener.getCurrentUser()
                // Messages flagged isFromTech are formatted with the current user's id and the
                // sender; others show only their first content item, and empty contents pass null
                // to setText.
                if (message.isFromTech) {
                    val text = formatMessage(
                        itemView.context,
                        message,
                        currentUser?.id,
                        agentItem
                    )

                    binding.lastMessage.setText(text)
                } else {
                    val firstContent = message.contents.firstOrNull()
                    val formatContent = firstContent?.let {
                        MessageFormatter.formatContent(
                            context,
                            it,
                            themeController.getAttachmentIconsColor()
                        )
                    }
                    binding.lastMessage.setText(formatContent)
                }
            }
        }

        private fun bindStatus(chat: ChatInfo) =
            binding.status.setVisibleOrInvisible(
                chat.hasUnread
            )

    }

    class ProgressViewHolder(private val binding: HcProgressItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bindProgress(themeModel: ThemeModel, themeController: ThemeController) {
            binding.progressIndicator.setIndicatorColor(themeModel.progressColor)
            binding.progressIndicator.showAnimating()
        }
    }

    override fun getStartSpacing(position: Int): Int = 0


    fun addChatToTop(item: ChatInfo) {
        // The new chat is put first, but submitChats re-sorts lists of two or more, so its final
        // place follows its timestamp.
        val newChats = chats.toMutableList()
        newChats.add(0, item)
        submitChats(newChats)
    }

    fun updateDraft(draftMessage: DDraftMessage) {
        // No-op for an unknown chatId; the DraftPayload reaches the three-argument
        // onBindViewHolder instead of a full rebind.
        val indexToUpdate = chats.indexOfFirst { it.chatId == draftMessage.chatId }
        if (indexToUpdate >= 0) {
            notifyItemChanged(indexToUpdate, DraftPayload(draftMessage.text))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is looked at, and an empty list falls back to the full bind;
        // holders are cast to ChatViewHolder, so payloads must target chat rows.
        if (payloads.isNotEmpty()) {
            when (val payload = payloads.first()) {
                is DraftPayload -> {
                    val chat = getChat(position)
                    // Writes the draft into the ChatInfo held in chats, so later full binds and
                    // diffs see the same subject.
                    chat?.subject = payload.text
                    (holder as ChatViewHolder).bindLastMessage(
                        payload.text,
                        chat?.lastMessageItem,
                        themeController,
                        listener
                    )
                }
                else -> {
                    // Any other payload, including ChatPayload from ChatListDiffCallback, rebinds
                    // the whole row.
                    val chat = getChat(position)
                    (holder as ChatViewHolder).bind(
                        chat,
                        themeModel,
                        themeController,
                        listener
                    )
                }
            }
        } else {
            onBindViewHolder(holder, position)
        }
    }

    class DraftPayload(val text: String?)

    /**
     * Color fields go straight to setTextColor, solidColor and similar setters, so they hold color
     * values rather than resource ids.
     */
    class ThemeModel(
        val cornerRadius: Int,
        val unreadBackgroundColor: Int,
        val unreadTextColor: Int,
        val nameColor: Int,
        val messageColor: Int,
        val timeColor: Int,
        val statusColor: Int,
        val defaultAvatarColor: Int,
        val progressColor: Int,
        val onlineStrokeColor: Int,
    )

    private val unlockRunnable = object : Runnable {
        override fun run() {
            clickBlocked = false
            handler.removeCallbacks(this)
        }
    }
}
