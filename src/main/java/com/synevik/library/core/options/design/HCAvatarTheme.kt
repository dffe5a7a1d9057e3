/*
 * Holds avatar display settings for a chat theme and is created only through its Builder. The
 * companion build function runs a configuration block on a fresh Builder and calls Builder.build.
 * Builder.build passes the Builder to the private secondary constructor, which copies its four
 * values into the primary constructor.
 */
package com.synevik.library.core.options.design

import com.synevik.library.R

class HCAvatarTheme private constructor(
    var isCustomerAvatarVisible: Boolean,
    val avatarPlaceholderTextColor: Int?,
    val avatarPlaceholderBackgroundColor: Int?,
    val useDefaultAvatarColors: Boolean
) : HcThemeItem {

    /**
     * These start unset to satisfy HcThemeItem, and nothing in this class reads them.
     */
    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null

    /**
     * Arguments are positional, so their order must match the primary constructor; swapping the
     * two Boolean values would still compile.
     */
    private constructor(builder: Builder) : this(
        builder.isCustomerAvatarVisible,
        builder.avatarPlaceholderTextColor,
        builder.avatarPlaceholderBackgroundColor,
        builder.useDefaultAvatarColors
    )

    companion object {
        fun build(block: Builder.() -> Unit): HCAvatarTheme = Builder().apply(block).build()
    }

    class Builder {

        /**
         * The Builder has no setter for this, so every built theme starts with false; the built
         * theme exposes it as a var.
         */
        var isCustomerAvatarVisible = false
            private set

        /**
         * Holds a color resource ID, not an ARGB value; it goes into the theme's nullable property
         * but is never null from here.
         */
        var avatarPlaceholderTextColor: Int = R.color.hc_color_group_chat_text_me_link
            private set

        var avatarPlaceholderBackgroundColor: Int? = null
            private set

        var useDefaultAvatarColors: Boolean = true
            private set

        fun build() = HCAvatarTheme(this)

        /**
         * For custom colors of avatar placeholders, use setUseDefaultAvatarColors(false).
         */
        fun setUseDefaultAvatarColors(use: Boolean): Builder = apply { this.useDefaultAvatarColors = use }

        fun setPlaceholderTextColor(placeholderTextColor: Int): Builder =
            apply { this.avatarPlaceholderTextColor = placeholderTextColor }

        fun setPlaceholderBackgroundColor(placeholderBackgroundColor: Int): Builder =
            apply { this.avatarPlaceholderBackgroundColor = placeholderBackgroundColor }
    }
}
