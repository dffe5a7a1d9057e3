package io.prirerel.pos.ui.presentation_tablet.main

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

/**
 * Maps received order into object consisting of printing issue and order identificator necessary
 * inside dialog printing issues list.
 *
 * @param T type of received order.
 * @param R type of returned object consisting of printing issue and order identificator.
 *
 * @property printingIssue model of printing issue the order identificator is built for.
 */
class OrderIdentifierMapper<T : Order, R : Any?>(private val printingIssue: PrintingIssueDB) :
    Function<Order, PrintingIssueAndOrderIdentifier> {

    /**
     * A null or non-positive business day number falls back to the issue's order UID, e.g. 7 gives
     * "#7" while 0 gives the UID.
     */
    override fun apply(order: Order): PrintingIssueAndOrderIdentifier {
        // Business day number is preferred; otherwise the order UID is shown.
        val orderIdentifier = if ((order.businessDayNumber ?: 0L) > 0L) {
            "#${order.businessDayNumber}"
        } else printingIssue.orderUID ?: ""

        // Printer names start as null here and are filled in later by a separate mapping step.
        return PrintingIssueAndOrderIdentifier(printingIssue, orderIdentifier, null)
    }
}
