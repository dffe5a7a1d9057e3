/*
 * Shows a system-style message line. Each bind sets the font and builds the text with
 * formatMessage from the message, the current user's id and the message's agent looked up through
 * the listener. It then colours the text from the theme.
 */
package app.holders

import android.view.View
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.synevik.library.R
import app.chat.message.formatMessage
import app.sorting.MessageItem
import app.theme.ThemeController
import synevik.chat.adapter.AdapterListener

class InteractiveViewHolder(
    view: View,
    private val themeController: ThemeController,
    private val listener: AdapterListener
) : RecyclerView.ViewHolder(view) {

    private val dateText: TextView = view.findViewById(R.id.hc_date_text)

    fun bindMessage(message: MessageItem) {
        dateText.typeface = ResourcesCompat.getFont(itemView.context, R.font.open_sans_regular)
        val context = itemView.context
        // Null when getMyself returns null. That null is passed through to the formatter.
        val agentId = listener.getMyself()?.id
        dateText.text = formatMessage(
            context,
            message,
            agentId,
            listener.getAgent(message.agentId)
        )

        // The colour is reapplied on every bind so a recycled holder picks up the current theme
        // value.
        applyTheme()
    }

    private fun applyTheme() {
        dateText.setTextColor(themeController.getColor("chatArea.systemMessageColor"))
    }
}
