/*
 * Retrofit interface for the fiscal service: each call posts a BaseRequest whose fiscal payload
 * type matches the operation, and returns the whole HTTP Response with a BaseResponse body.
 */
package io.prirerel.pos.data.api_vchasno

import io.prirerel.pos.data.api_vchasno.entities_requests.BaseRequest
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalSell
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalShiftOpening
import io.prirerel.pos.data.api_vchasno.entities_requests.fiscal.FiscalZReportClosing
import io.prirerel.pos.data.api_vchasno.entities_response.BaseResponse
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface VchasnoAPI {
    /**
     * Sale and shift opening share this endpoint, so only the fiscal task in the request body
     * tells them apart.
     */
    @POST("execute")
    fun sale(@Body request: BaseRequest<FiscalSell>): Single<Response<BaseResponse<Any>>>

    @POST("execute")
    fun openZReport(@Body request: BaseRequest<FiscalShiftOpening>): Single<Response<BaseResponse<Any>>>

    @POST("close")
    fun closeZReport(@Body request: BaseRequest<FiscalZReportClosing>): Single<Response<BaseResponse<Any>>>
}
