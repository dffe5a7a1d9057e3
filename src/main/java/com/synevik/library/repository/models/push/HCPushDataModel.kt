/*
 * Copies the message's data map into a HashMap, which is Serializable, so the whole model can
 * travel as a Serializable extra.
 */
package com.synevik.library.repository.models.push

import com.google.firebase.messaging.RemoteMessage
import java.io.Serializable

/**
 * The data of a push message, carried as the "data" extra of the SDK's ordered broadcast.
 */
data class HCPushDataModel(val data: HashMap<String, String>) : Serializable {
    constructor(message: RemoteMessage) : this(HashMap(message.data))
}
