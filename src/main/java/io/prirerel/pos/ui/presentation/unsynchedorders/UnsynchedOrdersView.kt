/*
 * Defines what the presenter can tell the screen of orders not yet synced: the order list, three
 * visibility flags and a jump to the detail page. That jump is the only one of these calls tagged
 * to be skipped rather than replayed.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

interface UnsynchedOrdersView : BaseMvpView {
    fun showOrders(orders: List<UnsyncedOrder>)

    @StateStrategyType(SkipStrategy::class)
    fun openDetailedPage()

    fun setProgressbarVisibility(visible: Boolean)

    fun setAllOrdersSynchedVisibility(visible: Boolean)

    fun setSyncButtonVisibility(visible: Boolean)
}
