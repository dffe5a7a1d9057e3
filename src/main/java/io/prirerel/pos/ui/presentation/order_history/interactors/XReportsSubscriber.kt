/*
 * Emits the items of a successful X-reports answer as a list and never signals an error.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import com.briraren.mpos.dto.report.XReportResponse
import com.briraren.utils.rest.ListResponse
import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import retrofit2.Response

internal class XReportsSubscriber(
  private val httpResponse: Response<BaseResponse<ListResponse<XReportResponse>>>
) : SingleOnSubscribe<List<XReportResponse>> {

  override fun subscribe(emitter: SingleEmitter<List<XReportResponse>>) {
    // A null at any step of body, response, data or items gives an empty ArrayList, so a list is
    // always emitted.
    val items = httpResponse.body()?.response?.data?.items ?: arrayListOf()
    emitter.onSuccess(items)
  }

}
