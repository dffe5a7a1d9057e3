/*
 * Holds the order being paid and an optional, nullable second order.
 */
package io.prirerel.pos.ui.presentation.payment.entities

import io.prirerel.pos.ui.entities.Order

data class PayOrderData(
	val orderToPay: Order,
	val orderWhichHasToBeUpdatedByRemovingCorrespondingOrderItems: Order?
)
