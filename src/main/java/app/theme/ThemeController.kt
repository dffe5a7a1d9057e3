/*
 * Produces chat colors and drawables from the current HCTheme. setTheme stores the theme and
 * refills ThemeColorCache, and the getters read named colors from that cache. When the theme uses
 * a custom main color, the getters switch to values based on the main color. getMessageStyle
 * returns a stored style when the field for that direction is set, and setTheme clears both
 * fields. Until setTheme runs the theme is a default-built HCTheme while the cache is still empty,
 * so every getColor returns 0.
 */
package app.theme

import android.content.Context
import android.graphics.Color
import com.synevik.library.core.options.design.HCTheme
import com.synevik.library.utils.views.messages.HcMessageView
import top.defaults.drawabletoolbox.DrawableBuilder
import app.synevik.util.ColorUtils2
import app.synevik.util.ContextUtils

class ThemeController(private val context: Context) {

    private val colorCache = ThemeColorCache(context)

    /**
     * Colors of this default theme are not in the cache; only setTheme fills it.
     */
    private var theme: HCTheme = HCTheme.Builder().build()
    private var outcomingStyleCache: HcMessageView.ColorTheme? = null
    private var incomingStyleCache: HcMessageView.ColorTheme? = null

    private fun applyTheme(theme: HCTheme) {
        colorCache.applyTheme(theme)
        // Cleared after the cache is refilled so a style built from the previous theme's colors is
        // not returned.
        outcomingStyleCache = null
        incomingStyleCache = null
    }

    fun getColor(key: String): Int = colorCache.getColor(key)

    fun setTheme(theme: HCTheme) {
        this.theme = theme

        applyTheme(theme)
    }

    fun getMainColor(): Int = getColor("mainColor")

    fun getMainTextColor(): Int = getColor("chatArea.mainColorPrimaryTextColor")

    /**
     * For example, with a custom main color the attachment icons simply take getMainColor(), and
     * the theme's attachment color is ignored.
     */
    fun getAttachmentIconsColor(): Int =
        if (isCustomMainColor()) {
            getMainColor()
        } else getColor("chatArea.attachmentIconsColor")

    fun isCustomMainColor() = theme.usesCustomMainColor()

    /**
     * False when the chat area has no avatar theme.
     */
    fun hasCustomerAvatar() = theme.chatArea.avatarTheme?.isCustomerAvatarVisible ?: false

    fun getMessageStyle(outgoing: Boolean): HcMessageView.ColorTheme {
        // A non-null stored style for this direction is returned as is and the build below is
        // skipped.
        when {
            outgoing -> outcomingStyleCache
            else -> incomingStyleCache
        }?.let {
            return it
        }

        val mainTextColor = getMainTextColor()
        // Every field follows one rule. With a custom main color, outgoing uses the main-text
        // color, and the code background uses it at half alpha, while incoming keeps its incoming
        // key. Otherwise each direction reads its own key. For example, outgoing with a custom
        // main color gives bubbleTextColor = getMainTextColor().
        return HcMessageView.ColorTheme(
            bubbleTextColor = when {
                isCustomMainColor() -> when {
                    outgoing -> mainTextColor
                    else -> getColor("chatArea.incomingBubbleTextColor")
                }
                outgoing -> getColor("chatArea.outcomingBubbleTextColor")
                else -> getColor("chatArea.incomingBubbleTextColor")
            },
            bubbleLinkColor = when {
                isCustomMainColor() -> when {
                    outgoing -> mainTextColor
                    else -> getColor("chatArea.incomingBubbleLinkColor")
                }
                outgoing -> getColor("chatArea.outcomingBubbleLinkColor")
                else -> getColor("chatArea.incomingBubbleLinkColor")
            },
            mdCodeTextColor = when {
                isCustomMainColor() -> when {
                    outgoing -> mainTextColor
                    else -> getColor("chatArea.incomingMarkdownCodeTextColor")
                }
                outgoing -> getColor("chatArea.outcomingMarkdownCodeTextColor")
                else -> getColor("chatArea.incomingMarkdownCodeTextColor")
            },
            mdCodeBackgroundColor = when {
                isCustomMainColor() -> when {
                    outgoing -> ColorUtils2.adjustAlpha(mainTextColor, 0.5f)
                    else -> getColor("chatArea.incomingMarkdownCodeBackgroundColor")
                }
                outgoing -> getColor("chatArea.outcomingMarkdownCodeBackgroundColor")
                else -> getColor("chatArea.incomingMarkdownCodeBackgroundColor")
            },
            blockQuoteBackgroundColor = when {
                isCustomMainColor() -> when {
                    outgoing -> mainTextColor
                    else -> getColor("chatArea.incomingBlockQuoteColor")
                }
                outgoing -> getColor("chatArea.outcomingBlockQuoteColor")
                else -> getColor("chatArea.incomingBlockQuoteColor")
            },
            fileTextColor = when {
                isCustomMainColor() -> when {
                    outgoing -> mainTextColor
                    else -> getColor("chatArea.incomingFileTextColor")
                }
                outgoing -> getColor("chatArea.outcomingFileTextColor")
                else -> getColor("chatArea.incomingFileTextColor")
            }
        )
    }

