/*
 * Builds the menu item lists offered for messages, attachments, ending a chat and shared links,
 * creating each entry with MenuItem.createFor. The message menu depends on the view type's
 * predicates, which are checked in a fixed order, so only the first matching branch adds items. An
 * optional debug entry is then appended.
 */
package app.sorting

import app.menu.MenuItem

/**
 * A view type matching none of the five checks yields only the debug entry, or an empty list when
 * debug is false; distinctBy keeps the first item for each action.
 */
fun MessageViewType.actionsFor(canEdit: Boolean, debug: Boolean): List<MenuItem> = mutableListOf<MenuItem>().apply {
    if (isText()) {
        add(MenuItem.createFor(MenuItem.MenuAction.COPY))
        if (canEdit) {
            add(MenuItem.createFor(MenuItem.MenuAction.EDIT))
        }
    } else if (isFile()) {
        add(MenuItem.createFor(MenuItem.MenuAction.COPY))
        add(MenuItem.createFor(MenuItem.MenuAction.OPEN_LINK))
        add(MenuItem.createFor(MenuItem.MenuAction.SHARE))
    } else if (isImage()) {
        add(MenuItem.createFor(MenuItem.MenuAction.COPY))
        add(MenuItem.createFor(MenuItem.MenuAction.OPEN_LINK))
        add(MenuItem.createFor(MenuItem.MenuAction.SHARE))
    } else if (isVideo()) {
        add(MenuItem.createFor(MenuItem.MenuAction.COPY))
        add(MenuItem.createFor(MenuItem.MenuAction.OPEN_LINK))
    } else if (isKnowledgeBase()) {
        add(MenuItem.createFor(MenuItem.MenuAction.COPY_LINK))
        add(MenuItem.createFor(MenuItem.MenuAction.OPEN_LINK))
    }
    if (debug) {
        add(MenuItem.createFor(MenuItem.MenuAction.DEBUG))
    }
}.distinctBy { it.action }

fun getAttachmentActions(): List<MenuItem> = listOf(
    MenuItem.createFor(MenuItem.MenuAction.OPEN_IMAGE_PICKER),
    MenuItem.createFor(MenuItem.MenuAction.OPEN_FILE_PICKER)
)

fun getEndChatAction(canEnd: Boolean): List<MenuItem> = mutableListOf<MenuItem>().apply {
    if (canEnd) {
        add(MenuItem.createFor(MenuItem.MenuAction.END_CHAT))
    }
}

fun getShareLinkActions(): List<MenuItem> = mutableListOf<MenuItem>().apply {
    add(MenuItem.createFor(MenuItem.MenuAction.COPY_LINK))
    add(MenuItem.createFor(MenuItem.MenuAction.OPEN_LINK))
    add(MenuItem.createFor(MenuItem.MenuAction.SHARE))
}
