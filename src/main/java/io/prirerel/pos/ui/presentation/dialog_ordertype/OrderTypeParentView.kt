/*
 * Declares a single callback, onOrderUpdated, for a parent view to implement.
 */
package io.prirerel.pos.ui.presentation.dialog_ordertype

interface OrderTypeParentView {
    fun onOrderUpdated()
}
