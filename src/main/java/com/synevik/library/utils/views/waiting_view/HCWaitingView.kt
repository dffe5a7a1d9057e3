/*
 * A LinearLayout that inflates the HcWelcomeViewBinding layout into itself and recolors it from an
 * HCTheme. Each constructor inflates the same binding, so the card, message and progress views
 * exist before setTheme runs. setTheme reads the theme's system-alert and chat-area sections and
 * passes each color through resolveColor before applying it.
 */
package com.synevik.library.utils.views.waiting_view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import binding.HcWelcomeViewBinding
import com.synevik.library.core.options.design.HCTheme
import app.synevik.util.resolveColor

class HCWaitingView : LinearLayout {

    companion object

    /**
     * Set in every constructor; inflating with attachToRoot true adds the layout's views as
     * children of this view.
     */
    private val binding: HcWelcomeViewBinding

    constructor(context: Context) : super(context) {
        binding = HcWelcomeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding = HcWelcomeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) :
            super(context, attrs, defStyle) {
        binding = HcWelcomeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    constructor(
        context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = HcWelcomeViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setTheme(theme: HCTheme) {
        val systemAlerts = theme.systemAlerts
        val chatAreaOptions = theme.chatArea

        binding.cardView.setCardBackgroundColor(resolveColor(systemAlerts.welcomeScreenBackgroundColor))
        binding.welcomeMessage.setTextColor(resolveColor(systemAlerts.welcomeScreenTextColor))
        // Unlike the card and text, the progress indicator takes its color from the chat-area
        // options.
        binding.progress.setIndicatorColor(resolveColor(chatAreaOptions.progressViewsColor))
    }
}
