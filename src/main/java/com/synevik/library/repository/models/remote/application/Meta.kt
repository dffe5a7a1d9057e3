/*
 * Gson model whose single notify field holds an Event parsed from the "notify" key, or null.
 */
package com.synevik.library.repository.models.remote.application

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.synevik.library.repository.models.socket.Event

class Meta {

    @SerializedName("notify")
    @Expose
    var notify: Event? = null

}
