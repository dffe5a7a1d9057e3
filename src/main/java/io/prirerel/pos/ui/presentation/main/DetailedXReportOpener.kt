/*
 * No-argument callback that asks the held MainView to show the detailed X report.
 */
package io.prirerel.pos.ui.presentation.main

private class DetailedXReportOpener(
        private val view: MainView
) : () -> Unit {
    override fun invoke() = view.showDetailedXReport()
}
