/*
 * The screen contract the shift presenter drives: it shows shift entries and opens an options
 * dialog.
 */
package io.prirerel.pos.ui.presentation.shift

import io.prirerel.pos.ui.presentation.base.BaseMvpView
import io.prirerel.pos.ui.presentation.shift.entities.ShiftData

interface ShiftView: BaseMvpView {

	fun showOptionsDialog()

	fun showShift(shiftData: List<ShiftData>)
}
