/*
 * Lists the chat event kinds that can arrive as message text, each tagged with the lowercase name
 * Gson uses for it. fromString turns a raw string into a constant and falls back to NONE for null
 * or unknown input.
 */
package app.chat.message

import com.google.gson.annotations.SerializedName
import java.util.Locale

enum class ChatEventType(value : Int) {
    @SerializedName("none")
    NONE(-1),
    @SerializedName("conversation_closed")
    CONVERSATION_CLOSED(0),
    @SerializedName("conversation_reopened")
    CONVERSATION_REOPENED(1),
    @SerializedName("conversation_replied")
    CONVERSATION_REPLIED(2),
    @SerializedName("chat_transferred")
    CHAT_TRANSFERRED(3),
    @SerializedName("by")
    BY(4),
    @SerializedName("conversation_started")
    CONVERSATION_STARTED(5),
    @SerializedName("chat_assigned")
    CHAT_ASSIGNED(6),
    @SerializedName("chat_unassigned")
    CHAT_UNASSIGNED(7),
    @SerializedName("set_rating")
    SET_RATING(8),
    @SerializedName("request_rating")
    REQUEST_RATING(9),
    @SerializedName("transcript_sent")
    TRANSCRIPT_SENT(10),
    @SerializedName("client_blocked")
    CLIENT_BLOCKED(11),
    @SerializedName("client_unblocked")
    CLIENT_UNBLOCKED(12),
    @SerializedName("client_subscribed")
    CLIENT_SUBSCRIBED(13),
    @SerializedName("client_unsubscribed")
    CLIENT_UNSUBSCRIBED(14),
    @SerializedName("chat_status_changed")
    CHAT_STATUS_CHANGED(15),
    @SerializedName("resolution_time")
    RESOLUTION_TIME(16);

    companion object {
        fun fromString(value : String?): ChatEventType {
            // A null string returns NONE without attempting any lookup.
            value ?: return NONE
            var event = NONE
            try {
                // valueOf matches constant names, not the SerializedName values, so the text is
                // uppercased with Locale.ROOT, e.g. "set_rating" becomes "SET_RATING" whatever the
                // device locale is.
                event = valueOf(value.uppercase(Locale.ROOT))
            } catch (ex: IllegalArgumentException) {
                // unknown names map to NONE
            }
            // Stays NONE when valueOf threw, so "hello" gives NONE, and so does "none", which
            // callers cannot tell apart from unknown text.
            return event
        }
    }
}
