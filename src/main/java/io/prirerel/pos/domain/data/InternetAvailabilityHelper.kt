/*
 * Declares setters that push internet and rabbit-connection availability flags, and getters that
 * return those flags as Observable streams.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.ui.presentation.base.BaseInteractor
import io.reactivex.Observable

interface InternetAvailabilityHelper : BaseInteractor {
    fun setConnectionAvailability(available: Boolean)
    fun setRabbitConnection(available: Boolean)
    fun getInternetConnectionAvailability(): Observable<Boolean>
    fun getRabbitConnectionAvailability(): Observable<Boolean>
}
