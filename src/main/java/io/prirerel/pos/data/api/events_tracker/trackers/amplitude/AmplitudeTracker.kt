/*
 * Forwards events to Amplitude's shared client, which is initialised when this tracker is
 * constructed. Registration sets the Amplitude user id to the phone number. Events are renamed
 * through a lookup, and any event mapped to null is dropped.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.amplitude

import android.content.Context
import com.amplitude.api.Amplitude
import com.amplitude.api.AmplitudeClient
import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.Event.*
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker

class AmplitudeTracker(private val context: Context) : Tracker {

  /**
   * Initialisation runs at construction, so the client is ready as soon as the manager builds this
   * tracker.
   */
  private val amplitudeClient: AmplitudeClient = Amplitude.getInstance().initialize(context, getAPIKey())

  override fun trackRegistration(phoneNumber: String) {
    amplitudeClient.setUserId(phoneNumber)
  }

  override fun trackEvent(event: Event) {
    val amplitudeEventName: String? = getAmplitudeEventName(event)

    // A null name skips logging entirely.
    amplitudeEventName?.let {
      amplitudeClient.logEvent(amplitudeEventName)
    }
  }

  private fun getAmplitudeEventName(event: Event): String? {
    // Any constant not listed is sent under its enum name unchanged.
    return when (event) {
      // These names contain '&', which a Kotlin identifier cannot, so SelectTypeBuss_FB_Bar_Button
      // is logged as SelectTypeBuss_F&B_Bar_Button.
      ChooseBussSecScreen_FoodBuss_Button -> "ChooseBussSecScreen_Food&Buss_Button"
      SelectTypeBuss_FB_View -> "SelectTypeBuss_F&B_View"
      SelectTypeBuss_FB_Bar_Button -> "SelectTypeBuss_F&B_Bar_Button"
      SelectTypeBuss_FB_CountServCafe_Button -> "SelectTypeBuss_F&B_CountServCafe_Button"
      SelectTypeBuss_FB_TableServRest_Button -> "SelectTypeBuss_F&B_TableServRest_Button"
      SelectTypeBuss_FB_CloudKitchen_Button -> "SelectTypeBuss_F&B_CloudKitchen_Button"
      SelectTypeBuss_FB_FoodTruck_Button -> "SelectTypeBuss_F&B_FoodTruck_Button"
      SelectTypeBuss_FB_FoodStall_Button -> "SelectTypeBuss_F&B_FoodStall_Button"
      SelectTypeBuss_FB_Other_Button -> "SelectTypeBuss_F&B_Other_Button"
      // These four events never reach Amplitude.
      TABLES_SCREEN_OPENED, WEB_ADMIN_OPENED, SPLIT_ORDERS_SCREEN_OPENED,
      ORDERS_SPLIT_EQUALLY -> null
      else -> event.name
    }
  }

  private fun getAPIKey(): String {
    return "YOUR_AMPLITUDE_API_KEY"
  }
}
