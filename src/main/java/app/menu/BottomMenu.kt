/*
 * Builds and shows a bottom-sheet menu. BottomMenuBuilder gathers color resource ids, typefaces, a
 * listener and a MenuData, and build() passes the builder to the private constructor, which copies
 * those values into read-only fields. show() inflates the sheet layout, styles the title, summary
 * and close button from those fields, fills a RecyclerView through MenuItemAdapter and opens a
 * BottomSheetDialog. Tapping a row reports the item's order and action to the listener, then
 * dismisses the dialog. MenuData comes from MenuDataBuilder, and a companion flag records whether
 * a sheet is on screen.
 */
package app.menu

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.core.graphics.ColorUtils
import androidx.core.view.ViewCompat
import androidx.emoji.widget.EmojiAppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.BottomSheetDialog
import app.synevik.util.ColorUtils2
import app.synevik.util.dpToPx
import app.synevik.util.getColor
import app.synevik.util.getThemeColor
import app.synevik.util.setStyledText
import app.menu.MenuItem.MenuAction
import app.sorting.MessageViewType
import app.sorting.actionsFor
import app.style.MarkdownConfig
import com.synevik.library.R
import top.defaults.drawabletoolbox.DrawableBuilder

internal class BottomMenu private constructor(builder: BottomMenuBuilder) {

    private val context = builder.context
    private val listener = builder.listener
    private val itemTextColor = builder.itemTextColor
    private val subtitleColor = builder.subtitleColor
    private val titleColor = builder.titleColor
    private val iconColor = builder.iconColor
    private val backgroundColor = builder.backgroundColor
    private val subtitleSize = builder.subtitleSize
    private val showClose = builder.showClose

    private val itemTypeface = builder.itemTypeface
    /**
     * Typefaces cascade: the subtitle falls back to the item typeface, and the title falls back to
     * the subtitle and then to the item typeface. So setting only a bold item typeface makes all
     * three texts bold, and if none is set, null is passed to all three views.
     */
    private val subtitleTypeface = builder.subtitleTypeface ?: builder.itemTypeface
    private val titleTypeface =
        builder.titleTypeface ?: builder.subtitleTypeface ?: builder.itemTypeface

    private val menuData = builder.menuData

    /**
     * Only onAction can be overridden, and it defaults to doing nothing, so a subclass overrides
     * it to receive the tapped item's order and action.
     */
    internal abstract class MenuListener {
        open fun onAction(order: Int, action: MenuAction) {}
    }

    /**
     * Every property has a private setter, so values change only through the chained setters, each
     * of which returns the builder via apply. A null context makes show() do nothing.
     */
    internal class BottomMenuBuilder(internal val context: Context?) {
        internal var listener: MenuListener? = null
            private set
        /**
         * The color fields hold color resource ids, not color values, and are resolved against a
         * Context only when the sheet is built.
         */
        internal var itemTextColor = R.color.hc_color_chats_text
            private set
        internal var subtitleColor = R.color.hc_color_chats_text
            private set
        internal var titleColor = R.color.hc_color_chats_text
            private set
        internal var iconColor = R.color.hc_color_chats_text
            private set
        internal var backgroundColor = R.color.hc_color_white
            private set
        internal var itemTypeface: Typeface? = null
            private set
        internal var subtitleTypeface: Typeface? = null
            private set
        internal var titleTypeface: Typeface? = null
            private set
        /**
         * Applied in sp units to the summary text.
         */
        internal var subtitleSize = 16
            private set
        internal var menuData: MenuData? = null
            private set
        internal var showClose = true
            private set

        fun setItemTextColor(@ColorRes color: Int) = apply {
            itemTextColor = color
        }

        fun setSubtitleColor(@ColorRes color: Int) = apply {
            subtitleColor = color
        }

        fun setTitleColor(@ColorRes color: Int) = apply {
            titleColor = color
        }

