/*
 * Implements Tracker for Mixpanel with empty trackEvent and trackRegistration methods. Its private
 * helpers read the stored merchant and user JSON from SharedPrefs and decode it with Gson.
 */
package io.prirerel.pos.data.api.events_tracker.trackers.mixpanel

import android.content.Context

import com.google.gson.Gson
import com.briraren.mpos.dto.merchant.MerchantDto
import com.briraren.mpos.dto.user.UserInfoResponse

import io.prirerel.pos.data.api.events_tracker.Event
import io.prirerel.pos.data.api.events_tracker.trackers.Tracker
import io.prirerel.pos.data.db.SharedPrefs

class MixpanelTracker(
    private val context: Context,
    private val sharedPrefs: SharedPrefs
) : Tracker {

    private var currentUserId: String? = null

    private val gson = Gson()

    /**
     * Reads the KEY_MERCHANT entry. A blank string skips parsing, and any exception from reading
     * or decoding gives null instead of propagating.
     */
    private fun getMerchant(): MerchantDto? {
        return try {
            sharedPrefs.getString(SharedPrefs.Keys.KEY_MERCHANT.name)
                .takeIf { it.isNotBlank() }
                ?.let { gson.fromJson(it, MerchantDto::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Works like getMerchant, but reads the KEY_USER entry and decodes it into a UserInfoResponse.
     */
    private fun getUserResponse(): UserInfoResponse? {
        return try {
            sharedPrefs.getString(SharedPrefs.Keys.KEY_USER.name)
                .takeIf { it.isNotBlank() }
                ?.let { gson.fromJson(it, UserInfoResponse::class.java) }
        } catch (e: Exception) {
            null
        }
    }

    private fun optOutTracking(): Boolean {
        return false
    }

    override fun trackRegistration(phoneNumber: String) {
    }

    override fun trackEvent(event: Event) {
    }
}
