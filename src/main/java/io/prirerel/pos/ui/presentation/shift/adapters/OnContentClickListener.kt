/*
 * Callback that view holders use to report a tapped shift row.
 */
package io.prirerel.pos.ui.presentation.shift.adapters

import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

interface OnContentClickListener {
    fun onContentClicked(shiftData: ShiftData)
}
