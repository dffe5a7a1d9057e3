/*
 * Mutable holder of an order uid and orderBusDayNumber, defaulting to null and 0.
 */
package io.prirerel.pos.ui.entities.notification.types_data

class FailedPaymentData(
        var orderUid: String? = null,
        var orderBusDayNumber: Long = 0
)
