package io.prirerel.pos.ui.presentation_tablet.main

import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

/**
 * Maps throwable, that caused by some exception thrown inside business logic, into object consisting of printing
 * issue and order identificator necessary inside dialog printing issues list.
 *
 * @param T type of received throwable.
 * @param R type of returned object consisting of printing issue and order identificator.
 *
 * @property printingIssuesAndOrderIdentifier object consisting of printing issue and order identificator necessary
 * inside dialog printing issues list.
 */
class PrinterNamesErrorMapper<T : Throwable, R : Any>(
    private val printingIssuesAndOrderIdentifier: PrintingIssueAndOrderIdentifier) :
    Function<Throwable, PrintingIssueAndOrderIdentifier> {

    /**
     * Printer lookup failure returns the identifier unchanged, leaving any printer names as they
     * were, so the issue still appears in the list.
     */
    override fun apply(throwable: Throwable): PrintingIssueAndOrderIdentifier {
        return printingIssuesAndOrderIdentifier
    }
}
