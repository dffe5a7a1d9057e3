/*
 * Manual discount as text, either an absolute amount or a percent.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.entities

data class Discounts(
    var discountValue: String,
    var discountPercent: String
)
