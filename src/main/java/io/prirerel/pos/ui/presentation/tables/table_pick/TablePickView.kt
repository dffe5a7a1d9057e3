/*
 * Table-picking screen contract beyond BaseMvpView: setup, guest-count prompt, finish with table
 * id.
 */
package io.prirerel.pos.ui.presentation.tables.table_pick

import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface TablePickView : BaseMvpView {
    fun setupView(blockedTableId: Long?)

    fun showGuestsAmountViewForTable(table: TableDB)

    /**
     * guestsAmount defaults to null, so callers may finish without a guest count.
     */
    fun finishWithTableId(id: Long, guestsAmount: Int? = null)
}
