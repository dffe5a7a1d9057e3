/*
 * Maps a message view type to a layout resource id: layoutFor sends agent and customer types
 * through agentLayoutFor for their bubble side, while contentLayoutFor ignores the sender and
 * separates only loading, system and text items.
 */
package app.chat.layout

import app.sorting.MessageViewType
import com.synevik.library.R

/**
 * Picks item layouts for message view types; [mirrored] swaps the own and other bubble layouts.
 */
class LayoutDirectionController(private val mirrored: Boolean) {

    fun contentLayoutFor(type: MessageViewType): Int = when {
        type.isLoading() -> R.layout.item_hc_progress
        type.isSystem() -> R.layout.item_hc_msg_system
        else -> R.layout.layout_hc_msg_text
    }

    fun layoutFor(type: MessageViewType): Int = when {
        type.isLoading() -> R.layout.item_hc_progress
        type.isAgent() -> agentLayoutFor(true)
        type.isCustomer() -> agentLayoutFor(false)
        else -> R.layout.item_hc_msg_system
    }

    /**
     * Example: an agent message gets item_hc_msg_me when mirrored is false, while a customer
     * message gets the same layout when mirrored is true.
     */
    fun agentLayoutFor(isAgent: Boolean): Int = when {
        isAgent && mirrored -> R.layout.item_hc_msg_othr
        isAgent -> R.layout.item_hc_msg_me
        mirrored -> R.layout.item_hc_msg_me
        else -> R.layout.item_hc_msg_othr
    }
}
