/*
 * A menu entry. Only selected and blocked can change after it is created.
 */
package io.prirerel.pos.ui.presentation.main.entities

data class NavigationItem(
    val type: NavigationItemType,
    var selected: Boolean,
    var blocked: Boolean,
    val state: MenuItemState,
    val relativePosition: NavigationItemRelativePosition
)
