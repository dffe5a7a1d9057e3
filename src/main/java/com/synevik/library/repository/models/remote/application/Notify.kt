/*
 * Gson model for notify data: a signature, an event id and an integer validUntil, each null when
 * its JSON key is missing.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Notify {

    @SerializedName("signature")
    @Expose
    var signature: String? = null

    @SerializedName("event_id")
    @Expose
    var eventId: String? = null

    @SerializedName("valid_until")
    @Expose
    var validUntil: Int? = null

}
