/*
 * Converts the answer of a Z-reports list request into a Single of List<ZReportResponse>. Only the
 * HTTP status decides: a 2xx defers to ZReportsSubscriber, and any other status fails.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object ZReportsMapper
  : Function<Response<BaseResponse<ListResponse<ZReportResponse>>>, SingleSource<out List<ZReportResponse>>> {

  override fun apply(response: Response<BaseResponse<ListResponse<ZReportResponse>>>): SingleSource<out List<ZReportResponse>> =
    if (response.isSuccessful)
      // Parsing waits until subscription, and a 2xx answer without items still succeeds with an
      // empty list.
      Single.create(ZReportsSubscriber(response))
    else {
      val errors = getErrors(response)
      // The first error's message is used, or the fixed text when getErrors finds none.
      val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
      Single.error<List<ZReportResponse>>(Throwable(message))
    }

}
