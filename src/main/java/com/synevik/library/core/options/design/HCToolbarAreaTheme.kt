/*
 * Toolbar theme whose values are fixed from a Builder, because the constructor is private and
 * build() is the only way to make one. Each Builder starts from library defaults, and its set
 * functions return the same Builder, so calls chain. Only the two HcThemeItem properties stay
 * mutable after construction.
 */
package com.synevik.library.core.options.design

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.synevik.library.R

/**
 * Colors (resource ids) and icons of the toolbar above the chat. A null statusBarColor keeps the
 * window's own status bar color.
 */
class HCToolbarAreaTheme private constructor(builder: Builder) : HcThemeItem {
    /**
     * Every value is copied once from the builder at construction, so later builder changes don't
     * alter a built theme.
     */
    @get:ColorRes
    val backgroundColor: Int = builder.backgroundColor
    @get:ColorRes
    val statusBarColor: Int? = builder.statusBarColor
    val isStatusBarLight: Boolean = builder.isStatusBarLight
    @get:ColorRes
    val outlineColor: Int = builder.outlineColor
    @get:ColorRes
    val agentsTextColor: Int? = builder.agentsTextColor
    @get:DrawableRes
    val backButtonDrawableRes: Int = builder.backButtonDrawableRes
    @get:DrawableRes
    val closeButtonDrawableRes: Int = builder.closeButtonDrawableRes
    val avatarTheme: HCAvatarTheme = builder.avatarTheme

    /**
     * Unlike the other values, these two are mutable and not set by the Builder; they start as
     * false and null.
     */
    override var usesCustomMainColor: Boolean = false
    override var customMainColor: Int? = null

    /**
     * The properties have private setters, so the set functions are the only way to change them
     * from outside.
     */
    class Builder {
        /**
         * The default background is the library's main color resource, and the default outline is
         * its white.
         */
        var backgroundColor: Int = R.color.hc_main_color
            private set
        /**
         * Stays null unless setStatusBarColor is called; that setter takes a non-null Int, so once
         * set it can't go back to null.
         */
        var statusBarColor: Int? = null
            private set
        var isStatusBarLight: Boolean = false
            private set
        var outlineColor: Int = R.color.hc_color_white
            private set
        /**
         * Null by default, like statusBarColor; setAgentsTextColor is the only way to give it a
         * value.
         */
        var agentsTextColor: Int? = null
            private set
        var backButtonDrawableRes: Int = R.drawable.ic_hc_arrow_back
            private set
        var closeButtonDrawableRes: Int = R.drawable.ic_hc_close
            private set
        /**
         * Each Builder builds its own default avatar theme when it is created.
         */
        var avatarTheme: HCAvatarTheme = HCAvatarTheme.Builder().build()
            private set

        fun setBackgroundColor(@ColorRes color: Int): Builder = apply { backgroundColor = color }

        fun setStatusBarColor(@ColorRes color: Int): Builder = apply { statusBarColor = color }

        fun setStatusBarLight(light: Boolean): Builder = apply { isStatusBarLight = light }

        fun setOutlineColor(@ColorRes color: Int): Builder = apply { outlineColor = color }

        fun setAgentsTextColor(@ColorRes color: Int): Builder = apply { agentsTextColor = color }

        fun setBackButtonDrawableRes(@DrawableRes res: Int): Builder = apply { backButtonDrawableRes = res }

        fun setCloseButtonDrawableRes(@DrawableRes res: Int): Builder = apply { closeButtonDrawableRes = res }

        fun setAvatarTheme(theme: HCAvatarTheme): Builder = apply { avatarTheme = theme }

        /**
         * Passes itself to the private constructor, which reads each property once.
         */
        fun build(): HCToolbarAreaTheme = HCToolbarAreaTheme(this)
    }
}
