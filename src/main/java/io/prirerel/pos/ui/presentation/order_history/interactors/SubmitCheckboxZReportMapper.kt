/*
 * Maps the answer of a SubmitCheckboxZReport request to a Completable. Only the HTTP status
 * decides, so a 2xx completes and the body is never read.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object SubmitCheckboxZReportMapper: Function<Response<BaseResponse<Any>>, CompletableSource> {

  override fun apply(response: Response<BaseResponse<Any>>): CompletableSource =
    if (response.isSuccessful)
      Completable.complete()
    else {
      val errors = getErrors(response)
      // Failure carries the first message from getErrors, e.g. errors [A, B] give A's message; an
      // empty list gives the fixed text.
      Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else "Oops. Something went wrong"))
    }

}
