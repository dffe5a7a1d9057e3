/*
 * Maps a list of printers onto the identifier given at construction, writing their names into it
 * and returning that same mutated instance.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

private class PrintersNamesMapper(
        private val identifier: PrintingIssueAndOrderIdentifier
) : Function<List<PrinterDB>, PrintingIssueAndOrderIdentifier> {
    override fun apply(printers: List<PrinterDB>): PrintingIssueAndOrderIdentifier {
        // A null printer name becomes "-", so the list keeps exactly one entry per printer, in
        // order.
        identifier.printersNames = printers.map { it.printerName ?: "-" }
        return identifier
    }
}
