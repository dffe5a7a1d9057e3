/*
 * Passes availability flags from callers to subscribers: each setter emits into its own
 * PublishSubject, and each getter returns that subject observed on the Android main thread.
 */
package io.prirerel.pos.domain.data

import io.prirerel.pos.domain.data.logging.RemoteLoggingManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject

class InternetAvailabilityHelperImpl(private val remoteLoggingManager: RemoteLoggingManager) :
    InternetAvailabilityHelper {

    /**
     * A PublishSubject keeps no last value, so a subscriber sees only flags set after it
     * subscribes and misses earlier ones.
     */
    private val connectionAvailabilitySubject = PublishSubject.create<Boolean>()
    private val rabbitConnectionAvailabilitySubject = PublishSubject.create<Boolean>()

    override fun setConnectionAvailability(available: Boolean) {
        connectionAvailabilitySubject.onNext(available)
    }

    override fun setRabbitConnection(available: Boolean) {
        rabbitConnectionAvailabilitySubject.onNext(available)
    }

    /**
     * Subscribers get values on the main thread whichever thread called the setter.
     */
    override fun getInternetConnectionAvailability(): Observable<Boolean> {
        return connectionAvailabilitySubject.observeOn(AndroidSchedulers.mainThread())
    }

    override fun getRabbitConnectionAvailability(): Observable<Boolean> {
        return rabbitConnectionAvailabilitySubject.observeOn(AndroidSchedulers.mainThread())
    }
}
