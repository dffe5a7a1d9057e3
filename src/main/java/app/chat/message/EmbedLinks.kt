/*
 * Nullable-receiver shortcut that returns null for null text, otherwise delegating to
 * MessageTextBuilder.extractEmbeds with the given role.
 */
package app.chat.message

import app.sorting.MessageContent

fun String?.extractEmbeds(role: String): List<MessageContent>? {
    this ?: return null
    return MessageTextBuilder.extractEmbeds(this, role)
}
