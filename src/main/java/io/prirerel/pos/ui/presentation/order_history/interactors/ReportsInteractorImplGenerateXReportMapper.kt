/*
 * Turns an X report response into a Single: an HTTP success defers to the emitter, which still
 * rejects a null payload, while a failure becomes an immediate error carrying a message.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object ReportsInteractorImplGenerateXReportMapper:
    Function<Response<BaseResponse<XReportResponse>>, SingleSource<out XReportResponse>> {

    override fun apply(response: Response<BaseResponse<XReportResponse>>): SingleSource<out XReportResponse> {
        // isSuccessful covers status codes 200 to 299, so a 200 with empty data still reaches the
        // emitter and fails there.
        return if (response.isSuccessful) {
            Single.create(ReportsInteractorImplGenerateXReportEmitter(response))
        } else {
            val errors = response.getErrors()
            // Without parsed errors a generic text is used; with two errors, only the first one's
            // message is kept.
            val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
            Single.error(Throwable(message = message))
        }
    }
}
