/*
 * Pairs a stored printing issue with its order's identifier. Printer names default to null.
 */
package io.prirerel.pos.ui.presentation.main.entities

import io.prirerel.pos.data.db.entities.printing_issue.PrintingIssueDB

data class PrintingIssueAndOrderIdentifier(
    val printingIssue: PrintingIssueDB,
    val orderIdentifier: String,
    var printersNames: List<String>? = null,
)
