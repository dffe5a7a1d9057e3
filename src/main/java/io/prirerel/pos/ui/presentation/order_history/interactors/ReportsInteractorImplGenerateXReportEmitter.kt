/*
 * Emits the X report payload of an already received response to a single subscriber, or an error
 * when that payload is null.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.XReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class ReportsInteractorImplGenerateXReportEmitter(private val response: Response<BaseResponse<XReportResponse>>):
    SingleOnSubscribe<XReportResponse> {

    override fun subscribe(emitter: SingleEmitter<XReportResponse>) {
        // The check runs only on subscription, not when the emitter is built.
        if (response.body()?.response?.data != null) {
            // The body is read again here; the check above guards the assertion.
            emitter.onSuccess(response.body()?.response?.data!!)
        } else {
            emitter.onError(Throwable(message = "generate request receives null in data"))
        }
    }
}
