/*
 * Turns the answer of an X-report submission with PIN into a Single of
 * SubmitValidatedReportResponse. Unlike the plain submit mappers, success needs both a 2xx status
 * and non-null data. Otherwise the Single fails with the first error from the body's own errors,
 * or from getErrors when that list is null.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.SubmitValidatedReportResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object SubmitXReportWithPinMapper
  : Function<Response<BaseResponse<SubmitValidatedReportResponse>>, SingleSource<out SubmitValidatedReportResponse>> {

  override fun apply(
    response: Response<BaseResponse<SubmitValidatedReportResponse>>
  ): SingleSource<out SubmitValidatedReportResponse> =
    if (response.isSuccessful && response.body()?.response?.data != null)
      // Re-reads the same path that the condition just found non-null.
      Single.just(response.body()?.response?.data!!)
    else {
      // A refusal comes in a successful answer's own errors (an error body only comes with a failed status).
      val errors = response.body()?.response?.errors ?: getErrors(response)
      // A 2xx answer with null data and an empty errors list ends with the fixed text, because an
      // empty list, unlike null, stops the fall-through to getErrors.
      val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
      Single.error<SubmitValidatedReportResponse>(Throwable(message))
    }

}
