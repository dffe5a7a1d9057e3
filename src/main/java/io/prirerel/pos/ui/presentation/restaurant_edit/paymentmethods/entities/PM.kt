package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities

/**
 * selected is var: a row tap flips it in place.
 */
data class PM(val remoteId: Long, val name: String, var selected: Boolean)
