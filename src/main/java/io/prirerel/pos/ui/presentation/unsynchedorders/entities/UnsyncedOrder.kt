/*
 * Extends Order with a sync failure message and predicates that pick which server action an order
 * still needs. Each predicate checks the recorded local operation names, server validation,
 * payment and the order status.
 */
package io.prirerel.pos.ui.presentation.unsynchedorders.entities

import com.briraren.enumerated.OrderStatus
import com.briraren.mpos.dto.order.response.OrderResponse
import io.prirerel.pos.data.db.entities.OrderDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.entities.OrderOperations

class UnsyncedOrder : Order {

    var syncFailureError: String? = null

    /**
     * Only this constructor fills syncFailureError, from the response's processingError; the
     * database constructor leaves it null.
     */
    constructor(orderResponse: OrderResponse) : super(orderResponse) {
        syncFailureError = orderResponse.processingError
    }

    constructor(orderDB: OrderDB): super(orderDB) {}

    /**
     * True only when the order is validated on the server, UPDATE_HELD is recorded without
     * PAY_HELD, and the order is not DELETED; once PAY_HELD appears, requiresPayHeldAction matches
     * instead.
     */
    fun requiresUpdateHeldAction(): Boolean {
        if (localOrderOperations.isEmpty()) {
            return false
        }
        val ord = localOrderOperations.find { it == OrderOperations.UPDATE_HELD.name}
        val payheld = localOrderOperations.find { it == OrderOperations.PAY_HELD.name}
        return validatedOnServer() && ord != null && payheld == null
            && OrderStatus.DELETED.name != orderStatus
    }

    fun requiresHoldAction() = localOrderOperations.isNotEmpty() && !validatedOnServer() && !paid()
            && OrderStatus.DELETED.name != orderStatus

    fun requiresPayHeldAction(): Boolean {
        if (localOrderOperations.isEmpty()) {
            return false
        }
        val payheld = localOrderOperations.find { it == OrderOperations.PAY_HELD.name}
        return validatedOnServer() && payheld != null
    }

    /**
     * With operations recorded and no server validation, paid() alone splits orders between this
     * and requiresHoldAction.
     */
    fun requiresPayAction() = localOrderOperations.isNotEmpty() && !validatedOnServer() && paid()

    /**
     * DELETE must be the last recorded operation, so a DELETE followed by any other operation does
     * not match.
     */
    fun requiresDeleteAction() = localOrderOperations.isNotEmpty() && OrderOperations.DELETE.name == localOrderOperations.lastOrNull()
            && OrderStatus.DELETED.name == orderStatus
}
