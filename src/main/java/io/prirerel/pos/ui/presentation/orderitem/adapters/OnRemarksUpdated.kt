/*
 * Callback through which the remarks row passes its current text back.
 */
package io.prirerel.pos.ui.presentation.orderitem.adapters

interface OnRemarksUpdated {
    fun onUpdate(remarks: String)
}
