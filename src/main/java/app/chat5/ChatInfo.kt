/*
 * ChatInfo holds the state of one chat as a row shown in a list. merge folds a newer ChatInfo into
 * an existing instance in place, keeping the local values wherever the incoming snapshot leaves a
 * field unset. equals compares only the fields that change what the row shows.
 */
package app.chat5

import app.sorting.MessageItem

open class ChatInfo(
    var chatId: Int = 0,                            // id чата
    var timestamp: Long = 0,
    var assigneeId: Int? = null,                    // id  оператора
    var createdAt: Long = 0,
    var updatedAt: Long = 0,
    var lastMessageItem: MessageItem? = null,
    var customer: AgentItem = AgentItem(),
    var agentId: Int? = null,                       // id агента
    var sessionToken: Any? = Any(),
    var deletedAt: Any? = Any(),
    var lastMessage: Any? = Any(),
    var closedAt: Long? = null,
    var priority: Int? = null,
    var archived: Boolean = false,
    var communicatedAgents: MutableSet<Int> = mutableSetOf(),
    var subject: String? = null,
    var unreadCount: Int = -1,                     // -1 - не рассчитано
    var hasUnread: Boolean = false,
    var pinned: Boolean = false,                    // закэпленно или нет
    var muted: Boolean = false,
    var resolved: Boolean = false,
    var rating: Int? = null,
    var status: Int? = null
) {

    /**
     * Mutates this and returns it. assigneeId, together with hasUnread, is taken only when the
     * incoming assigneeId is non-null. communicatedAgents is replaced wholesale, while timestamp
     * and unreadCount are taken only when set; an unreadCount of -1 means not calculated.
     */
    fun merge(chat: ChatInfo): ChatInfo {
        chat.assigneeId?.let {
            this.assigneeId = it
            this.hasUnread = chat.hasUnread
        }

        communicatedAgents.clear()
        communicatedAgents.addAll(chat.communicatedAgents)

        chat.agentId?.let {
            this.agentId = it
        }
        if (chat.timestamp > 0) this.timestamp = chat.timestamp
        if (chat.unreadCount >= 0) this.unreadCount = chat.unreadCount

        // Muting zeroes the count first, so an incoming chat that is both muted and resolved ends
        // with unreadCount 1.
        if(chat.muted) this.unreadCount = 0
        if(chat.resolved && unreadCount == 0) this.unreadCount++

        chat.lastMessageItem?.let {
            // A new MessageItem is built from the incoming one instead of storing the incoming
            // reference itself.
            this.lastMessageItem = MessageItem(it)
        }

        return this
    }

    /** A chat with a customer set; the default AgentItem has id -1. */
    val isCustomer: Boolean
        get() = customer.id != -1

    /**
     * Compares six fields: customer, unreadCount, archived, lastMessageItem, assigneeId and
     * timestamp. Other fields, such as pinned, muted and subject, do not affect equality.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ChatInfo) {
            return this.customer == other.customer
                    && this.unreadCount == other.unreadCount
                    && this.archived == other.archived
                    && this.lastMessageItem == other.lastMessageItem
                    && this.assigneeId == other.assigneeId
                    && this.timestamp == other.timestamp
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    companion object {

    }
}