    /**
     * Same choice as blockQuoteBackgroundColor in getMessageStyle.
     */
    fun getBlockQuoteColor(outgoing: Boolean): Int =
        if (isCustomMainColor()) {
            when {
                outgoing -> getMainTextColor()
                else -> getColor("chatArea.incomingBlockQuoteColor")
            }
        } else if (outgoing) {
            getColor("chatArea.outcomingBlockQuoteColor")
        } else {
            getColor("chatArea.incomingBlockQuoteColor")
        }

    /**
     * The quote drawable fills that color at half alpha, with the default 5 dp corners.
     */
    fun getBlockQuoteDrawable(outgoing: Boolean) =
        createSolidDrawable(
            ColorUtils2.adjustAlpha(
                getBlockQuoteColor(outgoing),
                0.5f
            )
        )

    /**
     * Fills the bubble with the backgroundColor() of the style getMessageStyle returns.
     */
    fun getBubbleDrawable(outgoing: Boolean) =
        createSolidDrawable(getMessageStyle(outgoing).backgroundColor())

    /**
     * These three getters test theme.chatArea.usesCustomMainColor, not isCustomMainColor. On the
     * custom path outgoing uses the main-text color and incoming uses the main color itself.
     */
    fun getFileBackgroundColor(outgoing: Boolean) =
        if (theme.chatArea.usesCustomMainColor) {
            when {
                outgoing -> getMainTextColor()
                else -> getMainColor()
            }
        } else if (outgoing) {
            getColor("chatArea.outcomingFileBackgroundColor")
        } else {
            getColor("chatArea.incomingFileBackgroundColor")
        }

    fun getFileBackgroundDrawable(outgoing: Boolean) =
        createStrokedDrawable(getFileBackgroundColor(outgoing))

    fun getFileTextColor(outgoing: Boolean) =
        if (theme.chatArea.usesCustomMainColor) {
            when {
                outgoing -> getMainTextColor()
                else -> getMainColor()
            }
        } else if (outgoing) {
            getColor("chatArea.outcomingFileTextColor")
        } else {
            getColor("chatArea.incomingFileTextColor")
        }

    fun getFileIconColor(outgoing: Boolean) =
        if (theme.chatArea.usesCustomMainColor) {
            when {
                outgoing -> getMainTextColor()
                else -> getMainColor()
            }
        } else if (outgoing) {
            getColor("chatArea.outcomingFileIconColor")
        } else {
            getColor("chatArea.incomingFileIconColor")
        }

    fun getAvatarPlaceholderColor(color: Int?): Int {
        // A supplied color wins unless it is null or transparent. Next comes the avatar theme's
        // placeholder background, converted with toInt and passed through ContextUtils.getColor.
        // With neither, the fixed constant below is used.
        if (color != null && color != Color.TRANSPARENT) return color

        val backgroundForAvatarPlaceholderColor = theme.chatArea.avatarTheme
            ?.avatarPlaceholderBackgroundColor
            ?.let { ContextUtils.getColor(context, it.toInt()) }

        // As a literal this value exceeds Int.MAX_VALUE, so it is a Long; toInt keeps the same 32
        // ARGB bits.
        return backgroundForAvatarPlaceholderColor ?: 0xff4184f3.toInt()
    }

    /**
     * Filled rectangle with no stroke. The corner radius defaults to 5 dp, converted to pixels on
     * each call.
     */
    fun createSolidDrawable(
        backgroundColor: Int,
        cornerRadius: Int = ContextUtils.dpToPx(
            context,
            5
        )
    ) = DrawableBuilder()
        .rectangle()
        .strokeWidth(0)
        .cornerRadius(cornerRadius)
        .solidColor(backgroundColor)
        .build()

    /**
     * Outlined rectangle with a 1.5 dp stroke and ripple enabled. The ripple defaults to the
     * stroke color at half alpha.
     */
    fun createStrokedDrawable(
        strokeColor: Int,
        rippleColor: Int = ColorUtils2.adjustAlpha(
            strokeColor,
            0.5f
        ),
        dashed: Boolean = false,
        cornerRadius: Int = ContextUtils.dpToPx(
            context,
            5
        )
    ) = DrawableBuilder()
        .rectangle()
        .strokeWidth(ContextUtils.pxFromDp(context, 1.5f))
        .cornerRadius(cornerRadius)
        .strokeColor(strokeColor)
        .rippleColor(rippleColor)
        .ripple(true)
        .apply {
            // Dashed outlines use equal 2 dp dashes and gaps.
            if (dashed) {
                val dashWidth = ContextUtils.dpToPx(
                    context,
                    2
                )
                dashWidth(dashWidth)
                dashGap(dashWidth)
            }
        }
        .build()

    interface ThemeListener {
        fun onThemeChanged(controller: ThemeController)
    }

    /**
     * Same effect as setTheme: stores the theme, refills the cache and clears the stored styles.
     */
    fun updateTheme(theme: HCTheme) {
        setTheme(theme)
    }
}
