/*
 * Badge shown on a menu item: none, a red dot or an exclamation point.
 */
package io.prirerel.pos.ui.presentation.main.entities

enum class MenuItemState {
    USUAL, RED_DOT, EXCLAMATION_POINT
}
