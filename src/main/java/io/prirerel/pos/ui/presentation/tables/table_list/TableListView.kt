/*
 * Commands the presenter sends to the table list screen. handleTableClick and setPickedTable use
 * SkipStrategy, so they are dropped, not replayed, when no view is attached.
 */
package io.prirerel.pos.ui.presentation.tables.table_list

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import io.prirerel.pos.data.db.entities.TableDB
import io.prirerel.pos.ui.presentation.base.BaseMvpView

interface TableListView: BaseMvpView {

	fun showTables(tables: List<TableDB>, pickedTableId: Long? = null)

	@StateStrategyType(SkipStrategy::class)
	fun handleTableClick(table: TableDB)

	@StateStrategyType(SkipStrategy::class)
	fun setPickedTable(tableId: Long?)
}
