/*
 * Fans analytics calls out to five trackers that are built once, in a fixed order, at
 * construction. A logging flag is computed from stored preferences in init and recomputed by
 * resetEventsLoggingStatus. That flag gates event tracking, but registration is forwarded
 * regardless of it.
 */
package io.prirerel.pos.data.api.events_tracker

import android.content.Context
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker
import io.prirerel.pos.data.api.events_tracker.trackers.amplitude.AmplitudeTracker
import io.prirerel.pos.data.api.events_tracker.trackers.appsflyer.AppsflyerTracker
import io.prirerel.pos.data.api.events_tracker.trackers.intercom.IntercomTracker
import io.prirerel.pos.data.api.events_tracker.trackers.mixpanel.MixpanelTracker
import io.prirerel.pos.data.api.events_tracker.trackers.userx.UserXTracker
import io.prirerel.pos.data.db.SharedPrefs
import io.prirerel.pos.domain.data.lkUser
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import java.util.LinkedList

class EventTrackingManagerImpl(private val context: Context, private val sharedPrefs: SharedPrefs) : EventTrackingManager {

  private val trackers = LinkedList<Tracker>()
  /**
   * Starts true and is overwritten by handleEventsLoggingStatus before init finishes.
   */
  private var logEvents = true

  init {
    trackers.add(IntercomTracker())
    trackers.add(MixpanelTracker(context, sharedPrefs))
    trackers.add(AmplitudeTracker(context))
    trackers.add(AppsflyerTracker(context))
    trackers.add(UserXTracker())

    handleEventsLoggingStatus()
  }

  private fun handleEventsLoggingStatus() {
    // With no token key stored, logging stays on; with a token, the stored registration timestamp
    // decides.
    logEvents = if (sharedPrefs.hasKey(SharedPrefs.Keys.KEY_TOKEN.name)) {
      val registrationTimeStamp = sharedPrefs.getLong(SharedPrefs.PrivateSetterKeys.KEY_MERCHANT_REGISTRATION_TIMESTAMP.name)
      when {
        // A timestamp of 0 or below counts as absent and keeps logging on.
        registrationTimeStamp <= 0 -> {
          // No registration timestamp stored.
          true
        }
        !lkUser(registrationTimeStamp) -> {
          // Registered merchants that are not lk users are not tracked.
          false
        }
        else -> {
          true
        }
      }
    } else {
      true
    }
  }

  /**
   * The flag is otherwise computed only once in init, so call this after the stored token or
   * timestamp changes.
   */
  override fun resetEventsLoggingStatus() {
    handleEventsLoggingStatus()
  }

  override fun logoutUser(): Completable {
    return Completable.create {
      it.onComplete()
    }.subscribeOn(Schedulers.io())
  }

  override fun loginUser(email: String): Completable {
    return Completable.create {
      it.onComplete()
    }.subscribeOn(Schedulers.io())
  }

  /**
   * Not gated by logEvents, so every tracker receives the registration even when event logging is
   * off.
   */
  override fun trackRegistration(phoneNumber: String) {
    trackers.forEach {
      it.trackRegistration(phoneNumber)
    }
  }

  override fun trackEvent(event: Event) {
    if (eventCanBeTracked()) {
      // Delivery follows insertion order in init: Intercom, Mixpanel, Amplitude, AppsFlyer, then
      // UserX.
      trackers.forEach {
        it.trackEvent(event)
      }
    }
  }

  private fun eventCanBeTracked(): Boolean {
    return logEvents
  }
}
