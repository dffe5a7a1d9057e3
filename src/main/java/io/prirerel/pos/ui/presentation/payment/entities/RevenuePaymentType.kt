/*
 * Enum with two constants, QR_PAYMENT and CONTACTLESS_PAYMENT, and no fields.
 */
package io.prirerel.pos.ui.presentation.payment.entities

enum class RevenuePaymentType {
	QR_PAYMENT
	,CONTACTLESS_PAYMENT
}
