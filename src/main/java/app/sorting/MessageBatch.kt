/*
 * Holds one page of chat messages and whether more remain to load.
 */
package app.sorting

class MessageBatch(val messages: List<MessageItem>, val hasMore: Boolean)
