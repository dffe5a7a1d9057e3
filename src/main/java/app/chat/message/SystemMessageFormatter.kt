/*
 * Builds styled display text for system chat events and for draft previews. formatMessage reads
 * the event name from the message body and picks the displayed agent name with name. It then
 * passes these to formatEvent, which chooses a localized string per event and wraps each inserted
 * value with withTypeface in a medium font. Events without a case here yield null.
 */
package app.chat.message

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import androidx.core.content.res.ResourcesCompat
import app.chat5.AgentItem
import app.synevik.util.ContextUtils
import app.synevik.util.HtmlUtils
import app.sorting.MessageItem
import com.synevik.library.R
import io.noties.markwon.core.spans.CustomTypefaceSpan

fun formatMessage(
    context: Context,
    message: MessageItem,
    currentAgentId: Int?,
    chatAgent: AgentItem?
): CharSequence? {
    // The body holds the event name, e.g. "set_rating", and a missing body returns null before any
    // lookup.
    val eventType = message.body ?: return null
    val tech = message.tech
    // A null tech block makes the agent id, rating and status all null.
    val agentId = tech?.agentId

    return formatEvent(
        context = context,
        eventType = eventType,
        agentName = name(
            currentAgentId = currentAgentId,
            agentId = agentId,
            youNamePlaceholder = context.getString(R.string.hc_you),
            eventAgentName = tech?.agentName,
            chatAgentName = chatAgent?.name
        ),
        rating = tech?.rating,
        chatStatus = tech?.status
    )
}

private fun formatEvent(
    context: Context,
    eventType: String,
    agentName: String?,
    rating: Int?,
    chatStatus: Int?
): CharSequence? {
    // The font may be null, in which case withTypeface returns the values unstyled.
    val font = ResourcesCompat.getFont(context, R.font.open_sans_medium)

    return when (eventType) {
        "request_rating" ->
            HtmlUtils.formatString(context, R.string.hc_tech_chat_rating_sent)

        "set_rating" -> {
            // Only ratings 1 to 3 are mapped, and null or any other value gives the literal
            // "Unknown", which is not a localized resource.
            val value = when (rating) {
                1 -> context.getString(R.string.hc_tech_chat_rated_poor)
                2 -> context.getString(R.string.hc_tech_chat_rated_average)
                3 -> context.getString(R.string.hc_tech_chat_rated_great)
                else -> "Unknown"
            }
            HtmlUtils.formatString(context, R.string.hc_tech_chat_rated, withTypeface(value, font))
        }

        "chat_status_changed" -> {
            if (agentName != null) {
                // Only statuses 1 to 4 are used, and status 1 reads index 0. orEmpty turns a short
                // array into "", so statusName is null only when the status is out of range.
                // Example: status 5 gives null and falls to the someone-closed string.
                val statusName = chatStatus?.takeIf { it in 1..4 }
                    ?.let {
                        context.resources
                            .getStringArray(R.array.hc_chat_statuses)
                            .getOrNull(it - 1)
                            .orEmpty()
                    }

                if (statusName != null) {
                    HtmlUtils.formatString(
                        context,
                        R.string.hc_tech_chat_marked_by,
                        withTypeface(statusName, font),
                        withTypeface(agentName, font)
                    )
                } else {
                    HtmlUtils.formatString(
                        context,
                        R.string.hc_tech_someone_closed_chat,
                        withTypeface(agentName, font)
                    )
                }
            } else if (chatStatus != null) {
                // Without an agent name the status is not range-checked, so status 0 reads index
                // -1, which getOrNull turns into null and then "", producing the marked-as string
                // with an empty status.
                val statusName = context.resources
                    .getStringArray(R.array.hc_chat_statuses)
                    .getOrNull(chatStatus - 1)
                    .orEmpty()

                HtmlUtils.formatString(
                    context,
                    R.string.hc_tech_chat_marked_as,
                    withTypeface(statusName, font)
                )
            } else {
                // No agent name and no status gives no text at all.
                null
            }
        }

        else -> null
    }
}

fun name(
    currentAgentId: Int?,
    agentId: Int?,
    youNamePlaceholder: String,
    eventAgentName: String?,
    chatAgentName: String?
): String? {
    // Equality also holds when both ids are null, so an event with no agent id and no current
    // agent shows the placeholder, which sends status events into the agent-name branch.
    return if (currentAgentId == agentId) {
        youNamePlaceholder
    } else {
        // The name recorded on the event is preferred, and the chat's agent name is used only when
        // the event has none.
        eventAgentName ?: chatAgentName
    }
}

/**
 * Only the draft label is colored, and the message text appended after the space keeps its own
 * styling.
 */
fun draftPreview(context: Context, text: String): CharSequence =
    SpannableStringBuilder()
        .append(
            SpannableString(context.getString(R.string.hc_draft_message)).apply {
                setSpan(
                    ForegroundColorSpan(
                        ContextUtils.getColor(context, R.color.hc_checkbox_color)
                    ),
                    0,
                    length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        )
        .append(" ")
        .append(text)

/**
 * The span covers the whole string, and EXCLUSIVE_INCLUSIVE lets text appended at its end take the
 * same typeface.
 */
fun withTypeface(string: String, typeface: Typeface?): SpannableString {
    val spannable = SpannableString(string)
    typeface?.let {
        spannable.setSpan(
            CustomTypefaceSpan.create(it),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_INCLUSIVE
        )
    }
    return spannable
}
