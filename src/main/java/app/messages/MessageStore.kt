/*
 * Contract for storing chat messages, with an optional id selecting specific ones.
 */
package app.messages

import app.chat2.Message2

interface MessageStore {

    fun addMessage(message: Message2)

    fun getMessages(id: Int?): List<Message2>

    fun removeMessage(id: Int?): Message2?
}
