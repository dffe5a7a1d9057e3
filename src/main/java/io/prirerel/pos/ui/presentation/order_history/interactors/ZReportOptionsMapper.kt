/*
 * Maps the answer of a Z-report options request to a Single of ZReportOptions. A 2xx status hands
 * the response to ZReportOptionsSubscriber, and any other status fails with the first message from
 * getErrors.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportOptions
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object ZReportOptionsMapper
  : Function<Response<BaseResponse<ZReportOptions>>, SingleSource<out ZReportOptions>> {

  override fun apply(response: Response<BaseResponse<ZReportOptions>>): SingleSource<out ZReportOptions> =
    if (response.isSuccessful)
      // Even with a 2xx status, the Single can still fail later if the body holds no data.
      Single.create(ZReportOptionsSubscriber(response))
    else {
      val errors = getErrors(response)
      // An empty error list gives the fixed fallback text instead.
      val message = if (errors.isEmpty()) "Oops. Something went wrong" else errors.first().message
      Single.error<ZReportOptions>(Throwable(message))
    }

}