        fun setBackgroundColor(@ColorRes color: Int) = apply {
            backgroundColor = color
        }

        fun setIconColor(@ColorRes color: Int) = apply {
            iconColor = color
        }

        fun setItemTypeface(typeface: Typeface?) = apply {
            itemTypeface = typeface
        }

        fun setSubtitleTypeface(typeface: Typeface?) = apply {
            subtitleTypeface = typeface
        }

        fun setTitleTypeface(typeface: Typeface?) = apply {
            titleTypeface = typeface
        }

        fun setListener(listener: MenuListener) = apply {
            this.listener = listener
        }

        fun setMenuData(menu: MenuData) = apply {
            this.menuData = menu
        }

        fun build() = BottomMenu(this)
    }

    /**
     * When no menu data was set, this only logs and returns. Each call inflates a fresh view and
     * creates a new dialog, so two calls open two sheets.
     */
    internal fun show() {
        if (menuData == null) {
            Log.e(TAG, "Can't show bottom menu, 'cause menu data is null")
            return
        }
        buildSheet(menuData)
    }

    private fun buildSheet(menuData: MenuData) {
        // A null context ends the build silently, without the log that show() writes for missing
        // data.
        val context = context ?: return
        val view = LayoutInflater.from(context).inflate(R.layout.layout_hc_menu_sheet_list, null)

        val menuContainer: LinearLayout = view.findViewById(R.id.menu_container)
        val menuList: RecyclerView = view.findViewById(R.id.menu_list)

        val summaryView: EmojiAppCompatTextView = view.findViewById(R.id.summary)

        val titleContainer: View = view.findViewById(R.id.title_container)
        val closeView: ImageButton = view.findViewById(R.id.action_close)
        val titleView: EmojiAppCompatTextView = view.findViewById(R.id.title)
        val pullView: View = view.findViewById(R.id.pull_view)
        val dividerView: View = view.findViewById(R.id.divider)

        // The accent is derived from the resolved background color, so it follows the chosen
        // background. accentColorLight is the same color at alpha 51 of 255, roughly 20% opaque,
        // and it tints the pull handle and the divider.
        val accentColor = ColorUtils2.getAccentColor(getColor(context, backgroundColor))
        val accentColorLight = ColorUtils.setAlphaComponent(accentColor, 51)

        // A null, empty or whitespace-only title hides the title row, but the title text is still
        // assigned below either way.
        titleContainer.visibility =
            if (menuData.title.isNullOrBlank()) View.GONE else View.VISIBLE

        val dialog = BottomSheetDialog(context)

        closeView.visibility = if (showClose) View.VISIBLE else View.GONE

        // SRC_IN keeps the icon's shape and replaces its colors with the accent.
        closeView.setColorFilter(PorterDuffColorFilter(accentColor, PorterDuff.Mode.SRC_IN))
        // The close button only dismisses the dialog; the listener is not called, so no action is
        // reported.
        closeView.setOnClickListener { dialog.dismiss() }

        val drawable = DrawableBuilder()
            .rectangle()
            .solidColor(accentColorLight)

        // The handle is a rectangle filled with the light accent, with corners rounded by 2dp
        // converted to pixels for the screen's density.
        pullView.background = drawable.cornerRadius(pullView.context.dpToPx(2)).build()
        dividerView.setBackgroundColor(accentColorLight)

        titleView.text = menuData.title
        titleView.typeface = titleTypeface
        // The title color is resolved through getColor, while the summary below uses
        // getThemeColor, so the two resources go through different helpers.
        titleView.setTextColor(getColor(titleView.context, titleColor))

        // A blank summary hides the view and skips all styling. Otherwise the text is rendered by
        // setStyledText with a markdown config whose code text, code background, link and
        // block-quote colors all use the icon color.
        if (menuData.summary.isNullOrBlank()) {
            summaryView.visibility = View.GONE
        } else {
            summaryView.typeface = subtitleTypeface
            summaryView.setTextColor(summaryView.getThemeColor(subtitleColor))
            summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, subtitleSize.toFloat())

            summaryView.setStyledText(
                MarkdownConfig.Builder().apply {
                    setCodeTextColor(iconColor)
                    setCodeBackgroundColor(iconColor)
                    setLinkColor(iconColor)
                    setBlockQuoteColor(iconColor)
                }.build(),
                menuData.summary
            )
        }

