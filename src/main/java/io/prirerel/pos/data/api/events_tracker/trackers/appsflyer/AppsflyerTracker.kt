/*
 * Sends events to the AppsFlyer SDK singleton. trackEvent asks getAppsflyerEventName for a name,
 * skips the event when that name is null, and otherwise logs the event with the parameters from
 * getEventData. trackRegistration sets the phone number as the AppsFlyer customer user id and
 * swallows any exception that call throws.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.appsflyer

import android.content.Context

import com.appsflyer.AppsFlyerLib

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker

/**
 * Forwards events to AppsFlyer; each event goes out under the name chosen by
 * getAppsflyerEventName.
 */
class AppsflyerTracker(
    private val context: Context
) : Tracker {

    override fun trackRegistration(phoneNumber: String) {
        try {
            AppsFlyerLib.getInstance().setCustomerUserId(phoneNumber)
        } catch (e: Exception) {
        }
    }

    override fun trackEvent(event: Event) {
        // A null name drops the event, so these four events never reach AppsFlyer:
        // TABLES_SCREEN_OPENED, WEB_ADMIN_OPENED, SPLIT_ORDERS_SCREEN_OPENED and
        // ORDERS_SPLIT_EQUALLY.
        getAppsflyerEventName(event)?.let {
            AppsFlyerLib.getInstance().logEvent(context, it, getEventData(event))
        }
    }

    private fun getEventData(event: Event): Map<String, Any> {
        // Only Paywall_Payment_Success carries a payload, a fixed af_price of 9.99; every other
        // event sends an empty map.
        return if (event == Event.Paywall_Payment_Success) {
            mapOf("af_price" to 9.99)
        } else emptyMap()
    }

    private fun getAppsflyerEventName(event: Event): String? {
        return when (event) {
            Event.TABLES_SCREEN_OPENED,
            Event.WEB_ADMIN_OPENED,
            Event.SPLIT_ORDERS_SCREEN_OPENED,
            Event.ORDERS_SPLIT_EQUALLY -> null
            // These names add an ampersand to the enum name, so SelectTypeBuss_FB_Bar_Button goes
            // out as SelectTypeBuss_F&B_Bar_Button; any unlisted event goes out as its enum name.
            Event.ChooseBussSecScreen_FoodBuss_Button -> "ChooseBussSecScreen_Food&Buss_Button"
            Event.SelectTypeBuss_FB_View -> "SelectTypeBuss_F&B_View"
            Event.SelectTypeBuss_FB_Bar_Button -> "SelectTypeBuss_F&B_Bar_Button"
            Event.SelectTypeBuss_FB_CountServCafe_Button -> "SelectTypeBuss_F&B_CountServCafe_Button"
            Event.SelectTypeBuss_FB_TableServRest_Button -> "SelectTypeBuss_F&B_TableServRest_Button"
            Event.SelectTypeBuss_FB_CloudKitchen_Button -> "SelectTypeBuss_F&B_CloudKitchen_Button"
            Event.SelectTypeBuss_FB_FoodTruck_Button -> "SelectTypeBuss_F&B_FoodTruck_Button"
            Event.SelectTypeBuss_FB_FoodStall_Button -> "SelectTypeBuss_F&B_FoodStall_Button"
            Event.SelectTypeBuss_FB_Other_Button -> "SelectTypeBuss_F&B_Other_Button"
            else -> event.name
        }
    }
}
