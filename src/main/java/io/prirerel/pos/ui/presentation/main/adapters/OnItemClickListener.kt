/*
 * Receives the type of the navigation entry the user tapped.
 */
package io.prirerel.pos.ui.presentation.main.adapters

import io.prirerel.pos.ui.presentation.main.entities.NavigationItemType

interface OnItemClickListener {

    fun onNavigationItemClicked(navigationItem: NavigationItemType)

}
