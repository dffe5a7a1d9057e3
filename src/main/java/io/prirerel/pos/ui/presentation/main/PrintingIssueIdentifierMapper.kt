/*
 * Maps a loaded Order to an identifier for the printing issue, choosing its order label from the
 * business day number or from the issue's order UID.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.entities.Order
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

private class PrintingIssueIdentifierMapper(
        private val printingIssue: PrintingIssueDB
) : Function<Order, PrintingIssueAndOrderIdentifier> {
    override fun apply(order: Order): PrintingIssueAndOrderIdentifier {
        // Only a positive number is shown, e.g. 42 gives "#42"; null or 0 falls back to the UID,
        // or "" if that is null.
        val orderIdentifier = if ((order.businessDayNumber ?: 0L) > 0L) {
            "#${order.businessDayNumber}"
        } else {
            printingIssue.orderUID ?: ""
        }
        return PrintingIssueAndOrderIdentifier(printingIssue, orderIdentifier, null)
    }
}
