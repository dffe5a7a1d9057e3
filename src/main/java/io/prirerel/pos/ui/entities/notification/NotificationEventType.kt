/*
 * Enumerates notification event kinds, including failed order payments and delivery failures.
 */
package io.prirerel.pos.ui.entities.notification

enum class NotificationEventType {
    FAILED_PAYMENT_FOR_ORDER,

    INFO,
    ERROR,
    DELIVERY_SERVICE_FAILURE
}
