/*
 * Retrofit API that posts the current token pair and returns a wrapped new TokenDto as a Single.
 */
package io.prirerel.pos.data.api.auth

import com.briraren.mpos.dto.user.TokenDto

import io.prirerel.pos.data.api.entities.BaseResponse
import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

interface MPosAuthAPI {

  @POST("user/refresh-token")
  fun refreshToken(@Body tokenDto: TokenDto): Single<Response<BaseResponse<TokenDto>>>
}
