package io.prirerel.pos.ui.presentation_tablet.main

import io.prirerel.pos.data.db.entities.kitchen.PrinterDB
import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

/**
 * Maps list of printers models into object consisting of printing issue and printers names necessary inside
 * dialog printing issues list.
 *
 * @param T type of received printers models list.
 * @param R type of returned object consisting of printing issue and printers names.
 *
 * @property printingIssuesAndOrderIdentifier object consisting of printing issue and order identificator necessary
 * inside dialog printing issues list.
 */
class PrinterNamesMapper<T : List<PrinterDB>, R : Any?>(
    private val printingIssuesAndOrderIdentifier: PrintingIssueAndOrderIdentifier) :
    Function<List<PrinterDB>, PrintingIssueAndOrderIdentifier> {

    /**
     * The shared instance passed in is mutated and returned, so every subscriber holding it sees
     * the new names.
     */
    override fun apply(printersDBList: List<PrinterDB>): PrintingIssueAndOrderIdentifier {
        printingIssuesAndOrderIdentifier.printersNames = printersDBList.map {
            // Unnamed printers are listed as "-" so the list keeps one entry per printer.
            it.printerName ?: "-"
        }

        return printingIssuesAndOrderIdentifier
    }
}
