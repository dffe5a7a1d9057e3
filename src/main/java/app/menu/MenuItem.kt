/*
 * Describes one menu entry: icon and title resources or a plain title, the action it triggers and
 * its order. The Factory companion builds entries in two ways. create fills the display fields and
 * order but leaves action at COPY. createFor picks a preset icon and title for an action, then
 * sets the action itself and keeps order at -1.
 */
package app.menu

import com.synevik.library.R

class MenuItem {

    var iconRes: Int? = null

    var titleRes: Int? = null

    var title: String? = null

    /**
     * The default COPY applies to any item built without createFor.
     */
    var action: MenuAction = MenuAction.COPY

    /**
     * -1 stays for items from createFor and from the plain constructor; only create sets a real
     * order.
     */
    var order: Int = -1

    /**
     * Every constant has its own preset builder in createFor.
     */
    enum class MenuAction {
        COPY,
        EDIT,
        COPY_LINK,
        OPEN_LINK,
        OPEN_PREVIEW_IMAGE,
        OPEN_FILE_PICKER,
        OPEN_IMAGE_PICKER,
        DOWNLOAD_FILE,
        SHARE,
        END_CHAT,
        DEBUG
    }

    /**
     * Named Factory, so Java callers reach it as MenuItem.Factory, while Kotlin callers use
     * MenuItem.create and MenuItem.createFor.
     */
    companion object Factory {
        fun create(
            order: Int,
            iconRes: Int? = null,
            title: String? = null,
            titleRes: Int? = null
        ): MenuItem {
            // Any argument left out stays null, so an item may end up with neither title nor
            // titleRes.
            val item = MenuItem()
            item.iconRes = iconRes
            item.titleRes = titleRes
            item.title = title
            item.order = order
            return item
        }

        fun createFor(action: MenuAction): MenuItem {
            // The when is an expression over the enum, so it must cover every MenuAction. Adding
            // an action without a branch fails to compile.
            val item = when (action) {
                MenuAction.COPY -> MenuItem.createCopy()
                MenuAction.EDIT -> MenuItem.createEdit()
                MenuAction.COPY_LINK -> MenuItem.createCopyLink()
                MenuAction.OPEN_LINK -> MenuItem.createOpenLink()
                MenuAction.OPEN_PREVIEW_IMAGE -> MenuItem.createPreviewImage()
                MenuAction.OPEN_FILE_PICKER -> MenuItem.createAttachFile()
                MenuAction.OPEN_IMAGE_PICKER -> MenuItem.createImagePicker()
                MenuAction.DOWNLOAD_FILE -> MenuItem.createDownloadFile()
                MenuAction.SHARE -> MenuItem.createShare()
                MenuAction.DEBUG -> MenuItem.createDebug()
                MenuAction.END_CHAT -> MenuItem.createEndChat()
            }
            // Set here because the preset builders leave action at its COPY default.
            item.action = action
            return item
        }

        /**
         * Each preset sets only iconRes and titleRes; title stays null and order stays -1.
         */
        private fun createCopy(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.hc_ic_content_copy
            item.titleRes = R.string.hc_menu_copy
            return item
        }

        private fun createCopyLink(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_link
            item.titleRes = R.string.hc_menu_copy_link
            return item
        }

        private fun createDebug(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_bug_report
            item.titleRes = R.string.hc_debug
            return item
        }

        private fun createDownloadFile(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_file_download
            item.titleRes = R.string.hc_download
            return item
        }

        private fun createEdit(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.hc_ic_edit
            item.titleRes = R.string.hc_menu_edit
            return item
        }

        private fun createEndChat(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_close_chat
            item.titleRes = R.string.hc_menu_end_chat
            return item
        }

        private fun createAttachFile(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_attach_file
            item.titleRes = R.string.hc_menu_item_file
            return item
        }

        private fun createImagePicker(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_image
            item.titleRes = R.string.hc_menu_item_photo
            return item
        }

        private fun createOpenLink(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.hc_ic_open_in_browser
            item.titleRes = R.string.hc_menu_open
            return item
        }

        private fun createPreviewImage(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.hc_ic_view_image
            item.titleRes = R.string.hc_menu_view_image
            return item
        }

        private fun createShare(): MenuItem {
            val item = MenuItem()
            item.iconRes = R.drawable.ic_hc_share
            item.titleRes = R.string.hc_share
            return item
        }
    }

}
