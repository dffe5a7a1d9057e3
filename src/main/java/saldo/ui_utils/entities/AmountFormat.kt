package saldo.ui_utils.entities

/**
 * Separators used to show an amount: decimal mark and thousands grouping mark.
 */
data class AmountFormat(val decimal: Char, val group: Char)
