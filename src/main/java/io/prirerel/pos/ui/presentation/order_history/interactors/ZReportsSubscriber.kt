/*
 * Emits the items of a successful Z-reports answer as a list, with no error path.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.ZReportResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class ZReportsSubscriber(
  private val httpResponse: Response<BaseResponse<ListResponse<ZReportResponse>>>
) : SingleOnSubscribe<List<ZReportResponse>> {

  override fun subscribe(emitter: SingleEmitter<List<ZReportResponse>>) {
    // Null at body, response, data or items falls back to an empty ArrayList, so subscribers
    // always receive a list.
    val items = httpResponse.body()?.response?.data?.items ?: arrayListOf()
    emitter.onSuccess(items)
  }

}
