package saldo.auth.sso

import io.reactivex.Single

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

import saldo.auth.sso.entities.subscription.SubscriptionRequest

/**
 * Posts subscription data to the subscription backend.
 */
interface SubscriptionsSsoService {
    /**
     * Sends information about user subscription
     *
     * @param request The subscription request
     * @return A Single with empty body
     */
    @POST("/v3/subscription/android")
    fun sendSubscription(@Body request: SubscriptionRequest): Single<Response<Void>>
}
