/*
 * Enum with two constants, PRE_PAY and POST_PAY, and no fields.
 */
package io.prirerel.pos.ui.presentation.payment.entities

enum class PaymentTime {
	PRE_PAY
	,POST_PAY
}
