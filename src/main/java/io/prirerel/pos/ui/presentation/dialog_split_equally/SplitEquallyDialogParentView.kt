/*
 * Callback through which the equal-split dialog hands back the chosen guest count.
 */
package io.prirerel.pos.ui.presentation.dialog_split_equally

interface SplitEquallyDialogParentView {

    fun onSplittingAmountPicked(guestsAmount: Int)

}
