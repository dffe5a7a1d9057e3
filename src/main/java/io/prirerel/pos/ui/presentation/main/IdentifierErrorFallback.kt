/*
 * Rx error-recovery function that ignores the Throwable and returns the identifier supplied at
 * construction, so a failed step still yields that same instance.
 */
package io.prirerel.pos.ui.presentation.main

import io.prirerel.pos.ui.presentation.main.entities.PrintingIssueAndOrderIdentifier
import io.reactivex.functions.Function

private class IdentifierErrorFallback(
        private val identifier: PrintingIssueAndOrderIdentifier
) : Function<Throwable, PrintingIssueAndOrderIdentifier> {
    override fun apply(error: Throwable): PrintingIssueAndOrderIdentifier = identifier
}
