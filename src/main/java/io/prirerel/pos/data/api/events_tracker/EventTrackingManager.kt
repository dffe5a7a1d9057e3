/*
 * Analytics contract that tracks Event values along with user login, logout and registration;
 * every call except loginUser is marked to run on a worker thread.
 */
package io.prirerel.pos.data.api.events_tracker

import androidx.annotation.WorkerThread

import io.reactivex.Completable

import org.koin.core.component.KoinComponent

interface EventTrackingManager : KoinComponent {
  @WorkerThread
  fun trackEvent(event: Event)
  fun loginUser(email: String): Completable
  @WorkerThread
  fun logoutUser(): Completable
  @WorkerThread
  fun trackRegistration(phoneNumber: String)
  @WorkerThread
  fun resetEventsLoggingStatus()
}
