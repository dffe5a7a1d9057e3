/*
 * Callback for the opener of the discounts dialog, told when discount data changed.
 */
package io.prirerel.pos.ui.presentation.dialog_discounts

interface DiscountsParentView {

    fun onDataUpdated()

}
