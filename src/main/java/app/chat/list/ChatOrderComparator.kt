/*
 * Orders chats newest first: timestamps 9 and 5 put 9 ahead.
 */
package app.chat.list

import app.chat5.ChatInfo

internal class ChatOrderComparator: Comparator<ChatInfo>{
    override fun compare(first: ChatInfo, second: ChatInfo): Int {
        return compareValues(second.timestamp, first.timestamp)
    }
}
