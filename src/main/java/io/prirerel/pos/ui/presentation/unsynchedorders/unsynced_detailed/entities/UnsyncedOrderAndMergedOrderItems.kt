/*
 * Pairs one unsynced order with a list of order item rows, carried together as an immutable value.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.unsynced_detailed.entities

import io.prirerel.pos.data.db.entities.OrderItemDB
import io.prirerel.pos.ui.presentation.unsynchedorders.entities.UnsyncedOrder

data class UnsyncedOrderAndMergedOrderItems (val unsyncedOrder: UnsyncedOrder, val mergedOrderItems: List<OrderItemDB>)
