/*
 * Pairs an Order with its zero-based position among split orders.
 */
package io.prirerel.pos.ui.presentation.split_order.entities

import io.prirerel.pos.ui.entities.Order

data class SplitOrder (val position: Int, val order: Order)
