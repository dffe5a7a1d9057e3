/*
 * Declares data access for the pending-orders list: status-filtered orders delivered
 * asynchronously as a Single, plus moderator and current user ids returned synchronously.
 */
package io.prirerel.pos.ui.presentation.pending_orders.orders_list.interactors

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.prirerel.pos.ui.presentation.pending_orders.entities.OrderPreview
import io.reactivex.Single

interface SelfServiceInteractor : BaseInteractor {
	
	fun getPendingOrders(statuses: List<String>): Single<List<OrderPreview>>
	
	fun getUserIdsForFailedOrdersModerating(): List<Long>
	
	fun getCurrentUserId(): Long
	
}
