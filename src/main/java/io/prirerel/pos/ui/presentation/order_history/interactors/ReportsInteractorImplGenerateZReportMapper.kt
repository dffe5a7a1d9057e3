/*
 * Turns a Z report response into a Single, passing HTTP successes to the emitter for a
 * null-payload check and turning failures straight into an error with a message.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object ReportsInteractorImplGenerateZReportMapper:
    Function<Response<BaseResponse<ZReportResponse>>, SingleSource<out ZReportResponse>> {

    override fun apply(response: Response<BaseResponse<ZReportResponse>>): SingleSource<out ZReportResponse> {
        // A 2xx status is enough here; an empty payload is caught later, in the emitter.
        return if (response.isSuccessful) {
            Single.create(ReportsInteractorImplGenerateZReportEmitter(response))
        } else {
            val errors = response.getErrors()
            // An empty error list gives the generic message; otherwise only the first error's
            // message is reported, however many there are.
            val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
            Single.error(Throwable(message = message))
        }
    }
}
