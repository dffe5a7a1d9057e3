/*
 * Single-method callback through which a SelectableItem is handed to the implementer.
 */
package io.prirerel.pos.ui.views

interface OnItemSelectedListener {
    fun onItemSelected(item: SelectableItem)
}
