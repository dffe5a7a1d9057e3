/*
 * Callback through which a caller receives the quantity text a dialog saved.
 */
package io.prirerel.pos.ui.presentation.dialog_quantity

interface QuantityParentView {
    fun onQuantityEntered(quantity: String)
}
