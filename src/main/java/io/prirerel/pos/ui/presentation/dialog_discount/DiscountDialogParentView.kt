/*
 * A callback that receives the chosen discount as percent text and value text.
 */
package io.prirerel.pos.ui.presentation.dialog_discount

interface DiscountDialogParentView {

    fun onDiscountPicked(discountPercent: String, discountValue: String)
}
