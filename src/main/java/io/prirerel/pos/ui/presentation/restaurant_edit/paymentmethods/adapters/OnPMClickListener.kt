/*
 * Callbacks from PMAdapter rows: a PM toggled, or the request-another button tapped.
 */
package io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.adapters

import io.prirerel.pos.ui.presentation.restaurant_edit.paymentmethods.entities.PM

interface OnPMClickListener {
    fun onPMClicked(pm: PM)
    fun onRequestAnotherPMClicked()
}
