/*
 * Declares the admin back end's Retrofit calls for email sign-in with confirmation, Google sign-in
 * and image upload, with AdminAPIFactory supplying the implementation. Each call returns a Single
 * of the raw Retrofit Response. HTTP error statuses therefore arrive as values for the caller to
 * inspect, while transport failures arrive as Single errors.
 */
package io.prirerel.pos.data.api

import io.prirerel.pos.data.api.entities.AuthConfirmationRequest
import io.prirerel.pos.data.api.entities.AuthEmailRequest
import io.prirerel.pos.data.api.entities.BaseResponse
import io.prirerel.pos.data.api.entities.ImageUploadData
import io.prirerel.pos.data.api.entities.SsoGoogleRequest
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import saldo.auth.sso.entities.auth.AuthResponse

interface AdminAPI {

    /**
     * Only the status matters here, because the Void body type means nothing is parsed.
     */
    @POST("v1/user/auth/email")
    fun authEmail(@Header("appSource")source: String, @Body body: AuthEmailRequest): Single<Response<Void>>

    @POST("v1/user/auth/confirmation")
    fun confirmEmail(
        @Header("appSource")source: String,
        @Header("locale")lang: String,
        @Header("platform")platform: String,
        @Body body: AuthConfirmationRequest): Single<Response<AuthResponse>>

    @POST("v1/user/auth/google")
    fun authGoogle(
        @Header("appSource")source: String,
        @Header("bundle")bundle: String,
        @Header("locale")lang: String,
        @Header("platform")platform: String,
        @Body body: SsoGoogleRequest): Single<Response<AuthResponse>>

    @Multipart
    @POST("image/upload/do")
    fun uploadImage(@Part filePart: MultipartBody.Part): Single<Response<BaseResponse<ImageUploadData>>>
}
