/*
 * Declares the SSO admin API for Retrofit as RxJava Singles that emit the whole Response. Because
 * of this wrapper, error status codes arrive as ordinary responses that callers check and decode
 * with asError, while network failures still reach the Single as errors.
 */
package saldo.auth.sso

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import saldo.auth.sso.entities.SSOUser
import saldo.auth.sso.entities.auth.AuthResponse
import saldo.auth.sso.entities.auth.EmailAuthRequest
import saldo.auth.sso.entities.auth.OtpConfirmationRequest
import saldo.auth.sso.entities.auth.RefreshTokenRequest
import saldo.auth.sso.entities.auth.SocialAuthRequest

interface ApiSsoService {

  @GET("/admin-api/v1/user")
  fun getSSOAccount(): Single<Response<SSOUser>>

  /**
   * The email request returns a raw body; the code it triggers is then sent through
   * applyConfirmationCode.
   */
  @POST("/admin-api/v1/user/auth/email")
  fun requestConfirmationCode(@Body request: EmailAuthRequest): Single<Response<ResponseBody>>

  @POST("/admin-api/v1/user/auth/confirmation")
  fun applyConfirmationCode(@Body authRequest: OtpConfirmationRequest): Single<Response<AuthResponse>>

  /**
   * The three social sign-ins share SocialAuthRequest and, like confirmation and refresh, return
   * an AuthResponse.
   */
  @POST("/admin-api/v1/user/auth/facebook")
  fun authWithFacebook(@Body authRequest: SocialAuthRequest): Single<Response<AuthResponse>>

  @POST("/admin-api/v1/user/auth/google")
  fun authWithGoogle(@Body authRequest: SocialAuthRequest): Single<Response<AuthResponse>>

  @POST("/admin-api/v1/user/auth/apple")
  fun authWithApple(@Body authRequest: SocialAuthRequest): Single<Response<AuthResponse>>

  @POST("/admin-api/v1/user/auth/refresh-token")
  fun refreshTokens(@Body req: RefreshTokenRequest): Single<Response<AuthResponse>>

}
