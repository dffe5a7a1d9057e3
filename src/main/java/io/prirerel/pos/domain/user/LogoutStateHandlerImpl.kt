/*
 * Broadcasts logout events to every current subscriber through one shared subject.
 */
package io.prirerel.pos.domain.user

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class LogoutStateHandlerImpl : LogoutStateHandler {
    /**
     * A PublishSubject replays nothing, so observers that subscribe after a trigger never see it.
     */
    private val logoutStateSubject = PublishSubject.create<Any>()

    override fun triggerUserLogout() {
        logoutStateSubject.onNext(Any())
    }

    override fun onUserLoggedOut(): Observable<Any> {
        return logoutStateSubject
    }
}
