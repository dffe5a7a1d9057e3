/*
 * Builds and shows a BottomMenu in one call, passing the menu data, the listener and the theme's
 * message-area background color; each call makes a new menu.
 */
package app.menu.dialog

import android.content.Context
import app.menu.BottomMenu
import com.synevik.library.core.options.design.HCTheme

/**
 * Shows a bottom menu drawn on the theme's message area; a null context shows nothing.
 */
internal object BottomMenuDialog {

    fun show(
        context: Context?,
        menuData: BottomMenu.MenuData,
        theme: HCTheme,
        listener: BottomMenu.MenuListener
    ) {
        BottomMenu.BottomMenuBuilder(context)
            .setMenuData(menuData)
            .setListener(listener)
            .setBackgroundColor(theme.messageArea.backgroundColor)
            .build()
            .show()
    }
}
