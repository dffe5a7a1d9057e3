/*
 * Reduces the answer of a save-tips request to a Completable. A 2xx status completes without
 * reading the body, and any other status fails.
 */
package io.prirerel.pos.ui.presentation.order_history.interactors

import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.getErrors
import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function
import retrofit2.Response

internal object SaveTipsMapper: Function<Response<BaseResponse<Any>>, CompletableSource> {

  override fun apply(response: Response<BaseResponse<Any>>): CompletableSource =
    if (response.isSuccessful) Completable.complete() else {
      val errors = getErrors(response)
      // The error carries the first message from getErrors, or the fixed fallback text when that
      // list is empty.
      Completable.error(Throwable(if (errors.isNotEmpty()) errors[0].message else "Oops. Something went wrong"))
    }

}
