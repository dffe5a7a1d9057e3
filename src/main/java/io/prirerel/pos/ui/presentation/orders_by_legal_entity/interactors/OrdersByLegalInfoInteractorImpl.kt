/*
 * Keeps that order in one nullable field: set replaces it, clear sets it to null, and get returns
 * whatever was stored last.
 */
package io.prirerel.pos.ui.presentation.orders_by_legal_entity.interactors

import io.prirerel.pos.R
import io.prirerel.pos.ui.entities.Order

/**
 * Bound as a single, so the order set by one screen is read by the next.
 */
class OrdersByLegalInfoInteractorImpl : OrdersByLegalInfoInteractor {

    /**
     * This is the only reference kept, so a second set discards the first order without notice.
     */
    private var baseOrder: Order? = null

    override fun getBaseOrderToBeSplitByLegalInfo(): Order? = baseOrder

    override fun setBaseOrderToBeSplitByLegalInfo(order: Order?) {
        baseOrder = order
    }

    override fun clearOrder() {
        baseOrder = null
    }

    override fun getOrderHaveToBeSplittedDueToDifferentLegalInfoIdsResourceId(): Int =
        R.string.order_has_to_be_split_by_legal_entities
}
