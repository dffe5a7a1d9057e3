package io.prirerel.pos.domain.data.managers

import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single

/**
 * Implementations return pattern ids only; the order is read and left unchanged.
 */
interface VoucherIssuingManager {
    /**
     * Checks if there are applicable vouchers and return their ids if so.
     */
    fun getVoucherPatternsIdsForOrder(order: Order): Single<List<Long>>

}
