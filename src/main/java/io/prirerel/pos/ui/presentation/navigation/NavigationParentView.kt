/*
 * The callback that takes a chosen navigation item out of the navigation screen.
 */
package io.prirerel.pos.ui.presentation.navigation

import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

interface NavigationParentView {
    fun onNavigationItemClicked(navigationItem: NavigationItemType)
}
