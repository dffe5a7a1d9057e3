/*
 * Where an item sits in its group. Singleton means it stands alone.
 */
package io.prirerel.pos.ui.presentation.main.entities

enum class NavigationItemRelativePosition {
    Top,
    Center,
    Bottom,
    Singleton
}
