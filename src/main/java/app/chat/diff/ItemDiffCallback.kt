/*
 * Diffs two MessageItem lists for DiffUtil: identity comes from matchesMessage on the old item,
 * and a matched pair counts as unchanged only when equals holds.
 */
package app.chat.diff

import androidx.recyclerview.widget.DiffUtil
import app.sorting.MessageItem

class ItemDiffCallback(
    private val oldItems: List<MessageItem>,
    private val newItems: List<MessageItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldItems.size
    override fun getNewListSize(): Int = newItems.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition].matchesMessage(newItems[newPosition])
    }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
        return oldItems[oldPosition] == (newItems[newPosition])
    }

}
