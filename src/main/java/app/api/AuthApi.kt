/*
 * Retrofit endpoints for customer authentication: a form-encoded POST obtains tokens and a PUT to
 * the same path exchanges a refresh token. Both return an NAuthResponse Call that the caller must
 * execute or enqueue.
 */
package app.api

import com.synevik.library.repository.models.remote.auth.NAuthResponse
import retrofit2.Call
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

interface AuthApi {
    /**
     * Authenticate
     */
    @FormUrlEncoded
    @POST("new-api/customer/auth")
    fun authenticate(
        @Field("organization") organization: String,
        @Field("user_id") userId: String?,
        @Field("customer_id") customerId: Int?,
        @Field("device") device: Int,
        @HeaderMap params: MutableMap<String, String>,
    ): Call<NAuthResponse>

    /**
     * Refresh authentication
     */
    @FormUrlEncoded
    @PUT("new-api/customer/auth")
    fun refreshAuth(
        @Field("refresh_token") refreshToken: String,
        @HeaderMap params: MutableMap<String, String>,
    ): Call<NAuthResponse>

}
