/*
 * Declares a logout signal: one call triggers it, others observe it as a stream.
 */
package io.prirerel.pos.domain.user

import io.reactivex.Observable
import org.koin.core.component.KoinComponent

interface LogoutStateHandler : KoinComponent {
    fun triggerUserLogout()
    fun onUserLoggedOut(): Observable<Any>
}
