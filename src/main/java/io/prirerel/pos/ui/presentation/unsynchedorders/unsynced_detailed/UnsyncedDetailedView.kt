/*
 * Lists the actions a presenter can send to the detail screen of one unsynced order, on top of
 * those it inherits from BaseMvpView.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

interface UnsyncedDetailedView : BaseMvpView {
    fun showOrder(order: UnsyncedOrder, mergedOrderItems: List<OrderItemDB>)

    fun showSyncError(error: String)

    fun hideSyncError()

    fun setProgressbarVisibility(visible: Boolean)

    fun showPinCheckView()
}
