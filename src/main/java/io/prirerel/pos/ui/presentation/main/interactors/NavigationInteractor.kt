/*
 * Declares what the main screen asks for: the toolbar burger state, the navigation menu items and
 * their badges, whether the network is on, and whether new orders and tables are allowed.
 */
package io.prirerel.pos.ui.presentation.main.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.main.MainView
import io.prirerel.pos.ui.presentation.main.entities.MenuItemState
import io.prirerel.pos.ui.presentation.main.entities.NavigationItem
import io.reactivex.Single

interface NavigationInteractor : BaseInteractor {

    fun getBurgerState(): Single<MainView.ToolbarBurgerState>

    fun getMessageResourceNoInternetConnection(): Int

    fun isNetworkOn(): Boolean

    fun getNavigationItems(): List<NavigationItem>

    fun getPendingOrdersMenuItemState(): MenuItemState

    fun newOrderIsAvailable(): Boolean

    fun tablesIsAvailable(): Boolean
}
