/*
 * Promo grouped from order items by bunch uid, and whether it is applied.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts.entities

data class Promo(
    val id: Long,
    val bunchUid: String,
    val name: String,
    var applied: Boolean
)
