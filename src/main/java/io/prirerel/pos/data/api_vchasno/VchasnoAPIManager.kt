/*
 * Wraps a VchasnoAPI and implements the same interface, so it can stand wherever the raw Retrofit
 * API is expected. Each call passes the response through intercept, applies a ten-second timeout
 * and subscribes on the IO scheduler, so the network call starts on an IO thread rather than the
 * caller's.
 */
package io.prirerel.pos.data.api_vchasno

import io.prirerel.pos.data.api_vchasno.entities_requests.BaseRequest
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalSell
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalShiftOpening
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalZReportClosing
import io.prirerel.pos.data.api_vchasno.entities_response.BaseResponse
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response
import java.util.concurrent.TimeUnit

class VchasnoAPIManager(private val api: VchasnoAPI) : VchasnoAPI {
    /**
     * The timeout covers both the request and intercept; if no result arrives within 10 s, the
     * Single fails with a TimeoutException.
     */
    override fun sale(request: BaseRequest<FiscalSell>): Single<Response<BaseResponse<Any>>> =
            api.sale(request)
                    .flatMap { intercept(it) }
                    .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())

    override fun openZReport(request: BaseRequest<FiscalShiftOpening>): Single<Response<BaseResponse<Any>>> =
            api.openZReport(request)
                    .flatMap { intercept(it) }
                    .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())

    override fun closeZReport(request: BaseRequest<FiscalZReportClosing>): Single<Response<BaseResponse<Any>>> =
            api.closeZReport(request)
                    .flatMap { intercept(it) }
                    .timeout(TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.io())

    /**
     * Passes the response through unchanged; with the Response wrapper, non-2xx replies still
     * arrive here as values rather than errors.
     */
    private fun <T> intercept(response: T): Single<T> {
        return Single.just(response)
    }

    /**
     * 10 * 1000 ms is 10 s, the same as each OkHttp timeout set in VchasnoApiFactory.
     */
    private val TIMEOUT_MILLIS: Long = 10 * 1000
}