        menuContainer.setBackgroundColor(getColor(menuContainer.context, backgroundColor))

        menuList.setHasFixedSize(true)
        menuList.layoutManager = LinearLayoutManager(menuList.context)

        // The adapter receives resource ids for the icon and text colors plus the item typeface.
        // Its click callback first reports the item's order and action to the listener, which may
        // be null, and then dismisses the sheet.
        val adapter = MenuItemAdapter(
            iconColor,
            itemTextColor,
            itemTypeface,
            object : MenuItemAdapter.OnItemClickListener {
                override fun onItemClick(item: MenuItem) {
                    listener?.onAction(item.order, item.action)
                    dialog.dismiss()
                }
            }
        )

        adapter.setItems(menuData.items)

        menuList.adapter = adapter
        dialog.setContentView(view)

        // The translucent status flag is added only on Lollipop and later, and it is skipped when
        // the dialog has no window.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }
        // showing lives in the companion, so every BottomMenu shares it. With two sheets open,
        // dismissing one sets it to false while the other is still visible.
        dialog.setOnShowListener { showing = true }

        dialog.setOnDismissListener { showing = false }

        dialog.showSheet()

        // This listener is attached after the sheet is shown. It replaces only the bottom padding
        // with the system window's bottom inset, so the last rows sit above the navigation bar,
        // and it returns the insets without consuming them.
        ViewCompat.setOnApplyWindowInsetsListener(menuContainer) { v, insets ->
            v?.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.systemWindowInsetBottom)
            insets
        }
    }

    /**
     * Only the builder can create this, through the private constructors. items is the same list
     * object the builder holds, not a copy.
     */
    internal class MenuData private constructor(
        val summary: String?,
        val title: String?,
        val items: List<MenuItem>
    ) {
        private constructor(builder: MenuDataBuilder) : this(
            builder.summary,
            builder.title,
            builder.items
        )

        /**
         * type, expandable and cancelable are consulted only by build(), and only when no items
         * were set.
         */
        internal class MenuDataBuilder {
            internal var type = MessageViewType.NONE
                private set
            internal var summary: String? = null
                private set
            internal var title: String? = null
                private set
            internal val items = mutableListOf<MenuItem>()
            internal var expandable = false
                private set
            internal var cancelable = false
                private set

            fun setType(type: MessageViewType) = apply {
                this.type = type
            }

            fun setSummary(summary: String?) = apply {
                this.summary = summary
            }

            // Replaces rather than appends: the list is cleared and refilled, so after two calls
            // only the second list remains.
            fun setItems(menuList: List<MenuItem>) = apply {
                items.run {
                    clear()
                    addAll(menuList)

                    // The copy without repeated actions is built but not applied to items
                    val seen = HashSet<MenuAction>()
                    val out = ArrayList<MenuItem>()
                    forEach {
                        if (seen.add(it.action)) {
                            out += it
                        }
                    }
                }
            }

            fun setTitle(title: String?) = apply {
                this.title = title
            }

            // With an empty item list, the defaults come from type.actionsFor(expandable,
            // cancelable); with untouched settings that is NONE with false and false. The defaults
            // are added to the builder's own list, so a second build() finds it non-empty and
            // keeps the same items.
            fun build(): MenuData {
                if (items.isEmpty()) {
                    items.addAll(type.actionsFor(expandable, cancelable))
                }
                return MenuData(this)
            }
        }

        companion object
    }

    companion object {
        private const val TAG = "BottomMenu"

        private var showing = false

        fun isShowing() = showing
    }
}
