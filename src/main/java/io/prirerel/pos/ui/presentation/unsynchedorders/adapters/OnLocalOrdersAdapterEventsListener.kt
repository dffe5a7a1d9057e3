/*
 * Callback that the adapter hands to every row, reporting the tapped unsynced order.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.adapters

import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

interface OnLocalOrdersAdapterEventsListener {

    fun onOrderClicked(order: UnsyncedOrder)
}
