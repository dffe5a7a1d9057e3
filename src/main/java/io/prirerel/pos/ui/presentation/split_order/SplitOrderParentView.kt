/*
 * Callback letting an enclosing screen handle the split screen closing.
 */
package io.prirerel.pos.ui.presentation.split_order

interface SplitOrderParentView {
    fun onSplitOrderClosed()
}
