/*
 * Defines the contract for turning a Money value, with an optional currency symbol and format
 * code, into display text.
 */
package saldo.ui_utils.formatter

import saldo.ui_utils.entities.Money

interface BaseFormatPrice {

    fun format(priceToDisplay: Money, currencySymbol: String? = null, currencyFormat: Int? = null): String
}
