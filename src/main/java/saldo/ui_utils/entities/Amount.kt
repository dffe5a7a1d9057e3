package saldo.ui_utils.entities

import java.util.Currency

/**
 * A money value with the currency it is in, when known.
 */
data class Amount(val value: Money, val currency: Currency? = null)
