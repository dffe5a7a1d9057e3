/*
 * Converts a Retrofit response into a Single that emits the nested response data when the HTTP
 * call succeeded and that data is present, and fails in every other case. It is a function from a
 * response to a SingleSource, so it fits an RxJava flatMap.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

object SubmitXReportResponseMapper :
    Function<Response<BaseResponse<SubmitValidatedReportResponse>>, SingleSource<out SubmitValidatedReportResponse>> {
    override fun apply(response: Response<BaseResponse<SubmitValidatedReportResponse>>): SingleSource<out SubmitValidatedReportResponse> =
        if (response.isSuccessful &&
            response.body()?.response?.data != null
        ) {
            Single.just(response.body()?.response?.data!!)
        } else {
            // The error message is the first entry from getErrors, or a generic fallback text when
            // that list is empty.
            Single.error(Throwable(response.getErrors().let { list ->
                if (list.isEmpty()) {
                    "Oops. Something went wrong"
                } else {
                    list.first().message
                }
            }))
        }
}
