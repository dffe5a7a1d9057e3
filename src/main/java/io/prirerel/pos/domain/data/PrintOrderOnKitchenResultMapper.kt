/*
 * Judges kitchen printing from its error list: an empty list completes normally, otherwise the
 * issue is recorded and the chain then fails.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.PrintingError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class PrintOrderOnKitchenResultMapper(
    private val step: PrintOrderOnKitchenStep
) : Function<List<PrintingError>, CompletableSource> {

    override fun apply(errors: List<PrintingError>): CompletableSource {

        return if (errors.isEmpty()) {

            Completable.complete()

        } else {

            // Stores the failing printer ids against the step's order snapshot;
            // toSingleDefault(true) then feeds PrintOrderErrorMessageMapper, which raises the
            // error, and a failed update propagates its own error instead.
            step.helper.getDbManager().updatePrintingIssueByOrderSnapshot(
                step.orderDtoSnapshot,
                errors.map { it.printerId }
            )
                .toSingleDefault(true)
                .flatMapCompletable(PrintOrderErrorMessageMapper(errors))
        }
    }
}
