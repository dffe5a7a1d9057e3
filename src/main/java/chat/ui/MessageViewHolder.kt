/*
 * Binds one chat message to a RecyclerView row. bind applies theme colors, resolves the author
 * through the AdapterListener, then fills the date header, delivery status, time, avatar, author
 * name and click handlers, in that order. The outgoing flag, fixed per holder, decides the status
 * icon, the author name and the avatar space. bind stores the message and author in fields that
 * the click handlers and the protected getters read later, so subclasses see the last bound
 * message.
 */
package chat.ui

import android.graphics.Typeface
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.chat5.AgentItem
import app.avatar.AvatarPlaceholder
import app.synevik.util.formatTime
import app.synevik.util.isToday
import app.synevik.util.isYesterday
import app.synevik.util.setAvatar
import app.settings.ConfigLoader
import app.sorting.GroupPosition
import app.sorting.MessageItem
import app.theme.ThemeController
import com.tornelin.widget.AvatarView
import com.synevik.library.R
import com.synevik.library.utils.views.optroundcardview.HcOptRoundCardView
import synevik.chat.adapter.AdapterListener
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * A subclass must implement onMessageClicked. It can override bind, setMaxWidth and
 * getBubbleColor, calling back through the protected getters.
 */
abstract class MessageViewHolder(
    view: View,
    private val themeController: ThemeController,
    private val outgoing: Boolean,
    private val listener: AdapterListener
) :
    RecyclerView.ViewHolder(view), KoinComponent, ThemeController.ThemeListener {

    /**
     * Both are null until the first bind and are overwritten on each bind. The click handlers read
     * them at click time, not at bind time.
     */
    private var currentMessage: MessageItem? = null
    private var author: AgentItem? = null
    /**
     * Only stored here. Subclasses read it through getMaxWidth, and it stays null until
     * setMaxWidth is called.
     */
    private var maxWidth: Int? = null

    /**
     * getFont can return null, so the time and date texts may receive a null typeface.
     */
    private val typeface = ResourcesCompat.getFont(view.context, R.font.open_sans_regular)

    private val dateText: TextView = itemView.findViewById(R.id.hc_date_text)
    private val iconContainer: View = itemView.findViewById(R.id.hc_ic_container)
    private val messageContainer: View = itemView.findViewById(R.id.main_message_container)
    private val avatar: AvatarView = itemView.findViewById(R.id.hc_avatar)
    private val cardLayout: HcOptRoundCardView =
        itemView.findViewById(R.id.hc_card_group_chat_message)
    private val noAvatarSpace: View = itemView.findViewById(R.id.hc_no_avatar_space)
    private val groupChatContainer: LinearLayout =
        itemView.findViewById(R.id.hc_group_chat_message_container)
    private val sentStatus: AppCompatImageView = itemView.findViewById(R.id.hc_sent_status)
    private val updatedStatus: AppCompatImageView = itemView.findViewById(R.id.hc_updated_status)
    private val timeText: TextView = itemView.findViewById(R.id.hc_text_group_chat_time)
    private val authorText: TextView = itemView.findViewById(R.id.hc_text_author)

    /**
     * Hidden on every bind, so a recycled row never shows a reply line left over from an earlier
     * message.
     */
    private var replyText: TextView = view.findViewById(R.id.hc_text_re)

    /**
     * All four corners are rounded whatever the group position.
     */
    private fun roundCorners() {
        cardLayout.showCorners(true, true, true, true)
    }

    protected fun getAuthor(): AgentItem? {
        return author
    }

    protected fun getTypeface(): Typeface? {
        return typeface
    }

    protected fun getListener(): AdapterListener {
        return listener
    }

    protected fun getMaxWidth(): Int? {
        return maxWidth
    }

    protected fun getMessage(): MessageItem? {
        return currentMessage
    }

    protected fun isOutgoing(): Boolean {
        return outgoing
    }

    /**
     * Does nothing before the first bind. The author name passed on may be null when no author was
     * resolved.
     */
    open fun onMessageLongClicked() {
        currentMessage?.let { message ->
            listener.onMessageLongClick(author?.name, message)
        }
    }

    override fun getKoin(): Koin {
        return ConfigLoader.getKoin()
    }

    /**
     * The order of the checks matters. A messageId of 0 wins over read or seen, so an unconfirmed
     * message always shows the clock icon. A seen message clears the icon while the view stays
     * visible. For example, id 5, seen false and read true gives done_all. Incoming messages hide
     * the view and clear it.
     */
    private fun updateStatusIcon(message: MessageItem) {
        sentStatus.visibility = if (outgoing) View.VISIBLE else View.GONE

        val drawableId = if (outgoing) {
            when {
                message.messageId == 0 -> R.drawable.hc_ic_watch_later
                message.seen -> 0

                message.read -> R.drawable.hc_ic_done_all
                !message.read -> R.drawable.hc_ic_done
                else -> 0
            }
        } else 0

        // The image is cleared explicitly so a recycled holder does not keep the previous
        // message's icon.
        if (drawableId != 0) {
            sentStatus.setImageResource(drawableId)
        } else {
            sentStatus.setImageDrawable(null)
        }
    }

    private fun applyColors(message: MessageItem) {
        // This runs before the colors below, so these later setters win on any view both touch.
        onThemeChanged(themeController)

        val bubbleColor = getBubbleColor(message)
        groupChatContainer.setBackgroundColor(bubbleColor)

        dateText.setTextColor(themeController.getColor("chatArea.systemMessageColor"))
        val textColor = themeController.getColor("chatArea.timeTextColor")
        timeText.setTextColor(textColor)
        sentStatus.setColorFilter(textColor)
        updatedStatus.setColorFilter(textColor)
    }

    open fun bind(
        message: MessageItem,
        showDate: Boolean,
        position: GroupPosition
    ) {
        applyColors(message)
        currentMessage = message

        // Messages without an author id fall back to the listener's default agent
        val authorId = message.agentId
        // The author is resolved again on every bind, so a recycled holder never keeps the
        // previous message's author.
        author = if (authorId == null) listener.getDefaultAuthor() else listener.getAgent(authorId)

        updatedStatus.visibility = if (message.edited) View.VISIBLE else View.GONE

        updateDate(showDate, message)

        updateStatusIcon(message)

        timeText.text = message.sentAt
        timeText.typeface = typeface

        roundCorners()

        // Reads the author just assigned above, so it must stay after that assignment.
        updateAvatar(position, author)

        replyText.visibility = View.GONE

        updateAuthorName(message)

        // Replaces the card's handlers on every bind. They call getMessage when tapped, so they
        // act on the current message.
        setClickListeners(cardLayout)

        // Taps outside the card go to onBackgroundClick. The card gets its own click and long-click
        // handlers.
        messageContainer.setOnClickListener {
            listener.onBackgroundClick()
        }

    }

    private fun updateAuthorName(message: MessageItem) {

        authorText.setTextColor(themeController.getColor("chatArea.authorNameColor"))
        when {
            outgoing -> authorText.visibility = View.GONE
            !outgoing -> {
                // The name shows only for incoming messages with a non-null author name whose own
                // position is FIRST or SINGLE. This uses message.position, not the position passed
                // to bind. For example, an incoming message in a middle position hides it.
                val authorHidden =
                    author?.name == null || message.position !== GroupPosition.FIRST && message.position !== GroupPosition.SINGLE
                authorText.visibility = if (authorHidden) View.GONE else View.VISIBLE
                // The text is set even when the view is hidden.
                authorText.text = getAuthor()?.name
            }
        }
    }

    private fun updateDate(
        showDate: Boolean,
        message: MessageItem
    ) {
        dateText.visibility = if (showDate) View.VISIBLE else View.GONE

        if (showDate) {
            val timestamp = message.timestamp
            dateText.typeface = typeface

            // Today and yesterday get localized words. Any older timestamp goes through
            // formatTime.
            dateText.text = when {
                timestamp.isToday() -> itemView.context.getString(R.string.hc_time_today)
                timestamp.isYesterday() -> itemView.context.getString(R.string.hc_time_yesterday)
                else -> timestamp.formatTime()
            }
        }
    }


    abstract fun onMessageClicked(message: MessageItem?)

    open fun setMaxWidth(maxWidth: Int?) {
        this.maxWidth = maxWidth
    }

    /**
     * The color follows message.isCustomer, not the holder's outgoing flag.
     */
    open fun getBubbleColor(message: MessageItem): Int {
        return when {
            message.isCustomer -> themeController.getColor("chatArea.outcomingBubbleColor")
            !message.isCustomer -> themeController.getColor("chatArea.incomingBubbleColor")
            else -> 0
        }
    }


    private fun updateAvatar(position: GroupPosition, author: AgentItem?) {
        val showCustomerAvatar = themeController.hasCustomerAvatar()
        updateTailVisibility(showCustomerAvatar, position)

        val avatarColor = themeController.getAvatarPlaceholderColor(author?.color)
        // Only the last or single message of a group loads an avatar. Other positions keep
        // whatever the avatar view last held, but their icon container is INVISIBLE. A missing
        // author loads a null URL with "?" as the name.
        if (position === GroupPosition.SINGLE || position === GroupPosition.LAST) {
            val avatarUrl = author?.avatarUrl
            val name = author?.shortName ?: "?"
            loadAvatar(avatarUrl, name, avatarColor)
        }
    }

    private fun loadAvatar(
        avatarUrl: String?,
        name: String,
        color: Int
    ) {
        avatar.setAvatar(
            AvatarPlaceholder.create(0, avatarUrl),
            name,
            color
        )
    }

    private fun updateTailVisibility(
        showCustomerAvatar: Boolean,
        position: GroupPosition
    ) {
        // With customer avatars off, outgoing rows drop the icon container and show the spacer
        // instead. In every other case the spacer is hidden. The container is VISIBLE for LAST or
        // SINGLE and INVISIBLE otherwise, which keeps its width so bubbles in a group stay
        // aligned.
        when {
            !showCustomerAvatar && outgoing -> {
                iconContainer.visibility = View.GONE
                noAvatarSpace.visibility = View.VISIBLE
            }

            else -> {
                noAvatarSpace.visibility = View.GONE
                when (position) {
                    GroupPosition.LAST, GroupPosition.SINGLE -> iconContainer.visibility =
                        View.VISIBLE

                    else -> iconContainer.visibility = View.INVISIBLE
                }
            }
        }
    }

    protected fun setClickListeners(vararg view: View) {
        for (item in view) {
            item.setOnLongClickListener {
                onMessageLongClicked()
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                true
            }
            item.setOnClickListener { onMessageClicked(getMessage()) }
        }
    }
}
