/*
 * Error fallback that builds an identifier from the printing issue alone, using its order UID or
 * an empty string when that is null, and null as the third argument.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

private class PrintingIssueErrorIdentifierMapper(
        private val printingIssue: PrintingIssueDB
) : Function<Throwable, PrintingIssueAndOrderIdentifier> {
    override fun apply(error: Throwable) = PrintingIssueAndOrderIdentifier(printingIssue, printingIssue.orderUID ?: "", null)
}
