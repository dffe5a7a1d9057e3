/*
 * Tells DiffUtil how two snapshots of chats relate: rows match by chatId and count as unchanged
 * only when the ChatInfo objects are equal.
 */
package app.chat.diff

import androidx.recyclerview.widget.DiffUtil
import app.chat5.ChatInfo

class ChatListDiffCallback(
    private val oldItems: List<ChatInfo>,
    private val newItems: List<ChatInfo>
) : DiffUtil.Callback() {

    override fun getOldListSize() = oldItems.size
    override fun getNewListSize() = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldItems[oldPosition].chatId == newItems[newPosition].chatId

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        oldItems[oldPosition] == newItems[newPosition]

    /**
     * Every changed pair yields a ChatPayload, so ChatListAdapter's payload bind receives a
     * non-DraftPayload and rebinds the whole row.
     */
    override fun getChangePayload(oldPosition: Int, newPosition: Int): Any? {
        val old = oldItems[oldPosition]
        val new = newItems[newPosition]
        return ChatPayload(old, new)
    }

    class ChatPayload(
        oldItem: ChatInfo,
        newItem: ChatInfo,

    )
}
