/*
 * Holds the message returned under data. The private setter means outside code can only read it.
 */
package com.synevik.library.repository.models.remote.messages

import com.google.gson.annotations.SerializedName

class NSentResponse {
    @SerializedName("data")
    var data: NMessage? = null
        private set
}
