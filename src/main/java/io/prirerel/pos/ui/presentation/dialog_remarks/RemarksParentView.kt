/*
 * Callback that receives the text a RemarksDialog saves; whoever opens the dialog implements it.
 */
package io.prirerel.pos.ui.presentation.dialog_remarks

interface RemarksParentView {
    fun onRemarksEntered(remarks: String)
}
