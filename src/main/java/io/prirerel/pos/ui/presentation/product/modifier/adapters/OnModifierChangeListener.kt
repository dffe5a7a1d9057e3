/*
 * This callback lets option rows report a tap on their add-option button.
 */
package io.prirerel.pos.ui.presentation.product.modifier.adapters

interface OnModifierChangeListener {
    fun onAddNewOptionClicked()
}
