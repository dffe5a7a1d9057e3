/*
 * Emits the ZReportOptions held in a successful answer, read when the Single is subscribed.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportOptions
import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class ZReportOptionsSubscriber(
  private val httpResponse: Response<BaseResponse<ZReportOptions>>
): SingleOnSubscribe<ZReportOptions> {

  override fun subscribe(emitter: SingleEmitter<ZReportOptions>) {
    if (httpResponse.body()?.response?.data != null) {
      emitter.onSuccess(httpResponse.body()?.response?.data!!)
    } else {
      // Unlike the list subscribers, there is no empty default here. Missing data, including a
      // null body, fails the Single with this fixed message.
      emitter.onError(Throwable("data is null"))
    }
  }

}
