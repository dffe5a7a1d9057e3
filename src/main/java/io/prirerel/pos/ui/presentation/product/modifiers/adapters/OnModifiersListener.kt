/*
 * Callback the adapter hands to its add-new row holder.
 */
package io.prirerel.pos.ui.presentation.product.modifiers.adapters

interface OnModifiersListener {
    fun onAddNewClicked()
}
