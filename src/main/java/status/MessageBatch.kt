/*
 * Groups message items into one of three batch kinds. SingleMessage and WrappedMessage each hold
 * exactly one item.
 */
package status

import app.sorting.MessageItem

sealed class MessageBatch(val messages: List<MessageItem>) {
    /**
     * This throws NoSuchElementException for a MessageList built from an empty list.
     */
    val firstMessage: MessageItem
        get() = messages.first()


    class MessageList(messages: List<MessageItem>) : MessageBatch(messages)
    class SingleMessage(message: MessageItem) : MessageBatch(listOf(message))
    class WrappedMessage(message: MessageItem) : MessageBatch(listOf(message))
}
