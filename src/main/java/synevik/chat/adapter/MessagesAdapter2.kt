/*
 * Backs a chat RecyclerView with messages kept newest first, plus an optional loading row after
 * the last one. Most changes are built on a copy of data, and diffAndSet sorts the copy by
 * timestamp, diffs it against data and dispatches the updates; setMessages instead appends older
 * messages without sorting. Bubble grouping is worked out at bind time from the neighbours at
 * position + 1 (earlier) and position - 1 (later) and stored on the item. getTopOffset later reads
 * that stored position. When a neighbour changes, resetBubbleAt replaces the affected item with a
 * copy whose position is NONE.
 */
package synevik.chat.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.chat.diff.ItemDiffCallback
import app.synevik.util.dpToPx
import app.synevik.util.isSameDay
import app.holders.InteractiveViewHolder
import app.holders.PlainViewHolder
import app.sorting.GroupPosition
import app.sorting.MessageItem
import app.sorting.MessageViewType
import chat.ui.MessageViewHolder
import decoration.SpacingDecoration

internal class MessagesAdapter2(
    private val parent: ViewGroup,
    private val isGroupChat: Boolean,
    private val chatViewHolderFactory: MessagesAdapter,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SpacingDecoration.SpacingProvider {

    /**
     * When true, one extra row at index data.size shows the loading view.
     */
    private var loading = false
    val data = mutableListOf<MessageItem>()
    /**
     * Passed to every MessageViewHolder on bind; null is handed on unchanged.
     */
    var maxMessageWidth: Int? = null

    override fun getItemCount(): Int = data.size + if (loading) 1 else 0

    override fun getItemViewType(position: Int): Int {
        if (loading && position == itemCount - 1) {
            return MessageViewType.LOADING.code
        }
        return getMessageAt(position)?.source?.code ?: MessageViewType.NONE.code
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return chatViewHolderFactory.createViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Plain holders, such as the loading row that has no item in data, are only themed.
        if (holder is PlainViewHolder) {
            holder.applyTheme()
            return
        }

        val item = getMessageAt(position) ?: return


        if (holder is InteractiveViewHolder) {
            holder.bindMessage(item)
            return
        }

        // Index 0 is the newest message, so position + 1 is the earlier neighbour and position - 1
        // is the later one.
        val earlierMessage = getMessageAt(position + 1)
        val laterMessage = getMessageAt(position - 1)

        val isTheEndOfDay = !isSameDay(item.timestamp, earlierMessage?.timestamp)
        val groupedWithEarlier = isSameGroup(item, earlierMessage)
        val groupedWithLater = isSameGroup(laterMessage, item)

        // Linked only to the later neighbour makes this bubble FIRST.
        val groupPosition = when {
            !groupedWithEarlier && !groupedWithLater -> GroupPosition.SINGLE
            !groupedWithEarlier && groupedWithLater -> GroupPosition.FIRST
            groupedWithEarlier && groupedWithLater -> GroupPosition.MIDDLE
            groupedWithEarlier && !groupedWithLater -> GroupPosition.LAST
            else -> GroupPosition.SINGLE
        }
        // Written onto the shared item so that getTopOffset can space this row later.
        item.position = groupPosition

        (holder as? MessageViewHolder)?.let {
            it.setMaxWidth(maxMessageWidth)
            it.bind(item, isTheEndOfDay, groupPosition)
        }
    }

    fun setMessages(data: List<MessageItem>) {
        // The diff is taken against the appended list, including the cleared-position copy made
        // below.
        val newList = this.data.toMutableList()
        val sizeBeforeInsert = newList.size
        newList.addAll(data)

        // Index sizeBeforeInsert - 1 is the last old item. Its group position is cleared next to
        // the appended items.
        newList.resetBubbleAt(sizeBeforeInsert - 1)

        val diff = DiffUtil
            .calculateDiff(ItemDiffCallback(this.data, newList))

        this.data.clear()
        this.data.addAll(newList)

        diff.dispatchUpdatesTo(this)
    }

    fun updateMessages(messages: List<MessageItem>) {
        val newList = data.toMutableList()

        val added = mutableListOf<MessageItem>()

        messages.forEach { item ->
            val index = findMessageIndex(item, data)
            // The lookup runs against data, not newList, so each incoming item is matched against
            // the state before this call.
            if (index >= 0 && index < itemCount) {
                newList[index] = newList[index].mergeWith(item)
                // Index + 1 is the older neighbour, whose grouping may change after the merge.
                newList.resetBubbleAt(index + 1)
            } else {
                added.add(item)
            }
        }

        if (added.isEmpty()) {
            diffAndSet(newList)
        } else {
            // If any incoming message is unmatched, the unmatched ones go to prependMessages
            // instead of the diffAndSet call above.
            prependMessages(added)
        }
    }

    fun markAsRead(messagesIds: List<Int>) {
        val newList = data.toMutableList()
        for (index in newList.indices) {
            val item = newList[index]
            if (item.messageId in messagesIds) {
                newList.removeAt(index)
                // The original is replaced by a copy with hidden set, so data keeps the unchanged
                // object for the diff.
                newList.add(index, MessageItem(item).apply { hidden = true })
            }
        }
        diffAndSet(newList)
    }

    fun removeMessage(message: MessageItem) {
        val index = findMessageIndex(message, data)
        if (index >= 0 && index < itemCount) {
            data.removeAt(index)
            // The row is removed at once, and then both neighbours are refreshed: the old index +
            // 1 has shifted to index, and index - 1 is the newer neighbour.
            notifyItemRemoved(index)

            val newList = data.toMutableList()
            newList.resetBubbleAt(index)
            newList.resetBubbleAt(index - 1)
            diffAndSet(newList)
        }
    }

    fun setLoading(value: Boolean) {
        val prevLoading = loading
        when {
            prevLoading != value -> {
                loading = value
                if (prevLoading) {
                    // The loading row sits at data.size, so that is the position inserted or
                    // removed.
                    notifyItemRemoved(data.size)
                } else {
                    notifyItemInserted(data.size)
                }
            }

            value && prevLoading != value -> {
                notifyItemChanged(itemCount - 1)
            }

            else -> Unit
        }
    }

    fun clearMessages() {
        val count = data.count()
        data.clear()
        // Only message rows are reported removed; the loading row, if present, stays.
        notifyItemRangeRemoved(0, count)
    }

    override fun getTopOffset(childPosition: Int): Int {
        val message = try {
            getMessageAt(childPosition)
        } catch (e: Exception) {
            return 0
        } ?: return 0

        // MIDDLE and LAST bubbles sit 3dp below their neighbour, and all other bubbles sit 10dp
        // apart; NONE after a reset gets 10dp until rebound.
        return when (message.source) {
            MessageViewType.LOADING, MessageViewType.SYSTEM -> 0
            else -> {
                when (message.position) {
                    GroupPosition.MIDDLE, GroupPosition.LAST -> parent.context.dpToPx(3)
                    else -> parent.context.dpToPx(10)
                }
            }
        }
    }

    override fun getBottomOffset(childPosition: Int): Int {
        val context = parent.context
        return when {
            // Position 0, the newest message, gets 28dp below it in group chats and 10dp
            // otherwise.
            isGroupChat && childPosition == 0 -> context.dpToPx(28)
            !isGroupChat && childPosition == 0 -> context.dpToPx(10)
            else -> 0
        }
    }

    fun getFirstMessageId(): Int = data.getOrNull(0)?.messageId ?: -1

    private fun getMessageAt(position: Int): MessageItem? {
        return data.getOrNull(position)
    }

    private fun isSameGroup(
        message: MessageItem?,
        otherMessage: MessageItem?
    ): Boolean {
        if (message == null) return false
        if (otherMessage == null) return false
        // Neighbours group only when tech flag, agent id and role match and both fall on the same
        // day.
        return message.isFromTech == otherMessage.isFromTech &&
                message.agentId == otherMessage.agentId &&
                message.role == otherMessage.role &&
                isSameDay(message.timestamp, otherMessage.timestamp)
    }

    // Matches by a non-zero message id or by a non-blank local id
    private fun findMessageIndex(message: MessageItem, list: List<MessageItem>): Int {
        // Zero message ids and blank local ids never match, so two messages without ids are not
        // confused; the first match wins.
        list.forEachIndexed { index, item ->
            if ((item.messageId != 0 && item.messageId == message.messageId) ||
                (item.uuid.isNotBlank() && item.uuid == message.uuid)
            ) {
                return index
            }
        }
        return -1
    }

    private fun diffAndSet(newList: MutableList<MessageItem>) {
        val sortedList = newList.sortedWith(NewestFirstComparator())
        val diffs = DiffUtil.calculateDiff(ItemDiffCallback(data, sortedList))

        // Data is replaced before dispatch so that counts and binds see the new list when the
        // notifications run.
        data.clear()
        data.addAll(sortedList)

        diffs.dispatchUpdatesTo(this)
    }

    private fun prependMessages(items: List<MessageItem>) {
        val newList = data.toMutableList()

        newList.addAll(0, items)

        // Index items.size holds the old first item, right after the prepended ones.
        newList.resetBubbleAt(items.size)

        diffAndSet(newList)
    }

    private fun MutableList<MessageItem>.resetBubbleAt(index: Int) {
        getOrNull(index)?.let {
            // Replaced with a copy rather than mutated, so data still holds the original object
            // while this list holds the cleared copy.
            add(index, MessageItem(it).apply {
                position = GroupPosition.NONE
            })
            removeAt(index + 1)
        }
    }

    class NewestFirstComparator : Comparator<MessageItem> {
        override fun compare(
            o1: MessageItem,
            o2: MessageItem
        ): Int = compareValues(o2.timestamp, o1.timestamp)
    }
}
