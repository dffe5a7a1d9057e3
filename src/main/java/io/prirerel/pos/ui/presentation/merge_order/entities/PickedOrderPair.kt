/*
 * Pairs an order with a changeable flag marking whether it is picked.
 */
package io.prirerel.pos.ui.presentation.merge_order.entities

import io.prirerel.pos.ui.entities.Order

data class PickedOrderPair(
    val order: Order,
    var picked : Boolean
) {}
