/*
 * Converts the answer of an X-reports list request into a Single of List<XReportResponse>. The
 * HTTP status alone decides: a 2xx defers to XReportsSubscriber, and any other status fails.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object XReportsMapper
  : Function<Response<BaseResponse<ListResponse<XReportResponse>>>, SingleSource<out List<XReportResponse>>> {

  override fun apply(response: Response<BaseResponse<ListResponse<XReportResponse>>>): SingleSource<out List<XReportResponse>> =
    if (response.isSuccessful)
      // The body is read only on subscription, and a 2xx answer without data still succeeds with
      // an empty list.
      Single.create(XReportsSubscriber(response))
    else {
      val errors = getErrors(response)
      // An empty error list gives the fixed fallback text.
      val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
      Single.error<List<XReportResponse>>(Throwable(message))
    }

}
