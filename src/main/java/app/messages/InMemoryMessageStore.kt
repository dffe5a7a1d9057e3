/*
 * Keeps messages in a list ordered by time, where a message's sequence serves as the id for lookup
 * and removal.
 */
package app.messages

import app.chat2.Message2

class InMemoryMessageStore : MessageStore {

    private val messages = mutableListOf<Message2>()

    override fun addMessage(message: Message2) {
        messages.add(message)
        // The sort is stable, so messages with equal time keep their insertion order.
        if (messages.size > 1) {
            messages.sortWith(MessageComparator())
        }
    }

    override fun getMessages(id: Int?): List<Message2> {
        return id?.let { sequence ->
            messages.filter { it.sequence == sequence }
        } ?: messages
    }

    /**
     * A null id removes the earliest message, and an unknown id returns null and leaves the list
     * unchanged.
     */
    override fun removeMessage(id: Int?): Message2? {
        return id?.let { sequence ->
            val index = messages.indexOfFirst { it.sequence == sequence }
            if (index < 0) {
                return null
            }

            return messages.removeAt(index)
        } ?: messages.removeFirstOrNull()
    }

    private class MessageComparator : Comparator<Message2> {

        override fun compare(first: Message2, second: Message2): Int {
            return compareValues(first.time, second.time)
        }
    }
}
