/*
 * Declares how callers post a titled text notification, choosing what a tap does and whether it
 * plays sound.
 */
package io.prirerel.pos.domain.notifications

interface PushNotificationManager {
    fun showSimpleTextNotification(
        title: String?,
        body: String?,
        onClickAction: OnClickAction,
        soundNotification: Boolean = true
    )

    enum class OnClickAction {
        OPEN_SETTINGS,
        OPEN_IN_PROGRESS_ORDERS,
        CLOSE
    }
}
