package dorveno.holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.synevik.util.getThemeColor
import binding.WelcomeMessageBinding
import com.synevik.library.core.options.design.HCTheme

internal class MessageCardHolder(
    itemView: View,
    private val theme: HCTheme
): RecyclerView.ViewHolder(itemView) {

    private val binding = WelcomeMessageBinding.bind(itemView)

    /**
     * Only colors are applied here. Card background and message text both come from the dorveno
     * theme.
     */
    fun bind() {
        val dorvenoTheme = theme.dorveNoTheme
        binding.cardView.setCardBackgroundColor(itemView.getThemeColor(dorvenoTheme.messageBackgroundColor))
        binding.welcomeMessage.setTextColor(itemView.getThemeColor(dorvenoTheme.messageTextColor))
    }
}
