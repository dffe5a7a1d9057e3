package dialogs

import android.content.Context
import androidx.core.content.res.ResourcesCompat
import com.synevik.library.R
import com.synevik.library.core.options.design.HCTheme
import app.menu.BottomMenu

/**
 * Shows a unified bottom menu for message actions
 *
 * @param context The context to use for showing the menu
 * @param menuData The data to populate the menu with
 * @param theme The theme to apply to the menu
 * @param listener The listener for menu events
 */
internal fun showMessageMenu(
    context: Context?,
    menuData: BottomMenu.MenuData,
    theme: HCTheme,
    listener: BottomMenu.MenuListener
) {
    // With a null context nothing is shown and the listener is never called.
    if (context == null) return

    // Extract colors from theme
    val themeItemTextColor = theme.messageArea.messageMenuTextColor
    // A custom main color takes precedence over the theme's menu icon color.
    val themeIconColor = if (theme.usesCustomMainColor())
        theme.mainColor 
    else 
        theme.messageArea.messageMenuIconColor
    val themeBackgroundColor = theme.messageArea.messageMenuBackgroundColor
    val themeSubtitleColor = theme.messageArea.messageMenuSummaryTextColor
    
    // Get fonts
    val messageFont = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.open_sans_regular)
    val textFont = androidx.core.content.res.ResourcesCompat.getFont(context, R.font.open_sans_semi_bold)
    
    // Build the menu with explicit color schemes using BottomMenu.BottomMenuBuilder
    val menuBuilder = BottomMenu.BottomMenuBuilder(context)
        .setMenuData(menuData)
        .setTitleColor(themeSubtitleColor)
        .setItemTextColor(themeItemTextColor)
        .setIconColor(themeIconColor)
        .setBackgroundColor(themeBackgroundColor)
        .setItemTypeface(messageFont)
        .setTitleTypeface(textFont)
        .setListener(listener)
    
    // Build and show the menu
    menuBuilder.build().show()
}

/**
 * Shows a unified bottom menu with colors extracted from HCTheme
 */
internal fun showMessageMenuWithTheme(
    context: Context?,
    menuData: BottomMenu.MenuData,
    theme: HCTheme,
    listener: BottomMenu.MenuListener
) {
    // With a null context nothing is shown and the listener is never called.
    if (context == null) return
    
    // Extract colors from theme
    val subtitleColor = theme.messageArea.messageMenuSummaryTextColor
    val itemTextColor = theme.messageArea.messageMenuTextColor
    // This uses the same icon rule as showMessageMenu: a custom main color wins.
    val iconColor = if (theme.usesCustomMainColor()) 
        theme.mainColor 
    else 
        theme.messageArea.messageMenuIconColor
    val backgroundColor = theme.messageArea.messageMenuBackgroundColor
    
    // Get fonts
    val itemTypeface = ResourcesCompat.getFont(context, R.font.open_sans_regular)
    val titleTypeface = ResourcesCompat.getFont(context, R.font.open_sans_semi_bold)
    
    // Show menu with theme colors
    showMessageMenuWithColors(
        context = context,
        menuData = menuData,
        subtitleColor = subtitleColor,
        itemTextColor = itemTextColor,
        iconColor = iconColor,
        backgroundColor = backgroundColor,
        itemTypeface = itemTypeface,
        subtitleTypeface = titleTypeface,
        listener = listener
    )
}

/**
 * Shows a unified bottom menu with direct color parameters
 */
internal fun showMessageMenuWithColors(
    context: Context?,
    menuData: BottomMenu.MenuData,
    subtitleColor: Int,
    itemTextColor: Int,
    iconColor: Int,
    backgroundColor: Int,
    itemTypeface: android.graphics.Typeface?,
    subtitleTypeface: android.graphics.Typeface?,
    listener: BottomMenu.MenuListener
) {
    // No theme or resource lookup happens here. Callers must pass resolved color values and
    // typefaces, and null typefaces are forwarded as given.
    if (context == null) return
    
    // Create menu using builder with explicit color schemes
    val menuBuilder = BottomMenu.BottomMenuBuilder(context)
        .setMenuData(menuData)
        .setSubtitleColor(subtitleColor)
        .setItemTextColor(itemTextColor)
        .setIconColor(iconColor)
        .setBackgroundColor(backgroundColor)
        .setItemTypeface(itemTypeface)
        .setSubtitleTypeface(subtitleTypeface)
        .setListener(listener)
    
    // Build and show the menu
    menuBuilder.build().show()
}
