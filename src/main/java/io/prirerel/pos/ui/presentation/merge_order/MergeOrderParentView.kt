/*
 * Callback a host implements to close the merge screen itself.
 */
package io.prirerel.pos.ui.presentation.merge_order

interface MergeOrderParentView {

    fun onCloseView()
}
