package com.synevik.library.utils.views.messages

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.annotation.ColorInt

/**
 * A message bubble's content column; ColorTheme holds the colours its parts are drawn with.
 */
open class HcMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Colours of one side (incoming or outgoing) of the chat.
     */
    data class ColorTheme(
        @ColorInt val bubbleTextColor: Int,
        @ColorInt val bubbleLinkColor: Int,
        @ColorInt val mdCodeTextColor: Int,
        @ColorInt val mdCodeBackgroundColor: Int,
        @ColorInt val blockQuoteBackgroundColor: Int,
        @ColorInt val fileTextColor: Int
    ) {
        /** Background of a code block drawn on this side (the bubble drawable of code views). */
        @ColorInt
        fun backgroundColor(): Int = mdCodeBackgroundColor
    }
}
