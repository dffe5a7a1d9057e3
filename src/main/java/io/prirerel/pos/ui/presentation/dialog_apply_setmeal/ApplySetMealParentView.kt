/*
 * Callback pair the dialog calls on yes or no, before dismissing.
 */
package io.prirerel.pos.ui.presentation.dialog_apply_setmeal

interface ApplySetMealParentView {

    fun onConfirmClicked()

    fun onDeclineClicked()

}
