package io.prirerel.pos.ui.presentation_tablet.main

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

/**
 * Maps throwable, that caused by some exception thrown inside business logic, into object consisting of printing
 * issue and order identificator necessary inside dialog printing issues list.
 *
 * @param T type of received throwable.
 * @param R type of returned object consisting of printing issue and order identificator.
 *
 * @property printingIssue model of printing issue the order identificator is built for.
 */
class PrintingIssueErrorMapper<T : Throwable, R : Any?>(private val printingIssue: PrintingIssueDB) :
    Function<Throwable, PrintingIssueAndOrderIdentifier> {

    /**
     * Without a loaded order only the issue's UID is available; an empty string stands in when
     * that UID is null.
     */
    override fun apply(throwable: Throwable): PrintingIssueAndOrderIdentifier =
        PrintingIssueAndOrderIdentifier(printingIssue, printingIssue.orderUID ?: "", null)
}
