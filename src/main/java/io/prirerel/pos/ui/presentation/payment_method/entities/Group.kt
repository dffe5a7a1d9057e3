package io.prirerel.pos.ui.presentation.payment_method.entities

import io.prirerel.pos.data.db.entities.PaymentMethodDB

/**
 * Named bundle of payment methods that is shown as one list row.
 */
data class Group(val name: String, val paymentMethods: List<PaymentMethodDB>)
