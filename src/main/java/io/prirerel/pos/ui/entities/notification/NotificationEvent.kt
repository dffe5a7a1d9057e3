/*
 * The no-arg constructor leaves every field null. The DTO constructor copies the message, keeps
 * the type's name and turns data into JSON with a new Gson, leaving null when the DTO has none.
 */
package io.prirerel.pos.ui.entities.notification

import com.google.gson.Gson
import com.briraren.mpos.dto.NotificationMessageDto

/**
 * A notification shown to the user: its text, its kind (a NotificationEventType name) and the
 * kind's payload as JSON (e.g. FailedPaymentData).
 */
class NotificationEvent() {

    var message: String? = null
    var type: String? = null
    var data: String? = null

    constructor(notificationMessageDto: NotificationMessageDto) : this() {
        message = notificationMessageDto.message
        type = notificationMessageDto.type?.name
        data = notificationMessageDto.data?.let { Gson().toJson(it) }
    }
}
