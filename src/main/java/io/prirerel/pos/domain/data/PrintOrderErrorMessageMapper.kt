/*
 * Converts printing errors into a failed Completable; the incoming boolean is ignored.
 */
package io.prirerel.pos.domain.data

import com.briraren.somaprinterssdk.entities.PrintingError
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

class PrintOrderErrorMessageMapper(
    private val errors: List<PrintingError>
) : Function<Boolean, CompletableSource> {

    override fun apply(ignored: Boolean): CompletableSource {

        // Uses the first error's message, or generic text when the list is empty or that message
        // is null.
        val errorMsg = errors.firstOrNull()?.errorMessage ?: "printing error!"

        return Completable.error(Throwable(errorMsg))
    }
}
