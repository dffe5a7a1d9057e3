/*
 * Declares asynchronous fiscal operations: recording a sale and opening or closing a Z-report.
 */
package io.prirerel.pos.domain.fiscalization

import io.prirerel.pos.ui.entities.Order
import io.reactivex.Single

interface FiscalizationManager {

    fun sale(order: Order): Single<Any>
    fun openZReport(): Single<Any>
    fun closeZReport(): Single<Any>
}
