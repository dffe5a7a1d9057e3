/*
 * Emits the Z report payload of a received response to a single subscriber, or an error when that
 * payload is null.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class ReportsInteractorImplGenerateZReportEmitter(private val response: Response<BaseResponse<ZReportResponse>>):
    SingleOnSubscribe<ZReportResponse> {

    override fun subscribe(emitter: SingleEmitter<ZReportResponse>) {
        // The payload is inspected lazily, each time the Single is subscribed.
        if (response.body()?.response?.data != null) {
            // The second body read is guarded by the null check above.
            emitter.onSuccess(response.body()?.response?.data!!)
        } else {
            emitter.onError(Throwable(message = "generate request receives null in data"))
        }
    }
}
