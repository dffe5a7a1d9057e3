/*
 * Lets an owner react to the confirm button, and the event passed to it may be null.
 */
package io.prirerel.pos.ui.presentation.dialog_notification

import io.prirerel.pos.ui.entities.notification.NotificationEvent

interface NotificationParentView {
    fun onOkClicked(notificationEvent: NotificationEvent?)
}
